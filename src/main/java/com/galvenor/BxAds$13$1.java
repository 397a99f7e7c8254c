package com.galvenor;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Interstitial listener that keeps BxAds' availability and on-exit flags in sync.
 */
class BxAds$13$1 extends AdListener
{
    final com.galvenor.BxAds$13 outer;

    BxAds$13$1(com.galvenor.BxAds$13 outer)
    {
        this.outer = outer;
    }

    public void onAdLoaded()
    {
        BxAds._isAdMobInterstitialAvailable = 1;
        // The ad is only marked for exit use when no on-exit ad is already showing.
        if(BxAds._adShowingOnExit == 0)
            BxAds._admobOnExit = 1;
    }

    /**
     * After closing, the ad is no longer usable on exit and sign-in is attempted again.
     */
    public void onAdClosed()
    {
        BxAds.OnInterstitialHide();
        BxAds._admobOnExit = 0;
        BxAds.GooglePlayServicesLogin();
    }

    public void onAdFailedToLoad(int errorCode)
    {
        Log.i("ADMOB", (new StringBuilder(" INTESTITIAL - onAdFailedToLoad - errorCode = ")).append(Integer.toString(errorCode)).append("\nList: ").append(Integer.toString(0)).append("-").append(Integer.toString(1)).append("-").append(Integer.toString(2)).append("-").append(Integer.toString(3)).toString());
    }

    public void onAdOpened()
    {
        BxAds.OnInterstitialSuccesfullyShowed();
    }

    public void onAdLeftApplication()
    {
    }
}
