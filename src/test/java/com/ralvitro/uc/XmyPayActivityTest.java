/*
 * Checks the pay bridge behind PayNative: prices looked up in the SD recharge table, a recharge
 * message turned into a UC payment, and responses logged.
 */
package com.ralvitro.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.uc.gamesdk.info.PaymentInfo;

import com.lanbera.nativegame.ShadowPayNativeConfig;
import com.lanbera.pay.PayNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class XmyPayActivityTest extends StartedGame {

	@Test
	public void rechargePricesComeFromTheSdTableAndUnknownIdsGiveMinusOne() {
		// From the table 60_6_1|300_30_2, key 2 gives 300 and 30.0, key 1 gives 60, and key 7,
		// which is not in it, gives -1 for both.
		assertEquals(300, PayNative.getGameRechage(2));
		assertEquals(30.0f, PayNative.getRMBRechage(2), 0f);
		assertEquals(60, PayNative.getGameRechage(1));
		assertEquals(-1, PayNative.getGameRechage(7));
		assertEquals(-1.0f, PayNative.getRMBRechage(7), 0f);
	}

	@Test
	public void rechargeMessageOpensUcPaymentAndNoneForABadMessageOrUnknownGoods() {
		PayNative.setRechargeMessage("{\"goodsIndex\":2,\"USERID\":\"u1\",\"curSection\":3,\"OrderID\":\"A9\"}");
		PaymentInfo first = sdk.lastPayment;
		assertEquals(30.0f, first.getAmount(), 0f);
		// The custom info joins USERID, curSection and OrderID with commas; the amount is the 30.0
		// price of goods 2.
		assertEquals("u1,3,A9", first.getCustomInfo());
		assertEquals("u1", first.getRoleId());
		assertEquals(ShadowPayNativeConfig.serverId, first.getServerId());
		assertTrue(first.isAllowContinuousPay());

		// Truncated JSON, a JSON array and unknown goods 7 each open no payment, so the last
		// payment stays the first.
		PayNative.setRechargeMessage("{\"goodsIndex\":");
		PayNative.setRechargeMessage("[2]");
		PayNative.setRechargeMessage("{\"goodsIndex\":7,\"USERID\":\"u1\",\"curSection\":3,\"OrderID\":\"B1\"}");
		assertSame(first, sdk.lastPayment);
	}

	@Test
	public void responseMessageIsLoggedAndBadJsonDoesNotThrow() {
		XmyPayActivity bridge = (XmyPayActivity) XmyPayActivity.getJavaActivity();
		bridge.responseMessage("{\"code\":0}");
		bridge.responseMessage("{bad");
		assertEquals("{\"code\":0}", ShadowLog.getLogsForTag("response").get(0).msg);
		assertEquals("{bad", ShadowLog.getLogsForTag("response").get(1).msg);
	}
}
