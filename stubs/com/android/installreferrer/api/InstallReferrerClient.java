/*
 * Stand-in for the Play Install Referrer library (not served by Maven Central). There is no Play
 * Store here: the connection answers FEATURE_NOT_SUPPORTED unless a test's own call has handed it
 * an install referrer; then it answers OK and gives that referrer.
 */
package com.android.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

public class InstallReferrerClient {

	public static final int OK = 0;
	public static final int FEATURE_NOT_SUPPORTED = 2;

	private static String installReferrer = null;

	private boolean connected = false;

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	public static class Builder {
		/** Builds the client. */
		public InstallReferrerClient a() {
			return new InstallReferrerClient();
		}
	}

	public void startConnection(InstallReferrerStateListener listener) {
		connected = installReferrer != null;
		listener.onInstallReferrerSetupFinished(connected ? OK : FEATURE_NOT_SUPPORTED);
	}

	public void endConnection() {
		connected = false;
	}

	public ReferrerDetails getInstallReferrer() throws RemoteException {
		if (!connected) {
			throw new RemoteException("Not connected");
		}
		return new ReferrerDetails(installReferrer);
	}

	/** A test's own call: the store installed the app with this referrer (null: no store). */
	public static void setInstallReferrer(String referrer) {
		installReferrer = referrer;
	}
}
