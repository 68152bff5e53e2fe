/*
 * Stand-in for Google Play Billing's client (not served by Maven Central; there is no Play Store
 * here). It knows only the products that a test's own call adds and answers unpaid: a purchase
 * flow ends with USER_CANCELED unless a test's own call sets it to pay. It keeps the purchases,
 * consumes them and answers purchase queries with the owned, unconsumed ones.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {

	public static final int OK = 0;
	public static final int USER_CANCELED = 1;
	public static final int ITEM_UNAVAILABLE = 4;
	public static final int ITEM_NOT_OWNED = 8;

	/** Receives a response code and what was asked for. */
	public interface Listener<T> {
		void onResult(int responseCode, T result);
	}

	private static final Map<String, ProductDetails> products = new LinkedHashMap<>();
	private static final List<Purchase> purchases = new ArrayList<>();
	private static boolean pays = false;

	private final Listener<List<Purchase>> purchasesListener;

	/**
	 * The context is ignored; the real client has no public constructor and is built through
	 * newBuilder with the listener.
	 */
	public BillingClient(Context context, Listener<List<Purchase>> purchasesListener) {
		this.purchasesListener = purchasesListener;
	}

	public void startConnection(Listener<Void> listener) {
		// Answers OK before startConnection returns; the real client reports setup to its listener
		// asynchronously.
		listener.onResult(OK, null);
	}

	public void queryProductDetails(List<String> skus, Listener<List<ProductDetails>> listener) {
		List<ProductDetails> found = new ArrayList<>();
		for (String sku : skus) {
			if (products.containsKey(sku)) {
				found.add(products.get(sku));
			}
		}
		listener.onResult(OK, found);
	}

	/** The purchase, or the user's cancel, goes to the purchases listener. */
	public void launchBillingFlow(Activity activity, ProductDetails details, String accountId, String profileId) {
		// The activity is ignored and no screen shows; the outcome arrives before this returns,
		// whereas the real client shows Play's purchase screen and reports later.
		if (!pays) {
			purchasesListener.onResult(USER_CANCELED, null);
			return;
		}
		purchasesListener.onResult(OK, Collections.singletonList(buy(details.getSku(), accountId, profileId)));
	}

	public void consume(String purchaseToken, Listener<String> listener) {
		for (Purchase purchase : purchases) {
			if (!purchase.consumed && purchase.getPurchaseToken().equals(purchaseToken)) {
				purchase.consumed = true;
				listener.onResult(OK, purchaseToken);
				return;
			}
		}
		listener.onResult(ITEM_NOT_OWNED, purchaseToken);
	}

	public void queryPurchases(Listener<List<Purchase>> listener) {
		List<Purchase> owned = new ArrayList<>();
		for (Purchase purchase : purchases) {
			if (!purchase.consumed) {
				owned.add(purchase);
			}
		}
		listener.onResult(OK, owned);
	}

	private static Purchase buy(String sku, String accountId, String profileId) {
		String orderId = "order-" + (purchases.size() + 1);
		String token = UUID.randomUUID().toString();
		try {
			String json = new JSONObject().put("orderId", orderId).put("productId", sku).put("purchaseToken", token)
					.put("obfuscatedAccountId", accountId).put("obfuscatedProfileId", profileId).toString();
			Purchase purchase = new Purchase(sku, orderId, token, json);
			purchases.add(purchase);
			return purchase;
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A test's own call: the store sells this product. */
	public static void addProduct(String sku, String title, String formattedPrice, String currencyCode) {
		products.put(sku, new ProductDetails(sku, title, formattedPrice, currencyCode));
	}

	/** A test's own call: purchase flows are paid. */
	public static void setPays(boolean paid) {
		pays = paid;
	}

	/** A test's own call: this sku was bought earlier and is owned. */
	public static Purchase addOwnedPurchase(String sku) {
		return buy(sku, "", "");
	}

	/** A test's own call: the store as it is at first. */
	public static void reset() {
		products.clear();
		purchases.clear();
		pays = false;
	}
}
