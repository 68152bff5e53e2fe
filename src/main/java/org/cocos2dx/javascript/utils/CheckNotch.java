/*
 * Anything that isn't an Activity, and a window not yet attached, whose root insets are null, both
 * count as having no notch.
 */
package org.cocos2dx.javascript.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowInsets;

public class CheckNotch {

	/**
	 * Whether the screen has a notch: the activity window's insets carry a display cutout.
	 */
	public static boolean hasNotchScreen(Context context) {
		if (!(context instanceof Activity)) {
			return false;
		}
		WindowInsets insets = ((Activity) context).getWindow().getDecorView().getRootWindowInsets();
		return insets != null && insets.getDisplayCutout() != null;
	}
}
