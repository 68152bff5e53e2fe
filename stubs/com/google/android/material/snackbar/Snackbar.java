/*
 * Stand-in for Material Components' Snackbar (not served by Maven Central): it only makes one.
 */
package com.google.android.material.snackbar;

import android.view.View;

public class Snackbar {

	/** Makes a snackbar for this view, text and duration. */
	public static Snackbar t(View view, CharSequence text, int duration) {
		return new Snackbar();
	}
}
