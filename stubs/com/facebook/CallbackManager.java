/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): the callback manager. The
 * login's result arrives as another app would send it back: RESULT_OK with the token and user id
 * extras, or RESULT_CANCELED.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

/**
 * A concrete class in this stub, whereas the Facebook SDK declares CallbackManager as an interface
 * whose factory returns its own implementation.
 */
public class CallbackManager {

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	private FacebookCallback<LoginResult> loginCallback = null;

	public void registerLogin(FacebookCallback<LoginResult> callback) {
		loginCallback = callback;
	}

	/** Handles the login's result; false for any other request. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != LoginManager.REQUEST_CODE || loginCallback == null) {
			return false;
		}
		if (resultCode == Activity.RESULT_CANCELED) {
			loginCallback.onCancel();
		} else if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(LoginManager.EXTRA_ACCESS_TOKEN)) {
			AccessToken accessToken = new AccessToken(data.getStringExtra(LoginManager.EXTRA_ACCESS_TOKEN),
					data.getStringExtra(LoginManager.EXTRA_USER_ID));
			AccessToken.setCurrentAccessToken(accessToken);
			loginCallback.onSuccess(new LoginResult(accessToken));
		} else {
			loginCallback.onError(new FacebookException("Login failed with result " + resultCode));
		}
		return true;
	}
}
