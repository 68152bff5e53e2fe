/*
 * Tests GameBridge's device-facing calls: the install referrer from a faked Play Store service,
 * locale, notch, ad flag and vibration, links and the QQ group intent, and analytics events tagged
 * with the logged-in user.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Vibrator;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kochava.base.Tracker;

import java.util.Arrays;

import org.cocos2dx.javascript.SDK.GameBridge;
import org.junit.Test;
import org.robolectric.annotation.Config;

public class GameBridgeTest extends AppTest {

	@Test
	public void installReferrerIsStoredDecodedAndRaw() {
		assertEquals("", GameBridge.getReferrer());
		// The Play Store, whose service answers with the referrer that it installed the app with
		PackageInfo store = new PackageInfo();
		store.packageName = "com.android.vending";
		store.setLongVersionCode(80837300);
		shadowOf(activity.getPackageManager()).installPackage(store);
		ComponentName service = new ComponentName(store.packageName, "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
		shadowOf(activity.getPackageManager()).addServiceIfNotPresent(service);
		// The intent filter lets the bind intent for that action resolve to the registered
		// service.
		shadowOf(activity.getPackageManager()).addIntentFilterForService(service, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
		// As on a device, unbinding tells the connection nothing
		shadowOf(activity.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
		shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(service, new IGetInstallReferrerService.Stub() {
			@Override
			public Bundle c(Bundle request) {
				// Answers every request with a bundle whose install_referrer is URL-encoded.
				Bundle answer = new Bundle();
				answer.putString("install_referrer", "utm_source%3Dads%26utm_medium%3Dcpc");
				return answer;
			}
		});
		((MyApplication) activity.getApplication()).onCreate();
		// The launch ran onCreate before this store existed, hence the second call; idling lets
		// the queued bind and its answer run before checking.
		idle();
		// Channel and referrer hold the decoded text, with %3D as = and %26 as &; the URL form
		// keeps the raw string.
		assertEquals("utm_source=ads&utm_medium=cpc", GameBridge.getChannel());
		assertEquals("utm_source=ads&utm_medium=cpc", GameBridge.getReferrer());
		assertEquals("utm_source%3Dads%26utm_medium%3Dcpc", GameBridge.getReferrerUrl());
	}

	@Test
	@Config(qualifiers = "fr-rFR")
	public void deviceAnswers() {
		// The qualifier makes the default locale French (France), which reads back as fr_FR.
		assertEquals("fr_FR", GameBridge.getDefaultLanguage());
		assertFalse(GameBridge.checkNotch());
		assertFalse(GameBridge.isAutoShowInteractionAd());
		GameBridge.vibrator(300);
		// The shadow vibrator keeps the last duration asked for, here 300 ms.
		assertEquals(300, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void linksStartTheirIntents() {
		GameBridge.openUrl("https://example.com/page");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.com/page", view.getDataString());

		// With this on, starting an activity that nothing handles fails, so joinQQGroup returns
		// false.
		shadowOf(activity.getApplication()).checkActivities(true);
		assertFalse(GameBridge.joinQQGroup("abc"));
		ComponentName qq = new ComponentName("com.tencent.mobileqq", "JumpActivity");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("mqqopensdkapi");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(qq);
		// Once an activity handles mqqopensdkapi links, the same call succeeds.
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(qq, filter);
		assertTrue(GameBridge.joinQQGroup("abc"));
		// The key ends the link URL-encoded: &k=abc becomes %26k%3Dabc.
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("%26k%3Dabc"));
	}

	@Test
	public void eventsCarryTheLoggedInUser() {
		GameBridge.userLogin("u1");
		GameBridge.userRegister("email");
		GameBridge.sentEventToAppFlyer("level_up");
		// All three events carry u1 from the login; the registration's argument appears nowhere in
		// its bundle.
		assertEquals(Arrays.asList("user_login Bundle[{user_id=u1}]", "user_register Bundle[{user_id=u1}]",
				"level_up Bundle[{user_id=u1}]"), logs(FirebaseAnalytics.TAG));
		// Only the custom event reaches Tracker, logged as its name and the user id.
		assertEquals(Arrays.asList("level_up u1"), logs(Tracker.TAG));
	}
}
