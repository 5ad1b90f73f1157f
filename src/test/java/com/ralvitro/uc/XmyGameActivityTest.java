/*
 * Starts the game activity through StartedGame and checks what its start sets up: landscape, the
 * pay bridge's activity, the SDK settings and ids, and the recharge table.
 */
package com.ralvitro.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.pm.ActivityInfo;

import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;

import com.lanbera.fileWriteRead.XXfileWriteReadIO;
import com.lanbera.nativegame.ShadowPayNativeConfig;
import com.lanbera.pay.PayNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XmyGameActivityTest extends StartedGame {

	@Test
	public void startLocksLandscapeSetsUpTheSdkAndRegistersTheBridge() {
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertSame(activity, XmyPayActivity.getActInstance());
		assertEquals(UCOrientation.LANDSCAPE, sdk.orientation);
		assertEquals(UCLoginFaceType.USE_WIDGET, sdk.loginUISwitch);
		assertEquals(ShadowPayNativeConfig.cpId, sdk.gameParamInfo.getCpId());
		assertEquals(ShadowPayNativeConfig.gameId, sdk.gameParamInfo.getGameId());
		assertEquals(ShadowPayNativeConfig.serverId, sdk.gameParamInfo.getServerId());
		// The table StartedGame wrote has been loaded, so key 2 gives 300.
		assertEquals(300, PayNative.getGameRechage(2));

		// With an empty recharge table and a fresh SDK, a second start still registers the new
		// activity and still initialises the SDK with the configured ids.
		XXfileWriteReadIO.fileIOwrite("", "recharge.bin");
		UCGameSDK.reset();
		XmyGameActivity again = Robolectric.buildActivity(XmyGameActivity.class).setup().get();
		assertSame(again, XmyPayActivity.getActInstance());
		assertEquals(ShadowPayNativeConfig.cpId, UCGameSDK.defaultSDK().gameParamInfo.getCpId());
	}
}
