/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): the login manager. The
 * login is another app's activity, started for result.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.e_2;
import com.facebook.g;

import java.util.ArrayList;
import java.util.Collection;

public class k {

	public static final int REQUEST_CODE = 64001;
	public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
	public static final String EXTRA_PERMISSIONS = "permissions";
	public static final String EXTRA_ACCESS_TOKEN = "access_token";
	public static final String EXTRA_USER_ID = "user_id";

	private static k instance = null;

	/** The login manager. */
	public static k e() {
		if (instance == null) {
			instance = new k();
		}
		return instance;
	}

	/** Registers the callback for the login's result. */
	public void n(e_2 callbackManager, g<m> callback) {
		callbackManager.registerLogin(callback);
	}

	/** Starts the login with these read permissions. */
	public void j(Activity activity, Collection<String> permissions) {
		Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
}
