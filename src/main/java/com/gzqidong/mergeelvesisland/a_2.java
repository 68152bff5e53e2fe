package com.gzqidong.mergeelvesisland;

/**
 * The build's flags.
 */
public class a_2 {
	/** Whether interstitial ads show by themselves (GameBridge.isAutoShowInteractionAd). */
	public static boolean a = false;
}
