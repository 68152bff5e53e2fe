/*
 * At process start, this sets up the Facebook SDK, starts billing listening and reads the install
 * referrer from the Play Store service. The referrer client is built in onCreate and connects
 * asynchronously. When setup reports OK, the details are read, the decoded referrer goes to
 * GameBridge.referrer and the raw one to GameBridge.referrerUrl, and the connection is closed. If
 * the service drops, the listener reconnects with the same client. If the read fails, both
 * GameBridge fields keep the values they already held.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.os.RemoteException;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.facebook.FacebookSdk;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.cocos2dx.javascript.SDK.GameBridge;
import org.cocos2dx.javascript.SDK.GoogleSdk.billing.BillingDataSource;

public class MyApplication extends Application {
    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    private InstallReferrerClient referrerClient;

    /**
     * This runs only from the OK branch of the setup callback, so the client is connected here. A
     * RemoteException leaves response null, so neither GameBridge field is written.
     */
    private void getRefferData(){
        String referrer_value = "";
        ReferrerDetails response = null;

        try {
            response = referrerClient.getInstallReferrer();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        if (response != null) {
            //获取广告渠道参数
            referrer_value = response.getInstallReferrer();
            String referrer_value_url = referrer_value;
            try {
                // Decoding uses UTF-8, so %xx escapes become characters and '+' becomes a space.
                // If the charset is refused, the decoded value is stored as an empty string while
                // the raw value is still kept.
                referrer_value_url = URLDecoder.decode(referrer_value_url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                referrer_value_url = "";
            }
            GameBridge.referrer = referrer_value_url;
            GameBridge.referrerUrl = referrer_value;
        }

        // The connection is closed on every path, whether or not details were read, so the
        // referrer is fetched once per connection.
        referrerClient.endConnection();
    }

    private void startConnectGoogle(){
        Log.d("===========================","start");
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerResponse.OK:
                        // OK: Connection established
                        getRefferData();
                        break;
                    case InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // FEATURE_NOT_SUPPORTED: API not available on the current Play Store app.
                        System.out.println("===========================FEATURE_NOT_SUPPORTED");
                        break;
                    case InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // SERVICE_UNAVAILABLE: Connection couldn't be established.
                        System.out.println("===========================SERVICE_UNAVAILABLE");
                        break;
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                //连接失败，重新连接
                Log.d("===========================","连接失败，重新连接");
                // The same client reconnects each time the service disconnects, so the referrer
                // can still be read after a dropped link.
                startConnectGoogle();
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The app ID is set before sdkInitialize runs.
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.sdkInitialize(getApplicationContext());
        System.out.println("MyApplication 初始化");
        // The client must exist before startConnectGoogle, because both listener callbacks and
        // getRefferData use this field.
        referrerClient = InstallReferrerClient.newBuilder(this).build(); //获取referrerClient对象

        startConnectGoogle();

        //监听谷歌支付订单
        BillingDataSource.getInstance().init(this);
    }
}
