package com.gzqidong.mergeelvesisland;

/**
 * The build's flags.
 */
public class BuildFlags {
	/** Whether interstitial ads show by themselves. */
	public static boolean autoShowInteractionAd = false;
}
