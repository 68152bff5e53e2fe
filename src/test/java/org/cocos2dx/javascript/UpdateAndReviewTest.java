package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import b.b.a.e.a.a.AppUpdateInfo;
import b.b.a.e.a.a.b_2;

import org.cocos2dx.javascript.SDK.GoogleSdk.GoogleSdk;
import org.junit.Test;

public class UpdateAndReviewTest extends AppTest {

	private AppUpdateInfo store() {
		return b.b.a.e.a.a.c_2.a(activity).c().f();
	}

	@Test
	public void nothingStartsWithoutAnUpdateOrAType() {
		GoogleSdk.appUpdate(0);
		b_2.makeUpdateAvailable();
		GoogleSdk.appUpdate(-1);
		idle();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void flexibleUpdateInstallsOnceDownloaded() {
		b_2.makeUpdateAvailable();
		GoogleSdk.appUpdate(0);
		assertEquals(70777, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		idle();
		assertEquals(b_2.INSTALLED, store().a());
		assertEquals(b_2.UPDATE_NOT_AVAILABLE, store().c());
	}

	@Test
	public void immediateUpdateResumesAndWaitsForInstallApp() {
		b_2.makeUpdateAvailable();
		GoogleSdk.appUpdate(1);
		assertTrue(stdout(() -> answer(Activity.RESULT_CANCELED, null)).contains("Update flow failed! Result code: 0"));
		idle();
		assertEquals(b_2.DOWNLOADED, store().a());

		controller.pause().resume();
		assertEquals(70777, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		GoogleSdk.installApp();
		assertEquals(b_2.INSTALLED, store().a());
	}

	@Test
	public void appReviewEnds() {
		GoogleSdk.openAppReview();
		assertEquals("NativeBridge.GoogleSdk.appReviewState(true);", lastScript());
	}
}
