package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad listener: every event does nothing unless overridden.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
