package com.galvenor;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;

/**
 * Static helpers that the game calls for ads and the reminder notification; the listeners in
 * BxAds$8, $10, $13 and $31 share its state.
 */
public class BxAds {
	private static final String UNITY_OBJECT = "BxAds";
	static final String EXTRA_MESSAGE = "message";
	static final String EXTRA_REWARDS = "rewards";
	static final String EXTRA_REWARD = "reward";

	static Activity _mainActivity = null;
	static IGooglePlayServices _mainActivityGoogleServices = null;

	static String _heyzapId = "";
	static AdView _adMobBanner = null;
	static InterstitialAd _adMobInterstitial = null;

	static int _isAdMobInterstitialAvailable = 0;
	static int _adShowingOnExit = 0;
	static int _admobOnExit = 0;
	static int _heyzapOnExit = 0;

	public static void OnCreate(Activity activity, UnityPlayer unityPlayer) {
		_mainActivity = activity;
		_mainActivityGoogleServices = (IGooglePlayServices) activity;
	}

	public static String GetPackageName() {
		return _mainActivity.getPackageName();
	}

	/**
	 * The app's string resource named key, or defaultValue when there is none.
	 */
	public static String getBXvalues(String key, String defaultValue) {
		int id = _mainActivity.getResources().getIdentifier(key, "string", _mainActivity.getPackageName());
		return id == 0 ? defaultValue : _mainActivity.getString(id);
	}

	public static void Heyzap_Init(String heyzapId) {
		_heyzapId = heyzapId;
		_mainActivity.runOnUiThread(new BxAds$8());
	}

	/**
	 * Adds a hidden banner at position, a RelativeLayout verb such as ALIGN_PARENT_BOTTOM.
	 */
	public static void AdMob_InitBanner(String bannerId, int position) {
		_mainActivity.runOnUiThread(() -> {
			_adMobBanner = new AdView(_mainActivity);
			new BxAds$10(_adMobBanner, bannerId, position).run();
		});
	}

	public static void AdMob_ShowBanner() {
		_mainActivity.runOnUiThread(() -> _adMobBanner.setVisibility(View.VISIBLE));
	}

	public static void AdMob_HideBanner() {
		_mainActivity.runOnUiThread(() -> _adMobBanner.setVisibility(View.GONE));
	}

	public static void AdMob_InitInterstitial(String interstitialId) {
		_mainActivity.runOnUiThread(new BxAds$13(interstitialId));
	}

	public static void AdMob_ShowInterstitial() {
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
		if (_admobOnExit == 1) {
			_mainActivity.runOnUiThread(() -> _adMobInterstitial.show());
		} else if (_heyzapOnExit == 1) {
			_mainActivity.runOnUiThread(() -> com.heyzap.sdk.ads.InterstitialAd.display(_mainActivity));
		} else {
			return 0;
		}
		_adShowingOnExit = 1;
		return 1;
	}

	public static void OnInterstitialSuccesfullyShowed() {
		UnityPlayer.UnitySendMessage(UNITY_OBJECT, "OnInterstitialSuccesfullyShowed", "");
	}

	public static void OnInterstitialHide() {
		_adShowingOnExit = 0;
		UnityPlayer.UnitySendMessage(UNITY_OBJECT, "OnInterstitialHide", "");
	}

	/**
	 * Signs in again shortly after an ad has closed.
	 */
	public static void GooglePlayServicesLogin() {
		Timer timer = new Timer();
		timer.schedule(new BxAds$31(timer), 1000);
	}

	/**
	 * Replaces the pending reminder with one that fires in the given hours; the rewards go with it
	 * so that BxReminderReceiver can pick the one for that reminder.
	 */
	public static void NotificationReward_Init(String message, int hours, int firstReward, int secondReward, int laterReward) {
		Intent reminder = new Intent(_mainActivity, BxReminderReceiver.class)
				.putExtra(EXTRA_MESSAGE, message)
				.putExtra(EXTRA_REWARDS, new int[] { firstReward, secondReward, laterReward });
		PendingIntent pending = PendingIntent.getBroadcast(_mainActivity, 0, reminder,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarms = (AlarmManager) _mainActivity.getSystemService(Context.ALARM_SERVICE);
		alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + hours * 3600000L, pending);
	}

	/**
	 * The reward of the reminder that started the activity, 0 for any other start.
	 */
	public static int NotificationReward_GetRewardAmount() {
		return _mainActivity.getIntent().getIntExtra(EXTRA_REWARD, 0);
	}
}
