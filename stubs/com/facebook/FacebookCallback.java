/*
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): a callback.
 */
package com.facebook;

public interface FacebookCallback<T> {

	void onCancel();

	void onError(FacebookException error);

	void onSuccess(T result);
}
