/*
 * Declares static JNI methods that supply the game, CP and server IDs and three appback strings;
 * none of them has a Java body.
 */
package com.lanbera.pay;

public class PayNativeConfig {
	
	// 游戏ID
	public static native int getGameId();
	
	public static native int getCpId();
	// 服务器ID
	public static native int getServerId();
	
	public static native String getAppback2();
	
	public static native String getAppback3();
	
	public static native String getAppback4();
}
