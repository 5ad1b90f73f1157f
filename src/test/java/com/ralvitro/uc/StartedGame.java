package com.ralvitro.uc;

import cn.uc.gamesdk.UCGameSDK;

import com.lanbera.fileWriteRead.XXfileWriteReadIO;
import com.lanbera.nativegame.ShadowLoginComm;

import java.io.File;

import org.junit.Before;
import org.robolectric.Robolectric;

/**
 * Starts the game as Android does, with a fresh SDK, no calls yet into the native game, and the
 * recharge table "60_6_1|300_30_2" on the SD card.
 */
public abstract class StartedGame {
	protected XmyGameActivity activity;
	protected UCGameSDK sdk;

	@Before
	public void startGame() {
		new File(XXfileWriteReadIO.USER_INFO_PATH).mkdirs();
		XXfileWriteReadIO.fileIOwrite("60_6_1|300_30_2", "recharge.bin");
		UCGameSDK.reset();
		ShadowLoginComm.calls.clear();
		activity = Robolectric.buildActivity(XmyGameActivity.class).setup().get();
		sdk = UCGameSDK.defaultSDK();
	}
}
