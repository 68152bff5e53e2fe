/*
 * Tests purchases through GoogleSdk against BillingClient, with three products on sale and
 * registered as one |-separated string: prices, the pay flow's scripts, unrewarded-order reports
 * and prices parsed into buy events.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;

import org.cocos2dx.javascript.SDK.GameBridge;
import org.cocos2dx.javascript.SDK.GoogleSdk.GoogleSdk;
import org.junit.Before;
import org.junit.Test;

public class PaymentTest extends AppTest {

	@Before
	public void sellGems() {
		BillingClient.addProduct("gem_1", "Gems", "$4.99", "USD");
		BillingClient.addProduct("gem_2", "Big gems", "¥120", "JPY");
		BillingClient.addProduct("gem_3", "Chest", "1.234,56 €", "EUR");
		GoogleSdk.addSku("gem_1|gem_2|gem_3");
	}

	@Test
	public void pricesAndTitlesOfAddedSkus() {
		assertEquals("$4.99", GoogleSdk.getPrice("gem_1"));
		assertEquals("Big gems", GoogleSdk.getTitle("gem_2"));
		assertEquals("", GoogleSdk.getPrice("unknown"));
	}

	@Test
	public void openPayIsUnpaidUntilTheStorePays() {
		GoogleSdk.openPay("gem_1", "u1", "o1");
		// BillingClient doesn't pay until setPays(true), so the flow ends USER_CANCELED: "0", the
		// sku and code 1.
		assertEquals("NativeBridge.GoogleSdk.payResponse(\"0\",\"gem_1\",1);", lastScript());

		BillingClient.setPays(true);
		GoogleSdk.openPay("gem_1", "u1", "o1");
		assertEquals("NativeBridge.GoogleSdk.payResponse(\"1\",\"gem_1\");", lastScript());
		assertNotNull(GoogleSdk.getInstance().purchase);
		assertTrue(GoogleSdk.getOriginalJson().contains("\"orderId\":\"" + GoogleSdk.orderId + "\""));
		assertTrue(GoogleSdk.getOriginalJson().contains("\"obfuscatedProfileId\":\"o1\""));
	}

	@Test
	public void openPayOfAnEmptyOrUnknownSku() {
		GoogleSdk.openPay("", "u1", "o1");
		// An empty sku never reaches billing; an unknown one fails in BillingDataSource with
		// ITEM_UNAVAILABLE, 4.
		assertEquals("NativeBridge.GoogleSdk.payResponse(\"0\",\"null\",-1777);", lastScript());
		GoogleSdk.openPay("unknown", "u1", "o1");
		assertEquals("NativeBridge.GoogleSdk.payResponse(\"0\",\"unknown\",4);", lastScript());
	}

	@Test
	public void ordersBoughtEarlierAreReportedUntilConsumed() {
		Purchase earlier = BillingClient.addOwnedPurchase("gem_2");
		// gem_1 was never bought, so consuming it fails with "0"; gem_2 stays owned.
		GoogleSdk.consumSku("gem_1");
		assertEquals("NativeBridge.GoogleSdk.payResponse(\"0\",\"gem_1\");", lastScript());
		GoogleSdk.isHaveNoSentRewardSku();
		// Entry 0 is the failed consume; then the owned gem_2 is reported with its order id, and
		// the closing response follows.
		assertEquals(Arrays.asList("NativeBridge.GoogleSdk.addAnomalyOrder(\"gem_2\",\"" + earlier.getOrderId() + "\");",
				"NativeBridge.GoogleSdk.buyButNoRewardResponse();"), scripts().subList(1, 3));

		GoogleSdk.consumSku("gem_2");
		assertEquals("NativeBridge.GoogleSdk.payResponse(\"1\",\"gem_2\");", lastScript());
		GoogleSdk.isHaveNoSentRewardSku();
		// Once gem_2 is consumed nothing is owned, so the check adds only the closing response: 1
		// + 2 + 1 + 1 = 5 scripts.
		assertEquals(5, scripts().size());
		assertEquals("NativeBridge.GoogleSdk.buyButNoRewardResponse();", lastScript());
	}

	@Test
	public void buyEventReadsThePrice() {
		GameBridge.userBuyGoods("gem_1");
		GameBridge.userBuyGoods("gem_2");
		GameBridge.userBuyGoods("gem_3");
		assertTrue(logs(FirebaseAnalytics.TAG).get(0).contains("value=4.99"));
		assertTrue(logs(FirebaseAnalytics.TAG).get(1).contains("value=120.0"));
		// Formatted prices become numbers: "$4.99" gives 4.99, "¥120" gives 120.0, and "1.234,56
		// €", with dot grouping and comma decimals, gives 1234.56.
		assertTrue(logs(FirebaseAnalytics.TAG).get(2).contains("value=1234.56"));
	}
}
