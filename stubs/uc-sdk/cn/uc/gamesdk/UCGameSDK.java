// Stand-in for the UC game SDK (not served by any registry): not the real SDK, only the members the game calls.
package cn.uc.gamesdk;

import android.app.Activity;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

/**
 * Sign-in, user centre, float button and payment are not rebuilt: the SDK keeps what the game gives
 * it, for a test to read, and answers a login or a payment as a test's own call sets.
 */
public class UCGameSDK {
	private static UCGameSDK sdk = new UCGameSDK();

	public UCOrientation orientation;
	public UCLoginFaceType loginUISwitch;
	public GameParamInfo gameParamInfo;
	public UCCallbackListener<String> logoutListener;
	public PaymentInfo lastPayment;
	public boolean floatButtonCreated;
	public double floatButtonX;
	public double floatButtonY;
	public boolean floatButtonVisible;
	public boolean userCenterOpened;
	public boolean exited;

	private int loginCode = -600;
	private String loginSid = null;
	private String sid = null;
	private boolean paid = false;
	private int orders = 0;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	/** A test's own call: a new SDK, as a freshly started game has. */
	public static void reset() {
		sdk = new UCGameSDK();
	}

	/** A test's own call: how the next logins are answered. */
	public void setLoginResult(int code, String sid) {
		loginCode = code;
		loginSid = sid;
	}

	/** A test's own call: whether payments are answered as paid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		logoutListener = listener;
	}

	public void setLoginUISwitch(UCLoginFaceType type) {
		loginUISwitch = type;
	}

	public void initSDK(Activity activity, UCLogLevel level, boolean debug, GameParamInfo gpi,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		gameParamInfo = gpi;
		listener.callback(0, "init");
	}

	public void login(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		sid = loginCode == 0 ? loginSid : null;
		listener.callback(loginCode, sid);
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		sid = null;
		if (logoutListener != null) {
			logoutListener.callback(0, "logout");
		}
	}

	public void enterUserCenter(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		userCenterOpened = true;
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		floatButtonCreated = true;
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible)
			throws UCCallbackListenerNullException {
		floatButtonX = x;
		floatButtonY = y;
		floatButtonVisible = visible;
	}

	public void destoryFloatButton(Activity activity) {
		floatButtonCreated = false;
		floatButtonVisible = false;
	}

	public void pay(Activity activity, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		lastPayment = info;
		if (paid) {
			listener.callback(0, new OrderInfo("order" + (++orders), info.getAmount()));
		} else {
			listener.callback(-500, null);
		}
	}

	public void exitSDK() {
		exited = true;
	}
}
