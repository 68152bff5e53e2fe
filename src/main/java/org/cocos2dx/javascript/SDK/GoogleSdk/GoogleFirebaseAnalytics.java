/*
 * Logs the game's events to Firebase Analytics, each bundle carrying the player's id under
 * user_id. init must run before either send method, since it fetches the instance through
 * SDKWrapper's activity and the field stays null until then.
 */
package org.cocos2dx.javascript.SDK.GoogleSdk;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.javascript.SDKWrapper;

/**
 * The game's events, sent to Firebase Analytics.
 */
public class GoogleFirebaseAnalytics {

	private FirebaseAnalytics firebaseAnalytics = null;

	public void init() {
		firebaseAnalytics = FirebaseAnalytics.getInstance(SDKWrapper.getInstance().getContext());
	}

	public void sendEvent(String name, String userId) {
		Bundle params = new Bundle();
		params.putString("user_id", userId);
		firebaseAnalytics.logEvent(name, params);
	}

	/**
	 * Uses Firebase's purchase event keys, so price and currency count as revenue and orderId as
	 * the transaction.
	 */
	public void sendBuyEvent(String userId, double price, String currency, String orderId, String sku, String title) {
		Bundle params = new Bundle();
		params.putString("user_id", userId);
		params.putDouble("value", price);
		params.putString("currency", currency);
		params.putString("transaction_id", orderId);
		params.putString("item_id", sku);
		params.putString("item_name", title);
		firebaseAnalytics.logEvent("purchase", params);
	}
}
