/*
 * Stand-in for the Kochava tracker (not served by Maven Central; there is no Kochava here): each
 * event is logged under TAG.
 */
package com.kochava.base;

import android.util.Log;

public class Tracker {

	public static final String TAG = "Kochava";

	public static void sendEvent(String name, String data) {
		Log.i(TAG, name + " " + data);
	}
}
