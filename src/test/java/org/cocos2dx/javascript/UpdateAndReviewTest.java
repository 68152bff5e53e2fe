/*
 * Tests in-app update and review through GoogleSdk against Play Core's own fakes, which the
 * shadowed factories hand out. Each test gets a new application, so create builds a new store for
 * it; findStore takes that store after launch so the test can script availability, acceptance and
 * download.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.cocos2dx.javascript.SDK.GoogleSdk.GoogleSdk;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * There is no Play Store here: its update and review services are Play's own fakes, one store
 * for every update manager that a run of the app makes.
 */
@Config(instrumentedPackages = "com.google.android.play.core", shadows = {UpdateAndReviewTest.PlayStoreUpdates.class,
		UpdateAndReviewTest.PlayStoreFlows.class, UpdateAndReviewTest.PlayStoreReviews.class})
public class UpdateAndReviewTest extends AppTest {

	@Implements(AppUpdateManagerFactory.class)
	public static class PlayStoreUpdates {
		static FakeAppUpdateManager store;
		static Context app;

		@Implementation
		protected static AppUpdateManager create(Context context) {
			// Keyed on the application: every create in one run shares the store, and a new run
			// gets a new store with resumedType cleared to -1, meaning nothing resumed yet.
			if (app != context.getApplicationContext()) {
				app = context.getApplicationContext();
				store = new FakeAppUpdateManager(app);
				PlayStoreFlows.resumedType = -1;
			}
			return store;
		}
	}

	/** The fake offers no flow to resume: this records the type that an update resumes with. */
	@Implements(FakeAppUpdateManager.class)
	public static class PlayStoreFlows {
		static int resumedType;

		/**
		 * Only this overload, with a plain type and request code, is replaced; the others keep the
		 * fake's behavior.
		 */
		@Implementation
		public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
			resumedType = type;
			return true;
		}
	}

	@Implements(ReviewManagerFactory.class)
	public static class PlayStoreReviews {
		@Implementation
		protected static ReviewManager create(Context context) {
			// A fresh fake on each call; its review flow completes without any screen.
			return new FakeReviewManager(context);
		}
	}

	private FakeAppUpdateManager store;

	@Before
	public void findStore() {
		// JUnit runs AppTest's startApp first, so the launch has already made the store through
		// create.
		store = PlayStoreUpdates.store;
	}

	@Test
	public void nothingStartsWithoutAnUpdateOrAType() {
		GoogleSdk.appUpdate(AppUpdateType.FLEXIBLE);
		store.setUpdateAvailable(2);
		// Without an update nothing starts, and with version 2 available a type of -1 starts
		// nothing either.
		GoogleSdk.appUpdate(-1);
		idle();
		assertFalse(store.isConfirmationDialogVisible() || store.isImmediateFlowVisible());
	}

	@Test
	public void flexibleUpdateInstallsOnceDownloaded() {
		store.setUpdateAvailable(2);
		GoogleSdk.appUpdate(AppUpdateType.FLEXIBLE);
		idle();
		assertTrue(store.isConfirmationDialogVisible());
		store.userAcceptsUpdate();
		store.downloadStarts();
		store.downloadCompletes();
		// The splash comes only from completing the update, so the app completes it itself once
		// the download finishes.
		assertTrue(store.isInstallSplashScreenVisible());
	}

	@Test
	public void immediateUpdateResumesOnReturn() {
		store.setUpdateAvailable(2);
		GoogleSdk.appUpdate(AppUpdateType.IMMEDIATE);
		idle();
		assertTrue(store.isImmediateFlowVisible());
		store.userAcceptsUpdate();
		store.downloadStarts();
		// A cancelled result, code 0, under request code 70777 makes the app print the failure.
		assertTrue(stdout(() -> shadowOf(activity).callOnActivityResult(70777, Activity.RESULT_CANCELED, null))
				.contains("Update flow failed! Result code: 0"));
		// Pausing and resuming makes the app find the update in progress and resume it as
		// IMMEDIATE, which PlayStoreFlows records.
		controller.pause().resume();
		idle();
		assertEquals(AppUpdateType.IMMEDIATE, PlayStoreFlows.resumedType);
	}

	@Test
	public void installAppInstallsAnEarlierDownload() {
		store.setUpdateAvailable(2);
		// The download is done through the fake directly, so installApp only has a finished
		// download to complete.
		store.startUpdateFlowForResult(store.getAppUpdateInfo().getResult(), activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), 1);
		store.userAcceptsUpdate();
		store.downloadStarts();
		store.downloadCompletes();
		GoogleSdk.installApp();
		assertTrue(store.isInstallSplashScreenVisible());
	}

	@Test
	public void appReviewEnds() {
		GoogleSdk.openAppReview();
		idle();
		// The fake's flow succeeds, so once the looper runs the game hears appReviewState(true).
		assertEquals("NativeBridge.GoogleSdk.appReviewState(true);", lastScript());
	}
}
