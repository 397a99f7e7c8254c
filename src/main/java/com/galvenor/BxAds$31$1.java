package com.galvenor;

/**
 * Starts Google sign-in on the UI thread for the delayed login timer.
 */
class BxAds$31$1 implements Runnable {
	final BxAds$31 outer;

	BxAds$31$1(BxAds$31 outer)
    {
        this.outer = outer;
    }

    public void run()
    {
    	BxAds._mainActivityGoogleServices.googleServicesSignIn();
    }
}
