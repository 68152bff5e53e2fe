/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): the login manager. The
 * login is another app's activity, started for result.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {

	public static final int REQUEST_CODE = 64001;
	public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
	public static final String EXTRA_PERMISSIONS = "permissions";
	public static final String EXTRA_ACCESS_TOKEN = "access_token";
	public static final String EXTRA_USER_ID = "user_id";

	private static LoginManager instance = null;

	public static LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		callbackManager.registerLogin(callback);
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
		// Here login is always an implicit intent to another app; the SDK can also log in through
		// its own activity or a browser.
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
}
