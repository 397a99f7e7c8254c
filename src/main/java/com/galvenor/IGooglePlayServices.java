package com.galvenor;

/**
 * The Google Play games and +1 calls that the game makes on the host activity.
 */
public interface IGooglePlayServices {
	void googleServicesShowLeaderboard(String leaderboardId);
	void googleServicesShowLeaderboards();
	void googleServicesSubmitScore(String leaderboardId, long score);
	void googleServicesShowAchievements();
	void googleServicesUnlockAchievement(String achievementId);
	void googleServicesUnlockIncrementalAchievement(String achievementId, int numSteps);
	void googleServicesShowPlusOne();
	void googleServicesHidePlusOne();
	/**
	 * BxAds casts the main activity to this type and calls this shortly after an ad closes.
	 */
	void googleServicesSignIn();
	boolean isGoogleServicesSignedIn();
}
