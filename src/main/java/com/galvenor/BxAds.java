/*
 * Connects the Unity game to AdMob and Heyzap ads, Play games sign-in and a timed reminder, all
 * through static state that OnCreate must fill first. Ad work is posted to the UI thread with
 * runOnUiThread, and the SDK listeners nested here write the 0/1 flags that ShowInterstitialOnExit
 * reads. When an ad closes or hides, its listener clears its exit flag, tells the game through
 * UnitySendMessage and schedules a Play sign-in one second later on a Timer.
 * NotificationReward_Init sets an alarm that BxReminderReceiver answers, and the reward it chooses
 * returns through the activity's start intent.
 */
package com.galvenor;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.heyzap.sdk.ads.HeyzapAds;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Static helpers that the game calls for ads and the reminder notification; the listeners and
 * tasks nested in it share its state.
 */
public class BxAds {
	/**
	 * Name of the Unity GameObject that receives every UnitySendMessage sent from here.
	 */
	private static final String UNITY_OBJECT = "BxAds";
	/**
	 * The three extra keys are shared with BxReminderReceiver and with the intent that starts the
	 * activity, so they must stay the same on both sides.
	 */
	static final String EXTRA_MESSAGE = "message";
	static final String EXTRA_REWARDS = "rewards";
	static final String EXTRA_REWARD = "reward";

	/**
	 * Set only by OnCreate; every other method dereferences it, so calling them first throws a
	 * NullPointerException.
	 */
	static Activity _mainActivity = null;
	static IGooglePlayServices _mainActivityGoogleServices = null;

	static String _heyzapId = "";
	static AdView _adMobBanner = null;
	static InterstitialAd _adMobInterstitial = null;

	/**
	 * The four flags hold 0 or 1. The first is set when an AdMob interstitial loads and cleared
	 * when AdMob_ShowInterstitial uses it. _adShowingOnExit is 1 from ShowInterstitialOnExit until
	 * OnInterstitialHide, and while it is 1 a newly loaded ad does not set its exit flag.
	 */
	static int _isAdMobInterstitialAvailable = 0;
	static int _adShowingOnExit = 0;
	static int _admobOnExit = 0;
	static int _heyzapOnExit = 0;

	public static void OnCreate(Activity activity, UnityPlayer unityPlayer) {
		_mainActivity = activity;
		// The activity must implement IGooglePlayServices, or this cast throws ClassCastException.
		_mainActivityGoogleServices = (IGooglePlayServices) activity;
	}

	public static String GetPackageName() {
		return _mainActivity.getPackageName();
	}

	/**
	 * The app's string resource named key, or defaultValue when there is none.
	 */
	public static String getBXvalues(String key, String defaultValue) {
		// getIdentifier returns 0 when no string resource has that name, and that 0 selects
		// defaultValue.
		int id = _mainActivity.getResources().getIdentifier(key, "string", _mainActivity.getPackageName());
		return id == 0 ? defaultValue : _mainActivity.getString(id);
	}

	public static void Heyzap_Init(String heyzapId) {
		_heyzapId = heyzapId;
		_mainActivity.runOnUiThread(new StartHeyzap());
	}

	/**
	 * Adds a hidden banner at position, a RelativeLayout verb such as ALIGN_PARENT_BOTTOM.
	 */
	public static void AdMob_InitBanner(String bannerId, int position) {
		// _adMobBanner is assigned only when this runnable runs on the UI thread, so Show and Hide
		// must be called after it has run.
		_mainActivity.runOnUiThread(() -> {
			_adMobBanner = new AdView(_mainActivity);
			new AddBanner(_adMobBanner, bannerId, position).run();
		});
	}

	public static void AdMob_ShowBanner() {
		_mainActivity.runOnUiThread(() -> _adMobBanner.setVisibility(View.VISIBLE));
	}

	public static void AdMob_HideBanner() {
		_mainActivity.runOnUiThread(() -> _adMobBanner.setVisibility(View.GONE));
	}

	public static void AdMob_InitInterstitial(String interstitialId) {
		_mainActivity.runOnUiThread(new LoadInterstitial(interstitialId));
	}

	public static void AdMob_ShowInterstitial() {
		// The flag is checked and cleared on the caller's thread before show is posted, so a
		// second call does nothing until onAdLoaded sets the flag again.
		if (_isAdMobInterstitialAvailable == 1) {
			_isAdMobInterstitialAvailable = 0;
			_mainActivity.runOnUiThread(() -> _adMobInterstitial.show());
		}
	}

	/**
	 * Shows the ad that is ready for exit, AdMob first, and returns 1; 0 when none is ready, so the
	 * game quits at once.
	 */
	public static int ShowInterstitialOnExit() {
		// When both ads are ready, the AdMob branch wins and Heyzap keeps its flag for the next
		// exit.
		if (_admobOnExit == 1) {
			_mainActivity.runOnUiThread(() -> _adMobInterstitial.show());
		} else if (_heyzapOnExit == 1) {
			_mainActivity.runOnUiThread(() -> com.heyzap.sdk.ads.InterstitialAd.display(_mainActivity));
		} else {
			return 0;
		}
		// Set before the ad closes; OnInterstitialHide resets it when either network reports the
		// ad gone.
		_adShowingOnExit = 1;
		return 1;
	}

	public static void OnInterstitialSuccesfullyShowed() {
		UnityPlayer.UnitySendMessage(UNITY_OBJECT, "OnInterstitialSuccesfullyShowed", "");
	}

	public static void OnInterstitialHide() {
		// Clearing this lets later loads mark an exit ad ready again.
		_adShowingOnExit = 0;
		UnityPlayer.UnitySendMessage(UNITY_OBJECT, "OnInterstitialHide", "");
	}

	/**
	 * Signs in again shortly after an ad has closed.
	 */
	public static void GooglePlayServicesLogin() {
		// A new Timer is made for each call, and its task cancels it after the single run, which
		// ends the timer's thread.
		Timer timer = new Timer();
		timer.schedule(new GoogleLoginTask(timer), 1000);
	}

	/**
	 * Replaces the pending reminder with one that fires in the given hours; the rewards go with it
	 * so that BxReminderReceiver can pick the one for that reminder.
	 */
	public static void NotificationReward_Init(String message, int hours, int firstReward, int secondReward, int laterReward) {
		// The array order sets the reward index: 0 for the first reminder, 1 for the second, 2 for
		// every later one.
		Intent reminder = new Intent(_mainActivity, BxReminderReceiver.class)
				.putExtra(EXTRA_MESSAGE, message)
				.putExtra(EXTRA_REWARDS, new int[] { firstReward, secondReward, laterReward });
		// The same target and request code 0 yield the same PendingIntent, so FLAG_UPDATE_CURRENT
		// swaps in the new extras, and set replaces any alarm already pending for it.
		PendingIntent pending = PendingIntent.getBroadcast(_mainActivity, 0, reminder,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarms = (AlarmManager) _mainActivity.getSystemService(Context.ALARM_SERVICE);
		// The long literal makes the product a long; for example, 72 hours gives 259,200,000 ms
		// from now.
		alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + hours * 3600000L, pending);
	}

	/**
	 * The reward of the reminder that started the activity, 0 for any other start.
	 */
	public static int NotificationReward_GetRewardAmount() {
		// getIntExtra gives 0 when the start intent has no reward extra.
		return _mainActivity.getIntent().getIntExtra(EXTRA_REWARD, 0);
	}

	/**
	 * Runs on the UI thread. The listener is registered after start, so it catches availability
	 * reported later.
	 */
	static class StartHeyzap implements Runnable {
		@Override
		public void run() {
			HeyzapAds.start(BxAds._heyzapId, BxAds._mainActivity);
			com.heyzap.sdk.ads.InterstitialAd.setOnStatusListener(new HeyzapStatusListener());
		}
	}

	static class HeyzapStatusListener implements HeyzapAds.OnStatusListener {
		@Override public void onAudioFinished(){
		}
		@Override public void onAudioStarted(){
		}
		@Override public void onFailedToFetch(final String model){
		}

		/**
		 * A fetched ad counts as ready for exit only when no exit ad is already on screen.
		 */
		@Override public void onAvailable(final String model){
			if(BxAds._adShowingOnExit == 0)
				BxAds._heyzapOnExit = 1;
		}

		/**
		 * Hiding clears readiness, tells the game, and then schedules the delayed sign-in, the
		 * same way AdMob's onAdClosed does.
		 */
		@Override public void onHide(final String model)
		{
			BxAds._heyzapOnExit = 0;
			BxAds.OnInterstitialHide();
			BxAds.GooglePlayServicesLogin();
		}

		/**
		 * A click also clears readiness, so ShowInterstitialOnExit will not display Heyzap again
		 * until another onAvailable.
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

	static class AddBanner implements Runnable {
		private final AdView admobView;
		private final String admobBannerId;
		private final int bannerPosition;

		AddBanner(AdView admobView, String admobBannerId, int bannerPosition) {
			this.admobView = admobView;	
			this.admobBannerId = admobBannerId;	
			this.bannerPosition = bannerPosition;
		}

		@Override
		public void run() {
			// The banner sits in its own RelativeLayout, where the position rule places it. That
			// layout is added over the existing content view with the same params.
			admobView.setAdUnitId(admobBannerId);
			admobView.setAdSize(AdSize.SMART_BANNER);

			RelativeLayout rl = new RelativeLayout(BxAds._mainActivity);  
			RelativeLayout.LayoutParams lay = new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lay.addRule(bannerPosition);
			rl.addView(admobView, lay);
			BxAds._mainActivity.addContentView(rl, lay);

			AdRequest adRequest =  new AdRequest.Builder().build();
			admobView.loadAd(adRequest);
			// The banner stays hidden while it loads and stays hidden until AdMob_ShowBanner is
			// called.
			admobView.setVisibility(View.GONE);
			admobView.setAdListener(new BannerListener());
		}
	}

	/**
	 * Only logs; banner events change no state here.
	 */
	static class BannerListener extends AdListener {
	    public void onAdLoaded()
	    {
	        Log.i("ADMOB", "onAdLoaded ");
	    }

	    public void onAdFailedToLoad(int errorCode)
	    {
	        // The trailing "List" gives all of AdMob's error codes, whatever the error code.
	        Log.i("ADMOB", "onAdFailedToLoad - errorCode = " + errorCode + "\nList: " + AdRequest.ERROR_CODE_INTERNAL_ERROR + "-" + AdRequest.ERROR_CODE_INVALID_REQUEST + "-" + AdRequest.ERROR_CODE_NETWORK_ERROR + "-" + AdRequest.ERROR_CODE_NO_FILL);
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

	static class LoadInterstitial implements Runnable {
		private final String interstitialId;

		LoadInterstitial(String interstitialId) {
			this.interstitialId = interstitialId;	
		}

		@Override
		public void run() {
			// Each call replaces the previous interstitial, whose listener then no longer updates
			// the shared fields.
			BxAds._adMobInterstitial = new InterstitialAd(BxAds._mainActivity);
			BxAds._adMobInterstitial.setAdUnitId(interstitialId);
			AdRequest adRequest =  new AdRequest.Builder().build();
			BxAds._adMobInterstitial.loadAd(adRequest);
			BxAds._adMobInterstitial.setAdListener(new InterstitialListener());
		}
	}

	static class InterstitialListener extends AdListener
	{
	    /**
	     * A load makes the ad available to AdMob_ShowInterstitial and, when no exit ad is showing,
	     * to ShowInterstitialOnExit.
	     */
	    public void onAdLoaded()
	    {
	        BxAds._isAdMobInterstitialAvailable = 1;
	        if(BxAds._adShowingOnExit == 0)
	            BxAds._admobOnExit = 1;
	    }

	    /**
	     * Closing notifies the game, clears AdMob's exit readiness, and schedules the sign-in.
	     */
	    public void onAdClosed()
	    {
	        BxAds.OnInterstitialHide();
	        BxAds._admobOnExit = 0;
	        BxAds.GooglePlayServicesLogin();
	    }

	    public void onAdFailedToLoad(int errorCode)
	    {
	        Log.i("ADMOB", " INTESTITIAL - onAdFailedToLoad - errorCode = " + errorCode + "\nList: " + AdRequest.ERROR_CODE_INTERNAL_ERROR + "-" + AdRequest.ERROR_CODE_INVALID_REQUEST + "-" + AdRequest.ERROR_CODE_NETWORK_ERROR + "-" + AdRequest.ERROR_CODE_NO_FILL);
	    }

	    /**
	     * Opening is reported to the game as a successful show.
	     */
	    public void onAdOpened()
	    {
	        BxAds.OnInterstitialSuccesfullyShowed();
	    }

	    public void onAdLeftApplication()
	    {
	    }
	}

	/**
	 * Runs on the Timer's thread. It hands the sign-in to the UI thread and cancels its own timer
	 * whether or not posting throws.
	 */
	static class GoogleLoginTask extends TimerTask {

		private final Timer timerGoogleLogin;

		GoogleLoginTask(Timer timerGoogleLogin) {
			this.timerGoogleLogin 	= timerGoogleLogin;
		}

		@Override
		public void run() {
			try {
				BxAds._mainActivity.runOnUiThread(new GoogleSignIn());
				timerGoogleLogin.cancel();
			} catch (Exception e) {
				timerGoogleLogin.cancel();
			}        	
		}
	}

	/**
	 * Calls the activity's sign-in through the interface that OnCreate cast it to.
	 */
	static class GoogleSignIn implements Runnable {
	    public void run()
	    {
	    	BxAds._mainActivityGoogleServices.googleServicesSignIn();
	    }
	}
}
