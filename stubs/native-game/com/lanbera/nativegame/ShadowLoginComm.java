// Stand-in for the native game library (engine and game, not rebuilt): answers the native methods of the Java side for tests.
package com.lanbera.nativegame;

import com.lanbera.login.loginComm;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Records each call that the Java side makes into the native game, for a test to read. */
@Implements(loginComm.class)
public class ShadowLoginComm {
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static void loginResponse(int loginstate, String sid, String uname,
			String channelLabel, int channelID) {
		calls.add("loginResponse(" + loginstate + "," + sid + "," + uname + "," + channelLabel
				+ "," + channelID + ")");
	}

	@Implementation
	protected static void exitGame() {
		calls.add("exitGame");
	}

	@Implementation
	protected static void CancelledAccount() {
		calls.add("CancelledAccount");
	}
}
