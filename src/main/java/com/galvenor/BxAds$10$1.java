package com.galvenor;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Banner listener that only logs load results.
 */
class BxAds$10$1 extends AdListener {
    final com.galvenor.BxAds$10 outer;

    BxAds$10$1(com.galvenor.BxAds$10 outer)
    {
        this.outer = outer;
    }

    public void onAdLoaded()
    {
        Log.i("ADMOB", "onAdLoaded ");
    }

    public void onAdFailedToLoad(int errorCode)
    {
        // The trailing "List" is always the fixed text 0-1-2-3, whatever the error code.
        Log.i("ADMOB", (new StringBuilder("onAdFailedToLoad - errorCode = ")).append(Integer.toString(errorCode)).append("\nList: ").append(Integer.toString(0)).append("-").append(Integer.toString(1)).append("-").append(Integer.toString(2)).append("-").append(Integer.toString(3)).toString());
    }

    public void onAdOpened()
    {
    }

    public void onAdClosed()
    {
    }

    public void onAdLeftApplication()
    {
    }
}
