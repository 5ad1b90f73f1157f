/*
 * Connects native game code to UCGameSDK for login, logout, the user center, the floating button
 * and exit. Each SDK UI call is posted to the UI thread of XmyPayActivity.getActInstance(), so
 * XmyPayActivity.setJavaActivity must have run first. Results go back to native code through
 * loginResponse, exitGame and CancelledAccount. SDK listener exceptions are swallowed, so a failed
 * call reports nothing.
 */
package com.lanbera.login;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;

import com.ralvitro.uc.XmyPayActivity;

public class loginComm {

	/**
	 * Opens the SDK user center on the UI thread, and its result callback does nothing.
	 */
	public static void setting(int xxSocketState){
		XmyPayActivity.getActInstance().runOnUiThread(new Runnable() {
		public void run() {
		 try {
			UCGameSDK.defaultSDK().enterUserCenter(XmyPayActivity.getActInstance(),
			 new UCCallbackListener<String>() {
			 public void callback(int code, String msg) {
			 }
			 });
			 } catch (UCCallbackListenerNullException e) {
			 }
			 }
			 });
	}

	/**
	 * A type of 0 starts login and 1 logs out; any other value does nothing.
	 */
	public static void startLogin(int type) {
		if (type == 0) {
			loginUCSdk();
		} else if (type == 1) {
			try {
				UCGameSDK.defaultSDK().logout();
			} catch (UCCallbackListenerNullException e) {
			}
		}

	}

	public static void loginUCSdk() {
		XmyPayActivity.getActInstance().runOnUiThread(new Runnable() {
			public void run() {
				try {
					UCGameSDK.defaultSDK().login(XmyPayActivity.getActInstance(),
							new UCCallbackListener<String>() {

								@Override
								public void callback(int code, String msg) {
									// Code 0 reports success with the SDK session id and then
									// shows the floating button. Codes -600 and -10 report -1 with
									// an empty sid. Any other code reports nothing, and every
									// report passes channel id 13.
									if (code == 0) {
										// loginResponse的第一个参数0为登录成功，-1为登陆失败
										loginResponse(0, UCGameSDK
												.defaultSDK().getSid(), "", "",
												13);
										suspendIcon();
									}
									if (code == -600) {
										loginResponse(-1, "", "", "", 13);
									}
									if (code == -10) {
										loginResponse(-1, "", "", "", 13);
									}

								}
							});
				} catch (UCCallbackListenerNullException e) {

				}
			}
		});
	}

	public static void suspendIcon() {
		XmyPayActivity.getActInstance().runOnUiThread(new Runnable() {
			public void run() {
				try {
					UCGameSDK.defaultSDK().createFloatButton(
							XmyPayActivity.getActInstance(),
							new UCCallbackListener<String>() {

								public void callback(int code, String msg) {
								}
							});
					// The button must be created before it can be shown. It is placed at 100.0,
					// 22.0.
					UCGameSDK.defaultSDK().showFloatButton(
							XmyPayActivity.getActInstance(), 100.0, 22.0, true);// 设置悬浮按钮位置
				} catch (UCCallbackListenerNullException e) {
				} catch (UCFloatButtonCreateException e) {
				}
			}
		});
	}

	/**
	 * The SDK is shut down before native exitGame, so the SDK is released first.
	 */
	public static void exitUcGame() {
		UCGameSDK.defaultSDK().exitSDK();
		loginComm.exitGame();
	}

	public static void DoExit() {
		XmyPayActivity.getActInstance().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Only "确定" leads to exit, and it sits on the negative button. "取消" just closes
				// the dialog, and because the dialog is cancelable, back also closes it without
				// exiting.
				AlertDialog.Builder dig = new AlertDialog.Builder(
						XmyPayActivity.getActInstance()).setTitle("系统提示")
						.setMessage("退出游戏");
				dig.setCancelable(true);
				dig.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						loginComm.exitUcGame();
		 
					}
				}).setNeutralButton("取消",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				dig.show();
			}
		});
	}

	public static void DoCancelledAccount() {


		loginComm.CancelledAccount();
	}

	/**
	 * These native methods must be registered by a loaded native library; otherwise each call
	 * throws UnsatisfiedLinkError.
	 */
	public static native void CancelledAccount();

	public static native void loginResponse(int loginstate, String sid,
			String uname, String channelLabel, int channelID);

	public static native void exitGame();
}
