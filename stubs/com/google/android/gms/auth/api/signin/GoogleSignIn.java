/*
 * Stand-in for Google Sign-In (a sign-in service, not rebuilt here). The sign-in is another app's
 * activity: its result carries the account's id and id token as extras. Tasks are the real ones
 * of play-services-tasks.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignIn {

	public static final String EXTRA_ID = "id";
	public static final String EXTRA_ID_TOKEN = "id_token";
	public static final int SIGN_IN_FAILED = 12500;

	/**
	 * Kept only in memory for the process's life, unlike the library, which remembers the last
	 * account across restarts; signOut and revokeAccess clear it.
	 */
	private static GoogleSignInAccount lastAccount = null;

	public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
		return new GoogleSignInClient(options);
	}

	public static GoogleSignInAccount getLastSignedInAccount(Context context) {
		return lastAccount;
	}

	/** The account from a sign-in's result, or a failed task when the result carries none. */
	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		if (data == null || data.getStringExtra(EXTRA_ID) == null) {
			return Tasks.forException(new ApiException(new Status(SIGN_IN_FAILED)));
		}
		lastAccount = new GoogleSignInAccount(data.getStringExtra(EXTRA_ID), data.getStringExtra(EXTRA_ID_TOKEN));
		return Tasks.forResult(lastAccount);
	}

	static void forget() {
		lastAccount = null;
	}
}
