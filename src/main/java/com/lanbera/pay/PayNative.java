package com.lanbera.pay;

/**
 * Called by the native game through JNI; each call goes to the PayInterface registered with
 * setM_interface.
 */
public class PayNative {

	private static PayInterface m_interface;

	public static void setM_interface(PayInterface payInterface) {
		m_interface = payInterface;
	}

	public static void setRechargeMessage(String msg) {
		m_interface.setRechargeMessage(msg);
	}

	public static void responseMessage(String msg) {
		m_interface.responseMessage(msg);
	}

	public static int getGameRechage(int key) {
		return m_interface.getGameRechage(key);
	}

	public static float getRMBRechage(int key) {
		return m_interface.getRMBRechage(key);
	}
}
