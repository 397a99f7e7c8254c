/*
 * Robolectric tests that observe BxActivity from outside: its content views, the activities it
 * starts, the log lines of the Games stub, alarms, notifications and preferences. start runs the
 * activity's full setup, optionally with the Play services package present, and nextScreen reads
 * the screens it opened.
 */
package com.galvenor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BxActivityTest {
	/**
	 * With playServices true, a package named com.google.android.gms is installed in the shadow
	 * package manager so that looking it up succeeds; without it the lookup throws
	 * NameNotFoundException.
	 */
	static BxActivity start(boolean playServices) {
		if (playServices) {
			PackageInfo gms = new PackageInfo();
			gms.packageName = "com.google.android.gms";
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
		}
		return Robolectric.buildActivity(BxActivity.class).setup().get();
	}

	/**
	 * Takes the next recorded started activity and formats it as "action leaderboardId", giving
	 * null when nothing was started.
	 */
	private static String nextScreen(BxActivity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getAction() + " " + intent.getStringExtra("leaderboardId");
	}

	/**
	 * Expects the Unity player as the first content child and the +1 layout as the second, with
	 * the button invisible and tagged with its store URL.
	 */
	@Test public void startShowsThePlayerWithAHiddenPlusOne() {
		BxActivity activity = start(false);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(activity.mUnityPlayer, content.getChildAt(0));
		assertSame(activity._mPlusOneMediumButton, content.getChildAt(1).findViewById(R.id.plus_one_medium_button));
		assertEquals(View.INVISIBLE, activity._mPlusOneMediumButton.getVisibility());
		assertEquals("https://market.android.com/details?id=com.galvenor", activity._mPlusOneMediumButton.getTag());
	}

	/**
	 * With services present, the request opens at once, a later successful sign-in must not open
	 * it a second time, and requests made after sign-in open directly.
	 */
	@Test public void requestWhileSignedOutOpensOnceOnSignIn() {
		BxActivity activity = start(true);
		activity.googleServicesShowLeaderboard("board");
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD board", nextScreen(activity));
		activity.onSignInSucceeded();
		assertNull(nextScreen(activity));
		activity.googleServicesShowAchievements();
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS null", nextScreen(activity));
	}

	/**
	 * Without services, neither request opens at first. After a successful sign-in the
	 * leaderboards screen is the next one started, and a failed sign-in followed by a new success
	 * starts nothing.
	 */
	@Test public void parkedRequestsOpenOneAtATimeAndAFailedSignInDropsThem() {
		BxActivity activity = start(false);
		activity.googleServicesShowAchievements();
		activity.googleServicesShowLeaderboards();
		assertNull(nextScreen(activity));
		activity.onSignInSucceeded();
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS null", nextScreen(activity));
		activity.onSignInFailed();
		activity.onSignInSucceeded();
		assertNull(nextScreen(activity));
	}

	/**
	 * The Games stub logs one line per call, so 0 lines means all three calls were dropped while
	 * signed out and 3 means each went through after sign-in.
	 */
	@Test public void scoresAndAchievementsAreDroppedWhileSignedOut() {
		BxActivity activity = start(true);
		activity.googleServicesSubmitScore("board", 5);
		activity.googleServicesUnlockAchievement("first");
		activity.googleServicesUnlockIncrementalAchievement("laps", 2);
		assertEquals(0, ShadowLog.getLogsForTag("Games").size());
		activity.googleServicesSignIn();
		activity.googleServicesSubmitScore("board", 5);
		activity.googleServicesUnlockAchievement("first");
		activity.googleServicesUnlockIncrementalAchievement("laps", 2);
		assertEquals(3, ShadowLog.getLogsForTag("Games").size());
	}

	@Test public void plusOneShowsAndHides() {
		BxActivity activity = start(false);
		activity.googleServicesShowPlusOne();
		assertEquals(View.VISIBLE, activity._mPlusOneMediumButton.getVisibility());
		activity.googleServicesHidePlusOne();
		assertEquals(View.INVISIBLE, activity._mPlusOneMediumButton.getVisibility());
	}

	/**
	 * The language set during one run is only checked after the next start, which must apply it to
	 * the locale and keep it under the "language" preference; "pt_BR" must become language pt with
	 * country BR.
	 */
	@Test public void languageSetIsReadBackByTheNextStart() {
		start(false);
		BxLanguage.setDefaultLanguage("es");
		BxActivity activity = start(false);
		assertEquals("es", PreferenceManager.getDefaultSharedPreferences(activity).getString("language", null));
		assertEquals("es", activity.getResources().getConfiguration().locale.getLanguage());
		assertEquals("es", BxLanguage.getDefaultLanguage());
		BxLanguage.setDefaultLanguage("pt_BR");
		activity = start(false);
		assertEquals(new Locale("pt", "BR"), activity.getResources().getConfiguration().locale);
		assertEquals("pt_BR", PreferenceManager.getDefaultSharedPreferences(activity).getString("language", null));
	}

	/**
	 * The first start must schedule one reminder 72 hours ahead, within 1000 ms. Delivering that
	 * alarm's intent four times must give rewards 100, 50, 0 and 0. The first tapped intent is
	 * copied because later deliveries replace notification 1, and starting with it must report
	 * 100.
	 */
	@Test public void remindersCarryTheirRewardsToTheNextStart() throws Exception {
		BxActivity activity = start(false);
		assertEquals(0, BxAds.NotificationReward_GetRewardAmount());
		ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		assertEquals(1, alarms.getScheduledAlarms().size());
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(72 * 3600000L, alarm.getTriggerAtMs() - System.currentTimeMillis(), 1000);

		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		int[] rewards = new int[4];
		Intent first = null;
		for (int i = 0; i < rewards.length; i++) {
			new BxReminderReceiver().onReceive(activity, shadowOf(alarm.operation).getSavedIntent());
			Intent tapped = shadowOf(shadowOf(notifications).getNotification(1).contentIntent).getSavedIntent();
			rewards[i] = tapped.getIntExtra(BxAds.EXTRA_REWARD, -1);
			if (i == 0) first = new Intent(tapped);
		}
		assertArrayEquals(new int[] { 100, 50, 0, 0 }, rewards);

		Robolectric.buildActivity(BxActivity.class, first).setup();
		assertEquals(100, BxAds.NotificationReward_GetRewardAmount());
	}
}
