/*
 * The Play games stub only logs submitScore, unlock and increment, where Play games would send
 * them to its servers.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Play games: the screens are intents that name themselves, and the other calls log
 * what they were given.
 */
public final class Games {
	private static final String TAG = "Games";

	public static final class Leaderboards {
		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Log.i(TAG, "submitScore " + leaderboardId + " " + score);
		}
	}

	public static final class Achievements {
		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}

		public static void unlock(GoogleApiClient client, String achievementId) {
			Log.i(TAG, "unlock " + achievementId);
		}

		public static void increment(GoogleApiClient client, String achievementId, int numSteps) {
			Log.i(TAG, "increment " + achievementId + " " + numSteps);
		}
	}
}
