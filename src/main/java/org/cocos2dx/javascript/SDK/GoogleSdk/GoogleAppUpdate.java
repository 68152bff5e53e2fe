package org.cocos2dx.javascript.SDK.GoogleSdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.view.LayoutInflater;
import android.view.View;

import b.b.a.e.a.a.b_2;
import b.b.a.e.a.a.c_2;
import b.b.a.e.a.a.d_2;

import com.google.android.material.snackbar.Snackbar;
import com.gzqidong.mergeelvesisland.R;

import org.cocos2dx.javascript.SDKWrapper;

public class GoogleAppUpdate {
    public final int DAYS_FOR_FLEXIBLE_UPDATE = 1;
    private b_2 appUpdateManager = null;
    /**
     * The same request code starts and resumes the flow. onActivityResult acts only on this value.
     */
    private static final int MY_REQUEST_CODE = 70777;

    private boolean _isInit = false;

    /**
     * Set once the install-state listener is registered, so that a later check adds no other.
     */
    private boolean listening = false;

    /**
     * A negative value, including the initial -1, makes both checkUpdate and onResume return
     * without doing anything. Any other value is passed through as the update type.
     */
    public int appUpdateType = -1;//更新类型

    public GoogleAppUpdate(){

    }

    public void init(){
        appUpdateManager = c_2.a(SDKWrapper.getInstance().getContext());
    }

    /**
     * Needs init first, since appUpdateManager is null before it.
     */
    public void installApp(){
        // 安装已下载的更新
        appUpdateManager.b();
    }

    /**
     * 显示进度条
     */
    public void showProgress(){

    }

    @SuppressLint("WrongConstant")
    public void checkUpdate(int type){
        appUpdateType = type;
        if(appUpdateType < 0){
            return;
        }
        // 异步检测App更新，检测到有可用更新时启动更新流程
        appUpdateManager.c().c(appUpdateInfo -> {

            // 2: UPDATE_AVAILABLE, 3: DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            if (appUpdateInfo.c() == 2 || appUpdateInfo.c() == 3) {
                // 11: DOWNLOADED，更新已下载，直接安装
                if (appUpdateInfo.a() == 11) {
                    // An update that is already downloaded is installed at once. Starting a new
                    // flow and registering the listener are then skipped.
                    appUpdateManager.b();
                    return;
                }

                try {
                    // The flow starts from a newly created manager. Install calls and the listener
                    // stay on appUpdateManager.
                    b_2 updateManager = c_2.a(SDKWrapper.getInstance().getContext());
                    d_2.a_2 updateOptions = d_2.d(appUpdateType);
                    updateOptions.b(true);
                    updateManager.a(appUpdateInfo, SDKWrapper.getInstance().getContext(), updateOptions.a(), MY_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }


                // In app update 监听
                b.b.a.e.a.b.c_2 listener = state -> {
                    // 2: DOWNLOADING
                    if (state.c() == 2) {
                        long bytesDownloaded = state.a();
                        long totalBytes = state.e();
                    } else if (state.c() == 11 && appUpdateType != 1) {
                        // 11: DOWNLOADED，非立即更新(1: IMMEDIATE)时安装
                        appUpdateManager.b();
                    }
                };
                // 监听安装状态
                if (!listening) {
                    listening = true;
                    appUpdateManager.d(listener);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == MY_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                System.out.println("==============Update flow failed! Result code: " + resultCode);
            }
        }
    }

    private void popupSnackbarForCompleteUpdate() {

        View v = LayoutInflater.from(SDKWrapper.getInstance().getContext())
                .inflate(R.layout.update_view, null);

        SDKWrapper.getInstance()
                .getContext()
                .getMFrameLayout()
                .addView(
                        v
                );

        Snackbar.make(
                v,
                "An update has just been downloaded.",
                Snackbar.LENGTH_INDEFINITE);

    }

    /**
     * Returns quietly when init has not run (the manager is null) or no update type has been
     * requested yet.
     */
    @SuppressLint("WrongConstant")
    public void onResume() {
        if(appUpdateManager != null){
            if(appUpdateType < 0){
                return;
            }
            appUpdateManager
                    .c()
                    .c(appUpdateInfo -> {
                        System.out.println("============= onResume： "+ appUpdateInfo.c() + " == " + appUpdateInfo.a() );
                        // 3: DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS，继续进行中的更新
                        if (appUpdateInfo.c() == 3) {
                            try {
                                // Resumes the interrupted flow with the type from the last
                                // checkUpdate, under the same request code.
                                appUpdateManager.e(appUpdateInfo, appUpdateType, SDKWrapper.getInstance().getContext(), MY_REQUEST_CODE);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
