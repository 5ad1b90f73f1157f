// Stand-in for the native game library (engine and game, not rebuilt): answers the native methods of the Java side for tests.
package com.lanbera.nativegame;

import com.lanbera.pay.PayNativeConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The ids that the native game's configuration gives; a test may set them. */
@Implements(PayNativeConfig.class)
public class ShadowPayNativeConfig {
	public static int cpId = 20001;
	public static int gameId = 30002;
	public static int serverId = 40003;

	@Implementation
	protected static int getCpId() {
		return cpId;
	}

	@Implementation
	protected static int getGameId() {
		return gameId;
	}

	@Implementation
	protected static int getServerId() {
		return serverId;
	}
}
