/*
 * Stand-in for Play In-App Review (not served by Maven Central): what a review flow needs.
 */
package com.google.android.play.core.review;

public class ReviewInfo {
}
