/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): an access token.
 */
package com.facebook;

public class a_2 {

	private static a_2 current = null;

	private final String token;
	private final String userId;

	public a_2(String token, String userId) {
		this.token = token;
		this.userId = userId;
	}

	/** The current token, or null before a login. */
	public static a_2 g() {
		return current;
	}

	static void setCurrent(a_2 accessToken) {
		current = accessToken;
	}

	/** The token. */
	public String r() {
		return token;
	}

	/** The user id. */
	public String s() {
		return userId;
	}
}
