/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): its exception.
 */
package com.facebook;

public class i extends RuntimeException {

	public i(String message) {
		super(message);
	}
}
