/*
 * This bridges Google sign-in, billing, Play review and in-app updates to the game's script layer.
 * init builds the sign-in client with ID-token and email requests, the analytics wrapper and the
 * update helper. It also sets mInstace, which most static entry points read, so they must not run
 * before init. Results go back by evaluating NativeBridge.GoogleSdk script calls on the GL thread.
 * The sku field carries the product of the current payment: openPay and consumSku set it, and each
 * payResponse callback sends it and then clears it. Sign-in state lives in mAccount, which is set
 * on sign-in, reloaded in onStart and cleared by signOut.
 */
package org.cocos2dx.javascript.SDK.GoogleSdk;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.gzqidong.mergeelvesisland.R;

import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SDK.GoogleSdk.billing.BillingDataSource;
import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;

/**
 * Google 相关sdk
 */
public class GoogleSdk extends SDKClass {

	private static final String TAG = "=================Google: " + GoogleSdk.class.getSimpleName();
	/**
	 * onActivityResult parses a sign-in result only for this request code.
	 */
	private static final int RC_SIGN_IN = 9001;

	public GoogleSignInClient mGoogleSignInClient = null;

	private static GoogleSdk mInstace = null;

	public static String instalReff = null;
	public static String orderId = null;
	public static String originalJson = null;

	public GoogleSignInAccount mAccount = null;

	public BillingDataSource billingDataSource = null;

	/**
	 * This is the product of the payment in progress; it is null again once a pay response has
	 * been sent.
	 */
	public String sku = "";

	public Purchase purchase = null;

	public GoogleFirebaseAnalytics googleFirebaseAnalytics = null;

	/**
	 * 应用内更新
	 */
	private GoogleAppUpdate googleAppUpdate = null;

	/**
	 * An instance made here before init has no sign-in client, analytics or update helper. init
	 * later replaces it with the initialized one.
	 */
	public static GoogleSdk getInstance() {
		if(mInstace == null) {
			mInstace = new GoogleSdk();
		}
		return mInstace;
	}

	@Override
	public void init(final AppActivity context) {
		super.init(context);

		mInstace = this;

		billingDataSource = BillingDataSource.getInstance();

		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestIdToken(SDKWrapper.getInstance().getContext().getString(R.string.default_web_client_id))
				.requestEmail()
				.build();
		// Build a GoogleSignInClient with the options specified by gso.
		mGoogleSignInClient = GoogleSignIn.getClient(SDKWrapper.getInstance().getContext(), gso);

		//谷歌数据分析类
		googleFirebaseAnalytics = new GoogleFirebaseAnalytics();
		googleFirebaseAnalytics.init();


		//更新类实例化
		googleAppUpdate = new GoogleAppUpdate();
		googleAppUpdate.init();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The last signed-in account is reloaded on each start, so isSignIn reflects a sign-in
		// from an earlier session.
		mAccount = GoogleSignIn.getLastSignedInAccount(SDKWrapper.getInstance().getContext());
		Log.d(TAG,"获得账户" + mAccount);
	}

	@Override
	public void onResume() {
		super.onResume();
		googleAppUpdate.onResume();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RC_SIGN_IN) {
			Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
			handleSignInResult(task);
		}
		// Every result is also passed to the update helper, which reacts only to its own request
		// code.
		googleAppUpdate.onActivityResult(requestCode, resultCode, data);
	}

	public static void signIn(){
		Log.d(TAG,"登录");
		// The sign-in screen's result returns through onActivityResult with RC_SIGN_IN.
		Intent signInIntent =  mInstace.mGoogleSignInClient.getSignInIntent();
		SDKWrapper.getInstance().getContext().startActivityForResult(signInIntent, RC_SIGN_IN);
	}

	public static boolean isSignIn() {
		Log.d("=========================是否已经登录： ", String.valueOf(mInstace.mAccount != null));
		return mInstace.mAccount != null;
	}

	public static String getId() {
		// getId and getIdToken return an empty string instead of null when nobody is signed in.
		if (mInstace.mAccount == null) {
			return "";
		}
		Log.d(TAG,mInstace.mAccount.getId());
		return mInstace.mAccount.getId();
	}

	public static String getIdToken() {
		if (mInstace.mAccount == null) {
			return "";
		}
		return mInstace.mAccount.getIdToken();
	}

	public static void signOut(){
		mInstace.mGoogleSignInClient.signOut().addOnCompleteListener(SDKWrapper.getInstance().getContext(), new OnCompleteListener<Void>() {
			@Override
			public void onComplete(@NonNull Task<Void> task) {
				// mAccount is cleared only once sign-out completes, so isSignIn stays true until
				// then.
				mInstace.mAccount = null;
			}
		});

	}

	public static void openPay(String sku, String userId, String orderId){
		// sku is cleared first, so an empty sku is reported with the text null as its sku. The
		// failure uses code -1777 and skips the billing flow.
		mInstace.sku = null;
		if(sku == null || sku.length() == 0){
			GoogleSdk.isPaySuccesse(false, -1777);
			return;
		}
		mInstace.sku = sku;
		// The sku is stored before the launch so that the later pay response can name it.
		mInstace.billingDataSource.launchBillingFlow(SDKWrapper.getInstance().getContext(), sku, userId, orderId);
	}

	public static void setTargetSkus(final Map<String, String> map){
		SDKWrapper.getInstance().getContext().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
				while(iterator.hasNext()){
					Map.Entry<String, String> entry = iterator.next();
					// Each map entry becomes one addAnomalyOrder call with key and value as quoted
					// string arguments, in the map's iteration order. buyButNoRewardResponse
					// follows once after all entries, even for an empty map.
					Cocos2dxJavascriptJavaBridge.evalString("NativeBridge.GoogleSdk.addAnomalyOrder(\""+ entry.getKey() +"\",\""+ entry.getValue() +"\");");
				}
				Cocos2dxJavascriptJavaBridge.evalString("NativeBridge.GoogleSdk.buyButNoRewardResponse();");
			}
		});
	}

	public static void consumSkuState(final boolean state){
		SDKWrapper.getInstance().getContext().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// sku is read when the runnable runs on the GL thread, not when this method is
				// called, and is cleared right after. The state goes out as "1" or "0".
				Cocos2dxJavascriptJavaBridge.evalString("NativeBridge.GoogleSdk.payResponse(\"" + (state ? 1 : 0) + "\",\"" + mInstace.sku + "\");");
				mInstace.sku = null;
			}
		});
	}

	public static void isPaySuccesse(final boolean state, final int reeor){
		SDKWrapper.getInstance().getContext().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// This works like consumSkuState, with the error code appended as a third,
				// unquoted number argument.
				Cocos2dxJavascriptJavaBridge.evalString("NativeBridge.GoogleSdk.payResponse(\"" + (state ? 1 : 0) + "\",\"" + mInstace.sku + "\"" + "," + reeor +");");
				mInstace.sku = null;
			}
		});
	}

	public static String getOriginalJson(){
		return originalJson;
	}

	public void setOriginalJson(JSONArray array){

	}

	public static void addSku(String skus){
		// split takes a regex, so the pipe is escaped. "a|b" adds a and b, trailing empty pieces
		// are dropped, and details are refreshed once after all products are added.
		String[] arr = skus.split("\\|");
		for(int i = 0; i < arr.length; i++){
			BillingDataSource.getInstance().addConsumSku(arr[i]);
		}
		BillingDataSource.getInstance().updateDetaels();
	}

	public static void consumSku(String sku){
		// The sku is recorded before the consume, so a later consumSkuState sends this product;
		// purchases are then refreshed.
		mInstace.sku = sku;
		mInstace.billingDataSource.consumeInappPurchase(sku);
		mInstace.billingDataSource.refreshPurchasesAsync();
	}

	public static void appUpdate(int type){
		mInstace.googleAppUpdate.checkUpdate(type);
	}

	public static String getPrice(String sku){
		// Price and title are looked up in BillingDataSource by sku.
		return mInstace.billingDataSource.getNowSkuPrice(sku);
	}

	public static String getTitle(String sku){
		return mInstace.billingDataSource.getNowSkuTitle(sku);
	}

	public static void getPurcharsData(){
	}

	public static void installApp(){
		mInstace.googleAppUpdate.installApp();
	}

	/**
	 * On success the account is stored before signInSuccess is scheduled, so isSignIn already
	 * returns true when the script reacts. An ApiException logs its status and schedules
	 * signInFail instead.
	 */
	private void handleSignInResult(Task<GoogleSignInAccount> task) {
		System.out.println("=============================================111111111111111");
		try {
			System.out.println("=============================================22222222222222");
			GoogleSignInAccount account = task.getResult(ApiException.class);
			mAccount = account;
			SDKWrapper.getInstance().getContext().runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxJavascriptJavaBridge.evalString("NativeBridge.GoogleSdk.signInSuccess();");
				}
			});

			account.getIdToken();
		} catch (ApiException e) {
			System.out.println("=============================================error0000: " + e.getStatusCode());
			System.out.println("=============================================error1111: " + e.getMessage());
			System.out.println("=============================================error2222: " + e.getLocalizedMessage());

			SDKWrapper.getInstance().getContext().runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxJavascriptJavaBridge.evalString("NativeBridge.GoogleSdk.signInFail();");
				}
			});
		}
	}

	private void revokeAccess() {
		// This revokes access for the client and only logs when done; mAccount is left as it is.
		mGoogleSignInClient.revokeAccess()
				.addOnCompleteListener(SDKWrapper.getInstance().getContext(), new OnCompleteListener<Void>() {
					@Override
					public void onComplete(@NonNull Task<Void> task) {
						Log.d(TAG,"注销账号");
					}
				});
	}

	/**
	 * 判断当前补单集合是否有未发货的物品，如有则触发补单逻辑
	 */
	public static void isHaveNoSentRewardSku(){
		mInstace.billingDataSource.buyButNoReward();
	}

	public static void openAppReview(){
		ReviewManager reviewManager = ReviewManagerFactory.create(SDKWrapper.getInstance().getContext());
		Task<ReviewInfo> request = reviewManager.requestReviewFlow();
		request.addOnCompleteListener(task -> {
			// The script always hears back through appReviewState: true once the review flow
			// finishes, false if the review info request failed.
			if (task.isSuccessful()) {
				// We got the ReviewInfo object
				ReviewInfo reviewInfo = task.getResult();
				Task<Void> flow = reviewManager.launchReviewFlow(SDKWrapper.getInstance().getContext(), reviewInfo);
				flow.addOnCompleteListener(task1 -> {
					// The flow has finished. The API does not indicate whether the user
					// reviewed or not, or even whether the review dialog was shown. Thus, no
					// matter the result, we continue our app flow.
					SDKWrapper.getInstance().getContext().runOnGLThread(new Runnable() {
						@Override
						public void run() {
							Cocos2dxJavascriptJavaBridge.evalString("NativeBridge.GoogleSdk.appReviewState(true);");
						}
					});
				});
			} else {

				SDKWrapper.getInstance().getContext().runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString("NativeBridge.GoogleSdk.appReviewState(false);");
					}
				});

				// There was some problem, continue regardless of the result.
			}
		});
	}


}
