/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): a callback.
 */
package com.facebook;

public interface g<T> {

	void onCancel();

	/** The error. */
	void a(i error);

	void onSuccess(T result);
}
