/*
 * Every lifecycle hook is empty, so a subclass overrides only the events it needs; getContext is
 * null until init, so a subclass overriding init must call super.init.
 */
package org.cocos2dx.javascript.service;

import android.content.Intent;

import org.cocos2dx.javascript.AppActivity;

/**
 * Base of the SDK classes that SDKWrapper loads: it keeps the activity and receives its lifecycle.
 */
public class SDKClass {

	private AppActivity mContext = null;

	public void init(final AppActivity context) {
		mContext = context;
	}

	public AppActivity getContext() {
		return mContext;
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
