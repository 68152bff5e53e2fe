/*
 * Each test starts from a reset billing store and a fully launched AppActivity; the helpers read
 * back scripts sent to the game from the bridge's log, capture printed output, answer activities
 * started for result, and run work queued on the main looper.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The app as Android starts it: MyApplication from the manifest, then the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected ActivityController<AppActivity> controller;
	protected AppActivity activity;

	@Before
	public void startApp() {
		// Reset first: launch connects and queries the store, and BillingClient keeps products and
		// purchases in static fields that outlive a test.
		BillingClient.reset();
		// setup runs create, start, resume and visible, so the SDK classes are built before a test
		// body runs.
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
	}

	/** The scripts that reached the game, in order. */
	protected static List<String> scripts() {
		return logs(Cocos2dxJavascriptJavaBridge.TAG);
	}

	protected static String lastScript() {
		List<String> scripts = scripts();
		return scripts.isEmpty() ? null : scripts.get(scripts.size() - 1);
	}

	protected static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** What the runnable printed. */
	protected static String stdout(Runnable runnable) {
		PrintStream original = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			runnable.run();
		} finally {
			// Restored in finally, so a throwing runnable doesn't leave later tests printing into
			// the buffer.
			System.setOut(original);
		}
		return printed.toString();
	}

	/** The other app's answer to the activity that was started last for result. */
	protected ShadowActivity.IntentForResult answer(int resultCode, Intent data) {
		// Taking the intent removes it, so each answer needs its own start.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(started.intent, resultCode, data);
		return started;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
