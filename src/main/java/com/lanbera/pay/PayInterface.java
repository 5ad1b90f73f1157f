package com.lanbera.pay;

/**
 * The payment calls that the native game makes through PayNative.
 */
public interface PayInterface {

	public void setRechargeMessage(String msg);

	public void responseMessage(String msg);

	public int getGameRechage(int key);

	public float getRMBRechage(int key);
}
