/*
 * Stand-in for Google Play Billing (not served by Maven Central): a purchase.
 */
package com.android.billingclient.api;

public class Purchase {

	private final String sku;
	private final String orderId;
	private final String purchaseToken;
	private final String originalJson;
	boolean consumed = false;

	Purchase(String sku, String orderId, String purchaseToken, String originalJson) {
		this.sku = sku;
		this.orderId = orderId;
		this.purchaseToken = purchaseToken;
		this.originalJson = originalJson;
	}

	public String getSku() {
		// The real Purchase gives a list through getProducts instead.
		return sku;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPurchaseToken() {
		return purchaseToken;
	}

	public String getOriginalJson() {
		return originalJson;
	}
}
