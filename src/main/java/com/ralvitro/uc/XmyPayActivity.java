/*
 * Serves native code as its PayInterface for UCGameSDK payments. setJavaActivity stores the host
 * activity, builds this object (whose constructor loads the recharge table into a static map),
 * locks landscape, initializes the SDK and registers with PayNative. Payment runs
 * setRechargeMessage, which parses the order fields, then openPay, which posts to the UI thread,
 * then startPay, which looks up the price by goods index and calls the SDK. The logout listener
 * sends the player back to login through loginComm. SDK calls use the stored host activity, not
 * this object.
 */
package com.ralvitro.uc;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.Log;

import cn.uc.gamesdk.IUCBindGuest;
import cn.uc.gamesdk.UCBindGuestResult;
import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.lanbera.login.loginComm;
import com.lanbera.pay.PayInterface;
import com.lanbera.pay.PayNative;
import com.lanbera.pay.PayNativeConfig;
import com.lanbera.update.Config;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XmyPayActivity extends Activity implements PayInterface  {
	/**
	 * Maps a recharge id to {game currency amount, RMB price}. The map is static, so every
	 * instance shares it, and building a new instance adds to it or overwrites entries.
	 */
	private static Map<Integer,float[]> m_mapValue = new HashMap<Integer, float[]>();
	private static XmyPayActivity selfInstance;
	private String  mOrderInfo = null;
	private int mGoodsIndex = 0;
	private String mUserID = "";
	private int mSectionID =0;
	private String mOrderID = "";
	private static Activity actInstance;
 	/**
 	 * Only IOException is caught here. A malformed entry throws a runtime exception out of the
 	 * constructor.
 	 */
 	public XmyPayActivity(){
		try {
			initMap();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
 	/**
 	 * Returns null until setJavaActivity has run.
 	 */
 	public static Activity getActInstance(){
 		return actInstance;
 	}
	public static Object getJavaActivity() {
		Log.d("XmyPayActivity", "get JavaActivity before new");
		Log.d("XmyPayActivity", "get JavaActivity");
		return selfInstance;
	}

	/**
	 * actInstance must be set before initSDK, which passes it to the SDK. PayNative is given the
	 * object only after initialization.
	 */
	public static void setJavaActivity(Activity Activityinstance) {
		actInstance = Activityinstance;
		selfInstance = new XmyPayActivity();
		// 锁定屏幕
		actInstance.setRequestedOrientation(
				ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		selfInstance.initSDK();		
		
		PayNative.setM_interface(selfInstance);
	}
 
	public int getGameRechage(int key) {
		float[] value = m_mapValue.get(key);
		if (value != null) {
			// The amount is truncated to int, so 60.0 gives 60. A missing key gives -1.
			return (int)value[0];
		}else {
			return -1;
		}
	}
	public float getRMBRechage(int key){
		float[] value = m_mapValue.get(key);
		if (value != null) {
			return value[1];
		} else {
			// startPay treats any negative price as missing, so a price of 0 still goes through.
			return -1.0f;
		}
	}
	/**
	 * Only the first line of the file is read. Entries are "gold_rmb_id" joined by '|'. For
	 * example, "60_6_1|300_30_2" maps key 1 to {60, 6} and key 2 to {300, 30}. A repeated id keeps
	 * the last entry. An empty file leaves the map as it is.
	 */
	public void initMap() throws IOException{
		// A missing file throws here, before the try, and the exception propagates to the
		// constructor.
		BufferedReader br = new BufferedReader(new FileReader(Config.SD_RECHARGE_PATH));
		try {
			String  data = br.readLine();
			if (data == null) {
				return;
			}
			 //分解出元元宝
			  
			String[] temp = data.split("[|]");
			int len = temp.length;
			for(int j=0;j<len;j++){
				// Each entry needs at least three underscore-separated parts: two floats and then
				// an int id.
				String[] row = temp[j].split("_");
				float[] value = new float[2];
				value[0] = Float.valueOf(row[0]);//游戏元宝
				value[1] = Float.valueOf(row[1]);//人民币
				int key = Integer.valueOf(row[2]);//id
				m_mapValue.put(key, value);
			}
		} catch (FileNotFoundException e) {
				e.printStackTrace();
				throw e;
		} finally{
			  
			br.close();
		}
	}
	public void initSDK() {
		int cpId = PayNativeConfig.getCpId();
		int gameId = PayNativeConfig.getGameId();
		int serverId =PayNativeConfig.getServerId();
		GameParamInfo gpi = new GameParamInfo();
		gpi.setCpId(cpId);
		gpi.setGameId(gameId);
		gpi.setServerId(serverId);
		// Settings and the logout listener are applied before initSDK. The init callback only
		// prints the message and ignores the code.
		gpi.setFeatureSwitch(new FeatureSwitch(true, false));
		try {
			// 全局方法，横屏
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
			// 账号注销回调
			UCGameSDK.defaultSDK().setLogoutNotifyListener(logoutListener);
			UCGameSDK.defaultSDK().setLoginUISwitch(UCLoginFaceType.USE_WIDGET);
			// 游戏context，LogLevel，设置SDK是否处于调试模式,gpi
			UCGameSDK.defaultSDK().initSDK(actInstance, UCLogLevel.DEBUG, false, gpi,
			 			new UCCallbackListener<String>() {
							public void callback(int code, String msg) {
								System.out.println("msg:" + msg);
								
								switch (code) {
									default:
	 									break;
								}
							}
						});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		

		
	}
	IUCBindGuest ucBindGuest = new IUCBindGuest() {
		// Reports success for any guest sid without inspecting it.
		public UCBindGuestResult bind(String guestSid) {
			UCBindGuestResult result = new UCBindGuestResult();
			result.setSuccess(true);
			return result;
		};
	};

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		try {
			// Shows the button at 100.0, 50.0, while loginComm.suspendIcon uses 22.0.
			UCGameSDK.defaultSDK().showFloatButton(actInstance, 100.0, 50.0, true);
		} catch (UCCallbackListenerNullException e) {

		}
	}
	UCCallbackListener<String> logoutListener = new UCCallbackListener<String>() {

		@Override
		public void callback(int statuscode, String data) {
			// Both -11 and 0 start a fresh login; other codes are ignored.
			switch (statuscode) {
			case -11:
				// 已切换账号，游戏需要重新登录
				loginComm.loginUCSdk();

				break;
			case 0:
				// 账号已注销，重新登录
				loginComm.loginUCSdk();

				break;
			}
		}
	};
	protected void onDestroy() {
		super.onDestroy();
		UCGameSDK.defaultSDK().destoryFloatButton(this);
	}
	
	public void openPay(){
		// The same runnable is reused each time. It reads the fields when it runs, so it uses the
		// latest values from setRechargeMessage.
		actInstance.runOnUiThread(runFirst);
	}
	//充值runnable
		private Runnable  runFirst = new Runnable() {
			public void run() {
				Log.d("IpayThread", "runFirst");

				 startPay();
			}
		};
	public void responseMessage(String msg) {
		Log.d("response",msg);
		// The message is logged, and the parse only detects invalid JSON by printing a trace.
		try {
			JSONObject jsonReceiver = new JSONObject(msg);
			
	 		
		} catch (JSONException e) {
	 		e.printStackTrace();
		}
	}
	/**
	 * A message that fails to parse or lacks a field opens no payment.
	 */
	public void setRechargeMessage(String msg) {
		try {
			JSONObject jsonReceiver = new JSONObject(msg);
			// Fields are assigned one by one. If a later key is missing, earlier ones are already
			// updated; for example, without "OrderID" the new goods index is paired with the
			// previous order id.
			mGoodsIndex = jsonReceiver.getInt("goodsIndex");
			mUserID =  jsonReceiver.getString("USERID");
			mSectionID =jsonReceiver.getInt("curSection");
			mOrderID = jsonReceiver.getString("OrderID");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		openPay();
	}
	public void startPay(){
		// A goods index without a price in the recharge table opens no payment.
		if (getRMBRechage(mGoodsIndex) < 0) {
			return;
		}
		PaymentInfo paymentInfo = new PaymentInfo();
		paymentInfo.setAllowContinuousPay(true); // 是否允许连续充值（可选， 默认为false）
		// Joins the order fields with commas, e.g. user "u1", section 3 and order "A9" give
		// "u1,3,A9".
		paymentInfo.setCustomInfo(mUserID+","+mSectionID+","+mOrderID);
		paymentInfo.setRoleId(mUserID);        // 商家内的用户角色编号（可选,必须要区分大小写）
		paymentInfo.setServerId(PayNativeConfig.getServerId());           // 商家内的以服务器为单位的游戏编号（可选)
		// With the table in the initMap example, goods index 2 charges 30.0.
		paymentInfo.setAmount(getRMBRechage(mGoodsIndex)); // 支付金额
		 
		
		try {
			UCGameSDK.defaultSDK().pay(actInstance,paymentInfo, 
					new UCCallbackListener<OrderInfo>() {
							public void callback(int statuscode, OrderInfo info) {
								// Only status 0 with non-null info counts as paid. Nothing is
								// reported to native code in either case.
								if (statuscode == 0&&info != null) {
									//支付成功
									//商家订单编号
									String orderId = info.getOrderId();
									//支付金额
									float orderAmount = info.getOrderAmount();
									
									//支付方式编号
									int payWay = info.getPayWay();
									
									//支付方式名称
									String payWayName = info.getPayWayName();
									
									
									
								}
							}
						});
				} catch (UCCallbackListenerNullException e1) {
					
				}
	}
}
