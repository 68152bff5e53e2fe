/*
 * Stand-in for Google Play Billing (not served by Maven Central): the details of a product.
 */
package com.android.billingclient.api;

public class m {

	/** A one-time purchase offer. */
	public static class Offer {
		private final String formattedPrice;
		private final String currencyCode;

		Offer(String formattedPrice, String currencyCode) {
			this.formattedPrice = formattedPrice;
			this.currencyCode = currencyCode;
		}

		/** The formatted price, such as "$4.99". */
		public String a() {
			return formattedPrice;
		}

		/** The ISO 4217 currency code. */
		public String b() {
			return currencyCode;
		}
	}

	private final String sku;
	private final String title;
	private final Offer offer;

	m(String sku, String title, String formattedPrice, String currencyCode) {
		this.sku = sku;
		this.title = title;
		this.offer = new Offer(formattedPrice, currencyCode);
	}

	public String getSku() {
		return sku;
	}

	public Offer b() {
		return offer;
	}

	/** The title. */
	public String e() {
		return title;
	}
}
