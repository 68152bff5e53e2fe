/*
 * Keeps one wrapper that owns the SDK classes: init builds GameBridge, FacebookSDK and GoogleSdk
 * in that order and runs each one's init, and each lifecycle method then forwards the activity's
 * event to them in the same order.
 */
package org.cocos2dx.javascript;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.SDK.FacebookSdk.FacebookSDK;
import org.cocos2dx.javascript.SDK.GameBridge;
import org.cocos2dx.javascript.SDK.GoogleSdk.GoogleSdk;
import org.cocos2dx.javascript.service.SDKClass;

/**
 * Loads the SDK classes for AppActivity and hands its lifecycle on to each of them.
 */
public class SDKWrapper {

	private static SDKWrapper mInstace = null;

	private AppActivity mContext = null;

	private List<SDKClass> sdkClasses = new ArrayList<>();

	public static SDKWrapper getInstance() {
		if (mInstace == null) {
			mInstace = new SDKWrapper();
		}
		return mInstace;
	}

	/**
	 * The activity is kept first: the SDK classes read it through getContext in their init.
	 */
	public void init(AppActivity context) {
		mContext = context;
		// A new list on every init, so a second init replaces the classes instead of doubling
		// them.
		sdkClasses = new ArrayList<>();
		sdkClasses.add(new GameBridge());
		sdkClasses.add(new FacebookSDK());
		sdkClasses.add(new GoogleSdk());
		for (SDKClass sdk : sdkClasses) {
			sdk.init(context);
		}
	}

	public AppActivity getContext() {
		return mContext;
	}

	public boolean hasCalss(String name) {
		for (SDKClass sdk : sdkClasses) {
			// Simple names only: "GoogleSdk" matches, while "AppActivity" does not, since it isn't
			// in the list.
			if (sdk.getClass().getSimpleName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	public void onStart() {
		for (SDKClass sdk : sdkClasses) {
			sdk.onStart();
		}
	}

	public void onResume() {
		for (SDKClass sdk : sdkClasses) {
			sdk.onResume();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (SDKClass sdk : sdkClasses) {
			sdk.onActivityResult(requestCode, resultCode, data);
		}
	}
}
