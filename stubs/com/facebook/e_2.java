/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): the callback manager. The
 * login's result arrives as another app would send it back: RESULT_OK with the token and user id
 * extras, or RESULT_CANCELED.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.k;

public class e_2 {

	/** The factory. */
	public static class a_2 {
		public static e_2 a() {
			return new e_2();
		}
	}

	private g<com.facebook.login.m> loginCallback = null;

	public void registerLogin(g<com.facebook.login.m> callback) {
		loginCallback = callback;
	}

	/** Handles the login's result; false for any other request. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != k.REQUEST_CODE || loginCallback == null) {
			return false;
		}
		if (resultCode == Activity.RESULT_CANCELED) {
			loginCallback.onCancel();
		} else if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(k.EXTRA_ACCESS_TOKEN)) {
			com.facebook.a_2 accessToken = new com.facebook.a_2(data.getStringExtra(k.EXTRA_ACCESS_TOKEN),
					data.getStringExtra(k.EXTRA_USER_ID));
			com.facebook.a_2.setCurrent(accessToken);
			loginCallback.onSuccess(new com.facebook.login.m(accessToken));
		} else {
			loginCallback.a(new i("Login failed with result " + resultCode));
		}
		return true;
	}
}
