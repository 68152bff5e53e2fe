/*
 * This drives Play in-app updates. init creates the update manager and must run before checkUpdate
 * or installApp. checkUpdate records the requested update type and fetches update info
 * asynchronously. It then installs an already downloaded update or starts the update flow, and
 * registers one install-state listener that completes a downloaded update unless the type is
 * IMMEDIATE. onResume restarts a developer-triggered update still in progress, and
 * onActivityResult logs a flow that did not end with RESULT_OK. A negative update type makes both
 * checkUpdate and onResume do nothing.
 */
package org.cocos2dx.javascript.SDK.GoogleSdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.gzqidong.mergeelvesisland.R;

import org.cocos2dx.javascript.SDKWrapper;

public class GoogleAppUpdate {
    public final int DAYS_FOR_FLEXIBLE_UPDATE = 1;
    private AppUpdateManager appUpdateManager = null;
    /**
     * This request code marks this class's update flow, so onActivityResult can tell its result
     * apart from others.
     */
    private static final int MY_REQUEST_CODE = 70777;

    private boolean _isInit = false;

    /**
     * Set once the install-state listener is registered, so that a later check adds no other.
     */
    private boolean listening = false;

    /**
     * -1 means no check has been requested yet. checkUpdate overwrites it, and the listener and
     * onResume read it later.
     */
    public int appUpdateType = -1;//更新类型

    public GoogleAppUpdate(){

    }

    public void init(){
        appUpdateManager = AppUpdateManagerFactory.create(SDKWrapper.getInstance().getContext());
    }

    public void installApp(){
        // 安装已下载的更新
        appUpdateManager.completeUpdate();
    }

    /**
     * 显示进度条
     */
    public void showProgress(){

    }

    @SuppressLint("WrongConstant")
    public void checkUpdate(int type){
        appUpdateType = type;
        // The type is stored before this test, so a negative type also stops onResume from
        // resuming an update.
        if(appUpdateType < 0){
            return;
        }
        // 异步检测App更新，检测到有可用更新时启动更新流程
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {

            // Only an available update, or one the app already started, is acted on; other
            // availability states do nothing.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // 更新已下载，直接安装
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    // When the update is already downloaded, installation is completed right away
                    // and no flow or listener is started.
                    appUpdateManager.completeUpdate();
                    return;
                }

                try {
                    AppUpdateManager updateManager = AppUpdateManagerFactory.create(SDKWrapper.getInstance().getContext());
                    // The options carry the stored type and allow asset pack deletion. The flow's
                    // result comes back under MY_REQUEST_CODE through onActivityResult.
                    AppUpdateOptions updateOptions = AppUpdateOptions.newBuilder(appUpdateType).setAllowAssetPackDeletion(true).build();
                    updateManager.startUpdateFlowForResult(appUpdateInfo, SDKWrapper.getInstance().getContext(), updateOptions, MY_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }


                // In app update 监听
                InstallStateUpdatedListener listener = state -> {
                    // The listener reads the appUpdateType field when called, not a copy, so it
                    // follows the type from the latest checkUpdate.
                    if (state.installStatus() == InstallStatus.DOWNLOADING) {
                        long bytesDownloaded = state.bytesDownloaded();
                        long totalBytes = state.totalBytesToDownload();
                    } else if (state.installStatus() == InstallStatus.DOWNLOADED && appUpdateType != AppUpdateType.IMMEDIATE) {
                        // 非立即更新时安装
                        appUpdateManager.completeUpdate();
                    }
                };
                // 监听安装状态
                if (!listening) {
                    // A listener is built on every check, but only the first is registered. The
                    // flag keeps the manager from gaining duplicates that would each call
                    // completeUpdate.
                    listening = true;
                    appUpdateManager.registerListener(listener);
                }
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == MY_REQUEST_CODE) {
            // Any result other than RESULT_OK, such as a cancel, is only logged.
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

    @SuppressLint("WrongConstant")
    public void onResume() {
        if(appUpdateManager != null){
            if(appUpdateType < 0){
                return;
            }
            appUpdateManager
                    .getAppUpdateInfo()
                    .addOnSuccessListener(appUpdateInfo -> {
                        System.out.println("============= onResume： "+ appUpdateInfo.updateAvailability() + " == " + appUpdateInfo.installStatus() );
                        // 继续进行中的更新
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                            try {
                                // The stored type is used, so a resumed flow runs in the mode the
                                // last checkUpdate asked for.
                                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, appUpdateType, SDKWrapper.getInstance().getContext(), MY_REQUEST_CODE);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
