/*
 * Drives Play Billing for consumable items and reports each outcome through static calls on
 * GoogleSdk. Once init has connected, details of the skus registered so far and the owned
 * purchases are fetched; a launch needs the sku's details, and each purchase reported is consumed
 * at once. Skus added later need updateDetaels before they can be bought.
 */
package org.cocos2dx.javascript.SDK.GoogleSdk.billing;

import android.app.Activity;
import android.app.Application;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.SDK.GoogleSdk.GoogleSdk;

/**
 * The game's view of Google Play Billing: the consumable skus with their details, the purchase
 * flow, consuming, and the orders that were bought but not rewarded.
 */
public class BillingDataSource {

	private static BillingDataSource mInstance = null;

	private BillingClient billingClient = null;

	private final List<String> consumSkus = new ArrayList<>();

	private final Map<String, ProductDetails> skuDetails = new HashMap<>();

	/**
	 * sku -> order id of the owned, unconsumed purchases found by the last refresh.
	 */
	private Map<String, String> noRewardOrders = new LinkedHashMap<>();

	public static BillingDataSource getInstance() {
		if (mInstance == null) {
			mInstance = new BillingDataSource();
		}
		return mInstance;
	}

	/**
	 * Connects and listens for purchases. Once connected, the details of the known skus and the
	 * owned purchases are fetched.
	 */
	public void init(Application application) {
		// Every purchase update, including the result of launchBillingFlow, arrives in
		// onPurchasesUpdated.
		billingClient = new BillingClient(application, this::onPurchasesUpdated);
		billingClient.startConnection((responseCode, unused) -> {
			// A failed connection fetches nothing, so skuDetails stays empty and every launch
			// reports ITEM_UNAVAILABLE.
			if (responseCode == BillingClient.OK) {
				updateDetaels();
				refreshPurchasesAsync();
			}
		});
	}

	private void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
		// A cancel arrives as USER_CANCELED with no list and becomes a failed payment carrying
		// that code, 1.
		if (responseCode != BillingClient.OK || purchases == null) {
			GoogleSdk.isPaySuccesse(false, responseCode);
			return;
		}
		for (Purchase purchase : purchases) {
			// With several purchases, these shared fields end up describing the last one.
			GoogleSdk.orderId = purchase.getOrderId();
			GoogleSdk.originalJson = purchase.getOriginalJson();
			GoogleSdk.getInstance().purchase = purchase;
			consume(purchase);
		}
	}

	private void consume(Purchase purchase) {
		// Only success or failure is passed on; the response code and token are dropped.
		billingClient.consume(purchase.getPurchaseToken(),
				(responseCode, token) -> GoogleSdk.consumSkuState(responseCode == BillingClient.OK));
	}

	public void addConsumSku(String sku) {
		// Duplicates are skipped, so each sku is queried once.
		if (!consumSkus.contains(sku)) {
			consumSkus.add(sku);
		}
	}

	public void updateDetaels() {
		// Details that come back overwrite same-sku entries; a failed query leaves the earlier
		// ones in place.
		billingClient.queryProductDetails(new ArrayList<>(consumSkus), (responseCode, details) -> {
			if (responseCode == BillingClient.OK) {
				for (ProductDetails detail : details) {
					skuDetails.put(detail.getSku(), detail);
				}
			}
		});
	}

	public ProductDetails getSkuDetails(String sku) {
		return skuDetails.get(sku);
	}

	public String getNowSkuPrice(String sku) {
		ProductDetails detail = skuDetails.get(sku);
		// Empty string, not null, for a sku whose details never arrived.
		return detail == null ? "" : detail.getOneTimePurchaseOfferDetails().getFormattedPrice();
	}

	public String getNowSkuTitle(String sku) {
		ProductDetails detail = skuDetails.get(sku);
		return detail == null ? "" : detail.getTitle();
	}

	/**
	 * userId and orderId go with the purchase and come back in its JSON.
	 */
	public void launchBillingFlow(Activity activity, String sku, String userId, String orderId) {
		ProductDetails detail = skuDetails.get(sku);
		if (detail == null) {
			GoogleSdk.isPaySuccesse(false, BillingClient.ITEM_UNAVAILABLE);
			return;
		}
		billingClient.launchBillingFlow(activity, detail, userId, orderId);
	}

	public void consumeInappPurchase(String sku) {
		// Consumes only the first owned purchase of the sku; when none is owned, failure is
		// reported.
		billingClient.queryPurchases((responseCode, purchases) -> {
			for (Purchase purchase : purchases) {
				if (purchase.getSku().equals(sku)) {
					consume(purchase);
					return;
				}
			}
			GoogleSdk.consumSkuState(false);
		});
	}

	public void refreshPurchasesAsync() {
		billingClient.queryPurchases((responseCode, purchases) -> {
			// A new map replaces the old one whole, so a failed query leaves no orders. A sku
			// owned twice keeps its later order id, in its first position.
			Map<String, String> orders = new LinkedHashMap<>();
			if (responseCode == BillingClient.OK) {
				for (Purchase purchase : purchases) {
					orders.put(purchase.getSku(), purchase.getOrderId());
				}
			}
			noRewardOrders = orders;
		});
	}

	public void buyButNoReward() {
		// Hands over what the last refresh found; it doesn't refresh by itself.
		GoogleSdk.setTargetSkus(noRewardOrders);
	}
}
