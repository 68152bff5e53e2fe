/*
 * Stand-in for the Play Install Referrer library (not served by Maven Central).
 */
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {

	void onInstallReferrerSetupFinished(int responseCode);

	void onInstallReferrerServiceDisconnected();
}
