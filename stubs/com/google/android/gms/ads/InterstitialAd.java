package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AdMob interstitial: its load succeeds later on the main looper, and showing a
 * loaded ad reports it opened, then closed on the next turn of the looper.
 */
public class InterstitialAd {
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	private AdListener mAdListener = new AdListener() {};
	private boolean mLoaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		mAdListener = adListener;
	}

	/**
	 * Always loads, unlike AdMob, where loads can fail.
	 */
	public void loadAd(AdRequest adRequest) {
		mMainHandler.post(() -> {
			mLoaded = true;
			mAdListener.onAdLoaded();
		});
	}

	public void show() {
		if (!mLoaded) return;
		mLoaded = false;
		mAdListener.onAdOpened();
		mMainHandler.post(() -> mAdListener.onAdClosed());
	}
}
