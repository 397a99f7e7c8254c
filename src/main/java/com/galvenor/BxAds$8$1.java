package com.galvenor;

import com.heyzap.sdk.ads.HeyzapAds;

/**
 * Heyzap status listener that mirrors the AdMob interstitial listener's flag handling.
 */
class BxAds$8$1 implements HeyzapAds.OnStatusListener {
	final BxAds$8 outer;
	
	BxAds$8$1(BxAds$8 outer) {
		this.outer = outer;
	}

	@Override public void onAudioFinished(){
	}
	@Override public void onAudioStarted(){
	}
	@Override public void onFailedToFetch(final String model){
	}
	
	@Override public void onAvailable(final String model){
		// Only marks the ad for exit use when no on-exit ad is already showing.
		if(BxAds._adShowingOnExit == 0)
			BxAds._heyzapOnExit = 1;
	}
	
	@Override public void onHide(final String model)
	{
		BxAds._heyzapOnExit = 0;
		BxAds.OnInterstitialHide();
		BxAds.GooglePlayServicesLogin();
	}
	
	/**
	 * After a click the ad is no longer reserved for exit.
	 */
	@Override public void onClick(final String model){
		BxAds._heyzapOnExit = 0;
	}
	
	@Override public void onFailedToShow(final String model){
	}
	
	@Override public void onShow(final String model){
		BxAds.OnInterstitialSuccesfullyShowed();
	}
}
