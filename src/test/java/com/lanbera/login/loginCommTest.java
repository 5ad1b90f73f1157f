/*
 * Drives loginComm against the recording SDK from StartedGame and checks, through
 * ShadowLoginComm's list, what it sends to the native game for login, logout, user centre, exit
 * and account cancel.
 */
package com.lanbera.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.lanbera.nativegame.ShadowLoginComm;
import com.ralvitro.uc.StartedGame;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class loginCommTest extends StartedGame {

	@Test
	public void successfulLoginSendsTheSidAndShowsTheFloatButton() {
		// The game must get the sid with empty, not null, name and label, and channel 13, and the
		// float button must be shown at (100, 22).
		sdk.setLoginResult(0, "sid1");
		loginComm.startLogin(0);
		assertEquals(Arrays.asList("loginResponse(0,sid1,,,13)"), ShadowLoginComm.calls);
		assertTrue(sdk.floatButtonCreated);
		assertTrue(sdk.floatButtonVisible);
		assertEquals(100.0, sdk.floatButtonX, 0);
		assertEquals(22.0, sdk.floatButtonY, 0);
	}

	@Test
	public void failedLoginsSendMinusOneAndOtherCodesNothing() {
		// Only two of these three codes send -1; the third sends nothing, and none of them creates
		// a float button.
		for (int code : new int[] { -600, -10, -5 }) {
			sdk.setLoginResult(code, null);
			loginComm.startLogin(0);
		}
		assertEquals(Collections.nCopies(2, "loginResponse(-1,,,,13)"), ShadowLoginComm.calls);
		assertFalse(sdk.floatButtonCreated);
	}

	@Test
	public void typeOneLogsOutAndOtherTypesDoNothing() {
		sdk.setLoginResult(0, "sid1");
		loginComm.startLogin(0);
		// Cleared so that only calls after the first login count.
		ShadowLoginComm.calls.clear();
		sdk.setLoginResult(-600, null);
		// Type 2 neither logs out nor logs in, even though a login would now fail: sid1 stays and
		// nothing is sent.
		loginComm.startLogin(2);
		assertEquals("sid1", sdk.getSid());
		assertTrue(ShadowLoginComm.calls.isEmpty());
		loginComm.startLogin(1);
		assertNull(sdk.getSid());
	}

	@Test
	public void logoutAndAccountSwitchNoticesStartAFreshLogin() {
		sdk.setLoginResult(0, "sid2");
		// Two of these three notices log in again, and each is answered with sid2.
		sdk.logoutListener.callback(0, "");
		sdk.logoutListener.callback(-11, "");
		sdk.logoutListener.callback(-2, "");
		assertEquals(Collections.nCopies(2, "loginResponse(0,sid2,,,13)"), ShadowLoginComm.calls);
	}

	@Test
	public void settingOpensTheUserCentre() {
		loginComm.setting(1);
		assertTrue(sdk.userCenterOpened);
	}

	@Test
	public void exitDialogConfirmExitsTheSdkThenTheGameAndCancelDoesNeither() {
		loginComm.DoExit();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("系统提示", shadowOf(dialog).getTitle());
		assertEquals("退出游戏", shadowOf(dialog).getMessage());
		assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
		// The neutral button, labelled cancel, must neither exit the SDK nor tell the game; idling
		// the main looper first runs anything the click posted.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(sdk.exited);
		assertTrue(ShadowLoginComm.calls.isEmpty());

		loginComm.DoExit();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		// Confirm sits on the negative button, and it both exits the SDK and sends exitGame once.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(sdk.exited);
		assertEquals(Arrays.asList("exitGame"), ShadowLoginComm.calls);
	}

	@Test
	public void cancelledAccountIsSentToTheGame() {
		loginComm.DoCancelledAccount();
		assertEquals(Arrays.asList("CancelledAccount"), ShadowLoginComm.calls);
	}
}
