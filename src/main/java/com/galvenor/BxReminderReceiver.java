/*
 * Answers the alarm set by BxAds.NotificationReward_Init and posts a reminder notification. A
 * delivery count kept in the default shared preferences picks the reward: count 0 gives the first,
 * 1 the second, and any later count the third. Tapping the notification starts BxActivity with
 * that reward in EXTRA_REWARD.
 */
package com.galvenor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Posts the reminder set by BxAds.NotificationReward_Init; tapping it opens BxActivity with the
 * reward of this reminder: the first, the second, then the later one for each after that.
 */
public class BxReminderReceiver extends BroadcastReceiver {
	private static final String CHANNEL = "reminder";
	private static final String COUNT = "reminder_count";

	@Override public void onReceive(Context context, Intent intent) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		int count = preferences.getInt(COUNT, 0);
		// The count is read before it is incremented, so this delivery uses the old value and the
		// next delivery gets the next reward.
		preferences.edit().putInt(COUNT, count + 1).commit();
		int[] rewards = intent.getIntArrayExtra(BxAds.EXTRA_REWARDS);

		// Math.min caps the index at 2; a count of 5, for example, reads rewards[2]. NEW_TASK is
		// needed to start an activity from a receiver's context.
		Intent open = new Intent(context, BxActivity.class)
				.putExtra(BxAds.EXTRA_REWARD, rewards[Math.min(count, 2)])
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notifications.createNotificationChannel(new NotificationChannel(CHANNEL, "Reminder", NotificationManager.IMPORTANCE_DEFAULT));
		// The fixed id 1 makes each reminder replace the previous one in the shade.
		notifications.notify(1, new Notification.Builder(context, CHANNEL)
				.setSmallIcon(android.R.drawable.ic_popup_reminder)
				.setContentText(intent.getStringExtra(BxAds.EXTRA_MESSAGE))
				.setContentIntent(PendingIntent.getActivity(context, 0, open,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
				.setAutoCancel(true)
				.build());
	}
}
