/*
 * This wraps Facebook login for the game. init creates a callback manager and registers a login
 * callback on it. signIn starts a read-permission login, and onActivityResult hands the returned
 * activity result to the manager, which then calls onSuccess, onCancel or onError. Login results
 * are only logged; isSignIn checks the current token the SDK holds.
 */
package org.cocos2dx.javascript.SDK.FacebookSdk;

import android.content.Intent;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.javascript.service.SDKClass;

/**
 * Facebook sdk
 */

public class FacebookSDK extends SDKClass {

	private static final String TAG = "=================Facebook: " + FacebookSDK.class.getSimpleName();

	private static FacebookSDK mInstace = null;

	/**
	 * This is null until init runs, so onActivityResult depends on init having run first.
	 */
	protected CallbackManager callbackManager = null;

	@Override
	public void init(final AppActivity context) {
		super.init(context);

		mInstace = this;
		callbackManager = CallbackManager.Factory.create();

		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

			@Override
			public void onCancel() {
				System.out.println("=============testtesttest "+" onCancel");
			}

			@Override
			public void onError(FacebookException error) {
				System.out.println("=============testtesttest "+" onError : "+error);
			}

			@Override
			public void onSuccess(LoginResult loginResult) {
				System.out.println("=============testtesttest "+" onSuccess");
				// On success the token and user ID are read from the result and only printed;
				// nothing here stores them.
				AccessToken accessToken = loginResult.getAccessToken();

				String token = accessToken.getToken();

				String id = accessToken.getUserId();
				System.out.println("=============testtesttest "+" onSuccess : "+token+"   "+id);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 回调传给，facebook --所有facebook相关操作结束后，最终都要回到App
		callbackManager.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onStart() {
		super.onStart();
		// This logs whatever token the SDK currently holds, or null when no one is logged in.
		Log.d(TAG,"获得账户: " + AccessToken.getCurrentAccessToken());
	}


	/**
	 * This logs the current token if one exists, then asks only for the public_profile read
	 * permission from the wrapper's activity. The outcome arrives later through onActivityResult,
	 * not as a return value.
	 */
	public static void signIn(){
		if(AccessToken.getCurrentAccessToken() != null) {
			System.out.println("=============testtesttest "+" 登录"+AccessToken.getCurrentAccessToken().getToken());
		}
		Log.d(TAG,"登录");
		LoginManager.getInstance();
		LoginManager.getInstance().logInWithReadPermissions(SDKWrapper.getInstance().getContext(), Arrays.asList("public_profile"));//只需要权限就可以使用第三方的应用了
	}

	/**
	 * Tells whether a Facebook account is logged in, that is whether there is a current token.
	 */
	public static boolean isSignIn() {
		Log.d("=========================是否已经登录： ","");
		return AccessToken.getCurrentAccessToken() != null;
	}

	public static void signOut(){

	}

	private void revokeAccess() {

	}

}
