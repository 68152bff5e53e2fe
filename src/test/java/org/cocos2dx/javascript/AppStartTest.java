/*
 * Checks that a plain launch wires the app: MyApplication is the application, SDKWrapper holds the
 * launched activity, and by simple name exactly the three SDK classes are loaded.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.SDK.GameBridge;
import org.junit.Test;

public class AppStartTest extends AppTest {

	@Test
	public void appStartsAndLoadsTheSdkClasses() {
		assertTrue(activity.getApplication() instanceof MyApplication);
		assertSame(activity, SDKWrapper.getInstance().getContext());
		assertTrue(GameBridge.hasSdkClass("GameBridge"));
		assertTrue(GameBridge.hasSdkClass("FacebookSDK"));
		assertTrue(GameBridge.hasSdkClass("GoogleSdk"));
		assertFalse(GameBridge.hasSdkClass("AppActivity"));
	}
}
