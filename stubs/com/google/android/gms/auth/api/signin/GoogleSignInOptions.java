/*
 * Stand-in for Google Sign-In (a sign-in service, not rebuilt here): what a sign-in asks for.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

	/** The default sign-in. */
	public static final GoogleSignInOptions C = new GoogleSignInOptions(null, false);

	final String serverClientId;
	final boolean requestEmail;

	GoogleSignInOptions(String serverClientId, boolean requestEmail) {
		this.serverClientId = serverClientId;
		this.requestEmail = requestEmail;
	}

	/** The builder. */
	public static class a_2 {
		private String serverClientId;
		private boolean requestEmail;

		public a_2(GoogleSignInOptions options) {
			serverClientId = options.serverClientId;
			requestEmail = options.requestEmail;
		}

		/** Asks for an id token for this server client id. */
		public a_2 d(String serverClientId) {
			this.serverClientId = serverClientId;
			return this;
		}

		/** Asks for the email. */
		public a_2 b() {
			requestEmail = true;
			return this;
		}

		public GoogleSignInOptions a() {
			return new GoogleSignInOptions(serverClientId, requestEmail);
		}
	}
}
