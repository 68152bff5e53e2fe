/*
 * Stand-in for the Facebook SDK's setup (a sign-in service, not rebuilt here): there is nothing
 * to set up.
 */
package com.facebook;

import android.content.Context;

/**
 * Both calls do nothing here, unlike the SDK's setup.
 */
public class FacebookSdk {

	public static void setApplicationId(String id) {
	}

	public static void sdkInitialize(Context context) {
	}
}
