package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Heyzap's interstitial: a fetch becomes available later on the main looper, and
 * displaying it reports it shown, then hidden on the next turn of the looper.
 */
public class InterstitialAd {
	private static final String TAG = "interstitial";
	private static HeyzapAds.OnStatusListener sListener;
	private static boolean sAvailable = false;

	public static void setOnStatusListener(HeyzapAds.OnStatusListener listener) {
		sListener = listener;
	}

	/**
	 * Always becomes available, where a real fetch can fail.
	 */
	static void fetch() {
		new Handler(Looper.getMainLooper()).post(() -> {
			sAvailable = true;
			if (sListener != null) sListener.onAvailable(TAG);
		});
	}

	public static void display(Activity activity) {
		if (!sAvailable) {
			sListener.onFailedToShow(TAG);
			return;
		}
		sAvailable = false;
		sListener.onShow(TAG);
		new Handler(Looper.getMainLooper()).post(() -> sListener.onHide(TAG));
	}
}
