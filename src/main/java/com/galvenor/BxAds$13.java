package com.galvenor;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Creates and starts loading the interstitial; this replaces any earlier instance stored in BxAds.
 */
class BxAds$13 implements Runnable {
	private final String interstitialId;
	 
	BxAds$13(String interstitialId) {
		this.interstitialId = interstitialId;	
	}
	
	@Override
	public void run() {
		BxAds._adMobInterstitial = new InterstitialAd(BxAds._mainActivity);
		BxAds._adMobInterstitial.setAdUnitId(interstitialId);
		AdRequest adRequest =  new AdRequest.Builder().build();
		BxAds._adMobInterstitial.loadAd(adRequest);
		// The listener is attached after loadAd, so it relies on the load not finishing before
		// this line.
		BxAds._adMobInterstitial.setAdListener(new BxAds$13$1(this));
	}
};
