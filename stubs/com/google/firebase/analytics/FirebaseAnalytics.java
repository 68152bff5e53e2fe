/*
 * Stand-in for Firebase Analytics (not served by Maven Central; there is no Firebase here): each
 * event and its values are logged under TAG.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {

	public static final String TAG = "FirebaseAnalytics";

	public static FirebaseAnalytics getInstance(Context context) {
		return new FirebaseAnalytics();
	}

	public void logEvent(String name, Bundle params) {
		Log.i(TAG, name + " " + params);
	}
}
