package com.galvenor;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Adds the banner to the main activity at the position given by a RelativeLayout rule; it must run
 * on the UI thread because it changes views.
 */
class BxAds$10 implements Runnable {
	private final AdView admobView;
	private final String admobBannerId;
	private final int bannerPosition;
	 
	BxAds$10(AdView admobView, String admobBannerId, int bannerPosition) {
		this.admobView = admobView;	
		this.admobBannerId = admobBannerId;	
		this.bannerPosition = bannerPosition;
	}
	
	@Override
	public void run() {
		admobView.setAdUnitId(admobBannerId);
		admobView.setAdSize(AdSize.SMART_BANNER);
		
		RelativeLayout rl = new RelativeLayout(BxAds._mainActivity);  
		RelativeLayout.LayoutParams lay = new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// bannerPosition is used directly as a RelativeLayout verb, for example
		// ALIGN_PARENT_BOTTOM.
		lay.addRule(bannerPosition);
		rl.addView(admobView, lay);
		BxAds._mainActivity.addContentView(rl, lay);
		
		AdRequest adRequest =  new AdRequest.Builder().build();
		admobView.loadAd(adRequest);
		// The banner loads while hidden; something else must make it visible.
		admobView.setVisibility(View.GONE);
		admobView.setAdListener(new BxAds$10$1(this));
	}
};
