/*
 * Stand-in for the Facebook SDK's setup (a sign-in service, not rebuilt here): there is nothing
 * to set up.
 */
package com.facebook;

import android.content.Context;

public class m {

	/** Sets the application id. */
	public static void E(String id) {
	}

	/** Sets the SDK up for the application. */
	public static void C(Context context) {
	}
}
