package com.ralvitro.uc;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher activity: loads the native game and hands itself to the UC bridge.
 */
public class XmyGameActivity extends Activity {

	static {
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		XmyPayActivity.setJavaActivity(this);
	}
}
