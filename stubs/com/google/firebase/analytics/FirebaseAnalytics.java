/*
 * Stand-in for Firebase Analytics (a service with no Firebase project or server here): each event
 * and its values are logged under TAG.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {

	public static final String TAG = "FirebaseAnalytics";

	public static FirebaseAnalytics getInstance(Context context) {
		// A new object on each call here; the library returns a singleton.
		return new FirebaseAnalytics();
	}

	public void logEvent(String name, Bundle params) {
		Log.i(TAG, name + " " + params);
	}
}
