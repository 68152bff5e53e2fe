/*
 * Stand-in for Google Play services (a sign-in service, not rebuilt here): an API's failure.
 */
package com.google.android.gms.common.api;

public class b_2 extends Exception {

	private final int statusCode;

	public b_2(int statusCode) {
		super("Status code " + statusCode);
		this.statusCode = statusCode;
	}

	/** The status code. */
	public int g() {
		return statusCode;
	}
}
