package org.cocos2dx.javascript.SDK.FacebookSdk;

import android.content.Intent;
import android.util.Log;

import com.facebook.a_2;
import com.facebook.e_2;
import com.facebook.g;
import com.facebook.i;
import com.facebook.login.k;
import com.facebook.login.m;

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

	protected e_2 callbackManager = null;

	@Override
	public void init(final AppActivity context) {
		super.init(context);

		mInstace = this;
		// The manager must exist before onActivityResult runs. That method forwards to it without
		// a null check.
		callbackManager = e_2.a_2.a();

		k.e().n(callbackManager, new g<m>() {

			@Override
			public void onCancel() {
				System.out.println("=============testtesttest "+" onCancel");
			}

			@Override
			public void a(i error) {
				System.out.println("=============testtesttest "+" onError : "+error);
			}

			@Override
			public void onSuccess(m loginResult) {
				System.out.println("=============testtesttest "+" onSuccess");
				a_2 accessToken = loginResult.a();

				String token = accessToken.r();

				String id = accessToken.s();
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
		Log.d(TAG,"获得账户: " + a_2.g());
	}


	/**
	 * The result arrives through the callback registered in init. onSuccess only logs the token
	 * and id and passes nothing to the game.
	 */
	public static void signIn(){
		if(a_2.g() != null) {
			System.out.println("=============testtesttest "+" 登录"+a_2.g().r());
		}
		Log.d(TAG,"登录");
		k.e();
		k.e().j(SDKWrapper.getInstance().getContext(), Arrays.asList("public_profile"));//只需要权限就可以使用第三方的应用了
	}

	/**
	 * Tells whether a Facebook account is logged in, that is whether there is a current token.
	 */
	public static boolean isSignIn() {
		Log.d("=========================是否已经登录： ","");
		return a_2.g() != null;
	}

	public static void signOut(){

	}

	private void revokeAccess() {

	}

}
