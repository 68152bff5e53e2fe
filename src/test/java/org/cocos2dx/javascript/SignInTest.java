/*
 * Tests Google and Facebook sign-in by answering the activity each SDK starts for result, covering
 * success, cancel, the stored ids and sign-out.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.cocos2dx.javascript.SDK.FacebookSdk.FacebookSDK;
import org.cocos2dx.javascript.SDK.GoogleSdk.GoogleSdk;
import org.junit.Test;

public class SignInTest extends AppTest {

	private static final String GOOGLE_ID = GoogleSignIn.EXTRA_ID;
	private static final String GOOGLE_ID_TOKEN = GoogleSignIn.EXTRA_ID_TOKEN;

	@Test
	public void googleAccountSignsInAndOut() {
		GoogleSdk.signIn();
		// Google sign-in starts with request code 9001; an OK answer carrying an id and token
		// signs in.
		assertEquals(9001, answer(Activity.RESULT_OK, new Intent().putExtra(GOOGLE_ID, "g1").putExtra(GOOGLE_ID_TOKEN, "t1")).requestCode);
		assertEquals("NativeBridge.GoogleSdk.signInSuccess();", lastScript());
		assertTrue(GoogleSdk.isSignIn());
		assertEquals("g1", GoogleSdk.getId());
		assertEquals("t1", GoogleSdk.getIdToken());

		GoogleSdk.signOut();
		// Sign-out completes through the main looper, so it runs before the checks.
		idle();
		assertFalse(GoogleSdk.isSignIn());
		// The id reads empty, not null, once signed out.
		assertEquals("", GoogleSdk.getId());
	}

	@Test
	public void cancelledGoogleSignInFails() {
		GoogleSdk.signIn();
		answer(Activity.RESULT_CANCELED, null);
		assertEquals("NativeBridge.GoogleSdk.signInFail();", lastScript());
		assertFalse(GoogleSdk.isSignIn());
	}

	@Test
	public void facebookLoginReachesTheCallback() {
		assertFalse(FacebookSDK.isSignIn());
		FacebookSDK.signIn();
		// The Facebook callback prints rather than scripting the game, so its output is captured:
		// the token, then the user id.
		String printed = stdout(() -> answer(Activity.RESULT_OK,
				new Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-token").putExtra(LoginManager.EXTRA_USER_ID, "fb-user")));
		assertTrue(printed, printed.contains("onSuccess : fb-token   fb-user"));
		assertEquals("fb-user", AccessToken.getCurrentAccessToken().getUserId());
		assertTrue(FacebookSDK.isSignIn());

		// A second login answered with a cancel reaches onCancel.
		FacebookSDK.signIn();
		assertTrue(stdout(() -> answer(Activity.RESULT_CANCELED, null)).contains("onCancel"));
	}
}
