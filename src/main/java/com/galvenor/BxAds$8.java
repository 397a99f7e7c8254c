package com.galvenor;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;

/**
 * Starts Heyzap with the stored id and registers the interstitial status listener.
 */
class BxAds$8 implements Runnable {
	@Override
	public void run() {
		HeyzapAds.start(BxAds._heyzapId, BxAds._mainActivity);
		InterstitialAd.setOnStatusListener(new BxAds$8$1(this));
	}
};
