/*
 * Stand-in for Google Sign-In (a sign-in service, not rebuilt here): the client.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class b_2 {

	public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

	private final GoogleSignInOptions options;

	b_2(GoogleSignInOptions options) {
		this.options = options;
	}

	/** The intent that starts the sign-in. */
	public Intent q() {
		return new Intent(ACTION_SIGN_IN).putExtra("server_client_id", options.serverClientId)
				.putExtra("request_email", options.requestEmail);
	}

	/** Signs out. */
	public Task<Void> s() {
		a_2.forget();
		return Tasks.forResult(null);
	}

	/** Revokes the access. */
	public Task<Void> r() {
		a_2.forget();
		return Tasks.forResult(null);
	}
}
