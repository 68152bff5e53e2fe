/*
 * Stand-in for Google Play Billing (not served by Maven Central): the details of a product.
 */
package com.android.billingclient.api;

public class ProductDetails {

	public static class OneTimePurchaseOfferDetails {
		private final String formattedPrice;
		private final String currencyCode;

		OneTimePurchaseOfferDetails(String formattedPrice, String currencyCode) {
			this.formattedPrice = formattedPrice;
			this.currencyCode = currencyCode;
		}

		/** Such as "$4.99". */
		public String getFormattedPrice() {
			return formattedPrice;
		}

		/** ISO 4217. */
		public String getPriceCurrencyCode() {
			return currencyCode;
		}
	}

	private final String sku;
	private final String title;
	private final OneTimePurchaseOfferDetails offer;

	ProductDetails(String sku, String title, String formattedPrice, String currencyCode) {
		this.sku = sku;
		this.title = title;
		this.offer = new OneTimePurchaseOfferDetails(formattedPrice, currencyCode);
	}

	public String getSku() {
		return sku;
	}

	public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
		// Never null here; the real method gives null for products without a one-time offer, such
		// as subscriptions.
		return offer;
	}

	public String getTitle() {
		return title;
	}
}
