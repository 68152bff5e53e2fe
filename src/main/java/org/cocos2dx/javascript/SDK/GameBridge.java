/*
 * These static helpers serve the game layer: device queries, URL and vibration actions, analytics
 * events and referrer values. Methods that need a context go through mInstace, which init sets, so
 * they must not run before init. The referrer fields are filled from outside by the
 * install-referrer read in MyApplication. userId is set by userLogin and attached to every later
 * analytics event; before a login it is the empty string.
 */
package org.cocos2dx.javascript.SDK;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;

import com.android.billingclient.api.ProductDetails;
import com.gzqidong.mergeelvesisland.BuildFlags;
import com.kochava.base.Tracker;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SDK.GoogleSdk.GoogleSdk;
import org.cocos2dx.javascript.SDK.GoogleSdk.billing.BillingDataSource;
import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.javascript.service.SDKClass;
import org.cocos2dx.javascript.utils.CheckNotch;

public class GameBridge extends SDKClass {

	private static GameBridge mInstace = null;
	private static String userId = "";

	/**
	 * This holds the decoded referrer and stays empty until the install referrer has been read.
	 */
	public static String referrer = "";
	/**
	 * This holds the raw, still-encoded referrer text as the referrer service returned it.
	 */
	public static String referrerUrl = "";

	@Override
	public void init(final AppActivity context) {
		super.init(context);

		mInstace = this;

	}

	public static boolean isAutoShowInteractionAd(){
		return BuildFlags.autoShowInteractionAd;
	}

	public static boolean checkNotch(){
		return CheckNotch.hasNotchScreen(mInstace.getContext());
	}

	/**
	 * This returns the same decoded referrer as getReferrer.
	 */
	public static String getChannel(){
		return referrer;
	}

	public static String getReferrer(){
		return referrer;
	}

	public static void exitGame(){
	}

	public static boolean hasSdkClass(String name){
		return SDKWrapper.getInstance().hasCalss(name);
	}

	public static String getDefaultLanguage(){
		// The first locale in the configuration's list is used. Locale.toString gives text such as
		// en_US, or just en when no country is set.
		Locale current = mInstace.getContext().getResources().getConfiguration().getLocales().get(0);
		return current.toString();
	}

	public static void openUrl(String url){
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		mInstace.getContext().startActivity(intent);
	}

	//加入qq群聊
	public static boolean  joinQQGroup(String key) {
		Intent intent = new Intent();
		// The key is appended unescaped to the end of a fixed deep link, so it must already be
		// URL-safe. If no app handles the link, startActivity throws and false is returned
		// instead.
		intent.setData( Uri .parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D"
				+ key));
		try {
			mInstace.getContext().startActivity(intent);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	public static void userLogin(String userId){
		//记录用户登录事件
		GameBridge.userId = userId;
		GoogleSdk.getInstance().googleFirebaseAnalytics.sendEvent("user_login", GameBridge.userId);
	}

	/**
	 * The Method argument is ignored; the event carries the userId stored by the last userLogin.
	 */
	public static void userRegister(String Method){
		GoogleSdk.getInstance().googleFirebaseAnalytics.sendEvent("user_register", userId);
	}

	public static void userBuyGoods(String skuName){
		ProductDetails skuDetails = BillingDataSource.getInstance().getSkuDetails(skuName);
		String price = skuDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
		String skuTitle = skuDetails.getTitle();
		String skuCurrency = skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();

		// Takes the first number, whole or not. For example, "$4.99" gives 4.99, "¥120" 120 and
		// "1.234,56 €" 1234.56: the last point or comma marks the decimals unless three digits
		// follow it, and the others group thousands.
		String patternToMatch = "[0-9]+([.,][0-9]+)*";
		double priceValue = 0;
		Pattern p = Pattern.compile(patternToMatch);
        Matcher matcher = p.matcher(price);
        if (matcher.find()) { // Take the first number in the price text
            String token = matcher.group(0);
            int point = Math.max(token.lastIndexOf('.'), token.lastIndexOf(','));
            // For "4.99" the token is 4.99, point is 1 and length minus point is 3, so the split
            // stays and 4 plus .99 gives 4.99. For "1,234" length minus point is 4, so point moves
            // to the end and 1234 is all integer part. With no digits, priceValue stays 0.
            if (point < 0 || token.length() - point == 4) {
                point = token.length();
            }
            priceValue = Double.valueOf(token.substring(0, point).replaceAll("[.,]", "") + token.substring(point).replace(',', '.'));
		}
		// The order ID and product are read from GoogleSdk as they stand at this call; the price
		// and title come from the looked-up product.
		GoogleSdk.getInstance().googleFirebaseAnalytics.sendBuyEvent(
				userId,
				priceValue,
				skuCurrency,
				GoogleSdk.orderId,
				GoogleSdk.getInstance().sku,
				skuTitle
				);
	}

	public static void sentEventToAppFlyer(String eventName){
		GoogleSdk.getInstance().googleFirebaseAnalytics.sendEvent(eventName, userId);
		// The same event name and user ID go both to the Firebase analytics wrapper and to the
		// Kochava tracker.
		Tracker.sendEvent(eventName, userId);
	}

	/**
	 * 震动
	 * @param milliseconds
	 */
	public static void vibrator(int milliseconds){
		Vibrator vibrator = (Vibrator)mInstace.getContext().getSystemService(Activity.VIBRATOR_SERVICE);
		// The int duration is widened to long milliseconds for the vibrate call.
		vibrator.vibrate(milliseconds);
	}

	public static int getPacketVersion(){
		return 7;
	}

	public static String getKochavaJson(){
		return "";
	}


	public static String getReferrerUrl(){
		return referrerUrl;
	}

}
