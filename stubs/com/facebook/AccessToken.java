/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): an access token.
 */
package com.facebook;

public class AccessToken {

	private static AccessToken current = null;

	private final String token;
	private final String userId;

	/**
	 * The real constructor also takes app id, permissions and expiry.
	 */
	public AccessToken(String token, String userId) {
		this.token = token;
		this.userId = userId;
	}

	/** null before a login. */
	public static AccessToken getCurrentAccessToken() {
		return current;
	}

	static void setCurrentAccessToken(AccessToken accessToken) {
		current = accessToken;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}
}
