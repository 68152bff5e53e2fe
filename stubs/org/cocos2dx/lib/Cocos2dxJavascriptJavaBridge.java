/*
 * Stand-in for the Cocos2d-x engine's bridge to the game's script (no script engine runs here):
 * each script is logged under TAG, so a run or a test reads what the game would receive.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

	public static final String TAG = "Cocos2dxJavascriptJavaBridge";

	public static void evalString(String value) {
		Log.i(TAG, value);
	}
}
