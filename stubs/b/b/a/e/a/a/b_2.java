/*
 * Stand-in for Play In-App Update (not served by Maven Central): the update manager. The store is
 * one state that every manager shares. No update is available until a test's own call makes one
 * available. A flow starts the store's activity for result and its download ends on the main
 * looper, after the caller's code has run, told to the registered listeners; a flow resumed
 * after the download goes straight to the install.
 */
package b.b.a.e.a.a;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import b.b.a.e.a.b.InstallState;
import b.b.a.e.a.f.e_2;

import java.util.ArrayList;
import java.util.List;

public class b_2 {

	public static final String ACTION_UPDATE = "com.android.vending.UPDATE";
	public static final int UPDATE_NOT_AVAILABLE = 1;
	public static final int UPDATE_AVAILABLE = 2;
	public static final int UPDATE_IN_PROGRESS = 3;
	public static final int UNKNOWN = 0;
	public static final int DOWNLOADING = 2;
	public static final int INSTALLED = 4;
	public static final int DOWNLOADED = 11;
	private static final long UPDATE_SIZE = 1 << 20;

	private static int availability = UPDATE_NOT_AVAILABLE;
	private static int installStatus = UNKNOWN;
	private static final List<b.b.a.e.a.b.c_2> listeners = new ArrayList<>();

	/** The update info. */
	public e_2<AppUpdateInfo> c() {
		return new e_2<>(true, new AppUpdateInfo(availability, installStatus));
	}

	/** Starts the update flow. */
	public void a(AppUpdateInfo info, Activity activity, d_2 options, int requestCode)
			throws IntentSender.SendIntentException {
		startFlow(activity, options.appUpdateType, requestCode);
	}

	/** Starts the update flow of this type. */
	public void e(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode)
			throws IntentSender.SendIntentException {
		startFlow(activity, appUpdateType, requestCode);
	}

	private static void startFlow(Activity activity, int appUpdateType, int requestCode) {
		activity.startActivityForResult(new Intent(ACTION_UPDATE).putExtra("update_type", appUpdateType), requestCode);
		availability = UPDATE_IN_PROGRESS;
		if (installStatus == DOWNLOADED) {
			return;
		}
		installStatus = DOWNLOADING;
		new Handler(Looper.getMainLooper()).post(() -> {
			installStatus = DOWNLOADED;
			for (b.b.a.e.a.b.c_2 listener : new ArrayList<>(listeners)) {
				listener.onStateUpdate(new InstallState(DOWNLOADED, UPDATE_SIZE, UPDATE_SIZE));
			}
		});
	}

	/** Installs a downloaded update. */
	public void b() {
		if (installStatus == DOWNLOADED) {
			availability = UPDATE_NOT_AVAILABLE;
			installStatus = INSTALLED;
		}
	}

	/** Registers an install state listener. */
	public void d(b.b.a.e.a.b.c_2 listener) {
		listeners.add(listener);
	}

	/** A test's own call: the store has an update. */
	public static void makeUpdateAvailable() {
		availability = UPDATE_AVAILABLE;
		installStatus = UNKNOWN;
	}

	/** A test's own call: the store as it is at first. */
	public static void reset() {
		availability = UPDATE_NOT_AVAILABLE;
		installStatus = UNKNOWN;
		listeners.clear();
	}
}
