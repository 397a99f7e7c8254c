package com.galvenor;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One-shot timer task: it hands sign-in to the UI thread, then cancels its timer whether or not
 * posting succeeded.
 */
class BxAds$31 extends TimerTask {
	
	private final Timer timerGoogleLogin;
	
	BxAds$31(Timer timerGoogleLogin) {
		this.timerGoogleLogin 	= timerGoogleLogin;
	}
	
	@Override
	public void run() {
		try {
			BxAds._mainActivity.runOnUiThread(new BxAds$31$1(this));
			timerGoogleLogin.cancel();
		} catch (Exception e) {
			timerGoogleLogin.cancel();
		}        	
	}
}
