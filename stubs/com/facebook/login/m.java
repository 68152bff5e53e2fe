/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): a login's result.
 */
package com.facebook.login;

import com.facebook.a_2;

public class m {

	private final a_2 accessToken;

	public m(a_2 accessToken) {
		this.accessToken = accessToken;
	}

	/** The access token. */
	public a_2 a() {
		return accessToken;
	}
}
