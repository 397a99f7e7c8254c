package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Heyzap SDK: starting it logs the publisher id and fetches an interstitial.
 */
public class HeyzapAds {
	public interface OnStatusListener {
		void onShow(String tag);
		void onClick(String tag);
		void onHide(String tag);
		void onFailedToShow(String tag);
		void onAvailable(String tag);
		void onFailedToFetch(String tag);
		void onAudioStarted();
		void onAudioFinished();
	}

	public static void start(String publisherId, Activity activity) {
		Log.i("HeyzapAds", "start " + publisherId);
		InterstitialAd.fetch();
	}
}
