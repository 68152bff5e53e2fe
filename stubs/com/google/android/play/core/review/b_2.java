/*
 * Stand-in for Play In-App Review (not served by Maven Central): the review manager. There is no
 * review dialog here, so the flow ends at once.
 */
package com.google.android.play.core.review;

import android.app.Activity;

import b.b.a.e.a.f.e_2;

public class b_2 {

	/** Asks for a review flow. */
	public e_2<ReviewInfo> b() {
		return new e_2<>(true, new ReviewInfo());
	}

	/** Runs the review flow. */
	public e_2<Void> a(Activity activity, ReviewInfo reviewInfo) {
		return new e_2<>(true, null);
	}
}
