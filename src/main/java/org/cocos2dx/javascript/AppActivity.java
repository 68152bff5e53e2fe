/*
 * Runs the engine's activity with the SDK classes attached: after the engine's own onCreate,
 * SDKWrapper gets this activity, and each later start, resume and activity result reaches it after
 * the engine has handled it.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: the engine's activity, with the SDK classes loaded by SDKWrapper.
 */
public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Before this call the wrapper's list is empty, so earlier lifecycle calls would reach no
		// SDK class.
		SDKWrapper.getInstance().init(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SDKWrapper.getInstance().onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDKWrapper.getInstance().onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	public FrameLayout getMFrameLayout() {
		return mFrameLayout;
	}
}
