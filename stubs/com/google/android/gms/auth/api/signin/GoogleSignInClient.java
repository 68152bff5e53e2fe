/*
 * Stand-in for Google Sign-In (a sign-in service, not rebuilt here): the client.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

	public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

	private final GoogleSignInOptions options;

	GoogleSignInClient(GoogleSignInOptions options) {
		this.options = options;
	}

	public Intent getSignInIntent() {
		return new Intent(ACTION_SIGN_IN).putExtra("server_client_id", options.serverClientId)
				.putExtra("request_email", options.requestEmail);
	}

	public Task<Void> signOut() {
		GoogleSignIn.forget();
		return Tasks.forResult(null);
	}

	/**
	 * Completes at once and only forgets the account; the library also revokes the app's grant at
	 * Google.
	 */
	public Task<Void> revokeAccess() {
		GoogleSignIn.forget();
		return Tasks.forResult(null);
	}
}
