/*
 * Hosts a Unity player inside a Google Play games activity and passes game calls on to
 * leaderboards, achievements, score submission and a +1 button. onCreate chooses the sign-in
 * clients before the base class is created. It then builds the Unity view, starts the ads and
 * language setup, and lays the +1 button over the view. Lifecycle and key callbacks are forwarded
 * to the Unity player. Leaderboard and achievement requests made while signed out set pending
 * flags. onSignInSucceeded replays them once and clears them, and onSignInFailed drops them.
 */
package com.galvenor;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bx.googleplayservices.Utils;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.PlusOneButton;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.unity3d.player.UnityPlayer;

import tn.pod.enj.mcxk.csql;

public class BxActivity extends BaseGameActivity implements IGooglePlayServices {

	public PlusOneButton _mPlusOneMediumButton = null;
	
	public boolean _googlePlayConnected = false;
    /**
     * Set when a leaderboard is asked for while signed out. onSignInSucceeded opens it and clears
     * this flag, and onSignInFailed also clears it.
     */
    public boolean _googlePlayLeaderboardRequested = false;
    /**
     * The empty value means all leaderboards; any other value is the id of the single board to
     * open after sign-in.
     */
    public String _googlePlayLeaderboardRequestedId = "";
    public boolean _googlePlayAchievementsRequested = false;
    
    /**
     * False until googleServicesShowPlusOne runs; SetGooglePlusOne reads it only to decide whether
     * the button starts hidden.
     */
    public boolean _googlePlayPlusOneVisible = false;

	protected UnityPlayer mUnityPlayer;
	
	/**
	 * Default margins in pixels for the +1 button, used as fallbacks for BxAds.getBXvalues; the
	 * string it returns must parse as an int or Integer.parseInt throws.
	 */
	private int _gpBtnMarginLeft = 10;
	private int _gpBtnMarginTop = 10;
	
	private final static int PLUS_ONE_REQUEST_CODE = 0;
	/**
	 * Stays empty until SetGooglePlusOne builds the store link, and UpdateGooglePlusOne does
	 * nothing while it is empty.
	 */
	private static String URL = "";
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		
		Utils.checkAvaiability(this);
		
		// setRequestedClients has to run before super.onCreate, because the base class builds its
		// API client there; when services are unavailable, the base class's default client set is
		// left as it is.
		if(Utils.canUseServices()){
			// games, plus and app state clients
			setRequestedClients(CLIENT_GAMES | CLIENT_PLUS | CLIENT_APPSTATE);
		}
		
		// Window features must be requested before any content is set, so this comes ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		csql.s(this);
		
		getWindow().takeSurface(null);
		getWindow().setFormat(PixelFormat.RGB_565);
		
		mUnityPlayer = new UnityPlayer(this);
		// The window is full screen unless the player settings set hide_status_bar to false; a
		// missing key counts as true.
		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// gles_mode falls back to 1 when the setting is absent, and 32-bit colour stays off.
		int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1);
		boolean trueColor8888 = false;
		mUnityPlayer.init(glesMode, trueColor8888);

		View playerView = mUnityPlayer.getView();
		setContentView(playerView);
		// Focus goes to the player view so that key input reaches Unity.
		playerView.requestFocus();

		BxAds.OnCreate(this, mUnityPlayer);
		BxLanguage.Initialize(this);
		
		 // Notification
		BxAds.NotificationReward_Init("Train your riding skills!", 72, 100, 50, 0);
		BxAds.NotificationReward_GetRewardAmount();
		
		// This runs after setContentView because it lays the +1 layout over the content with
		// addContentView and then finds the button by id.
		SetGooglePlusOne();
	}

	@Override protected void onDestroy() {
		mUnityPlayer.quit();
		super.onDestroy();
	}

	@Override protected void onPause() {
		super.onPause();
		mUnityPlayer.pause();
	}

	@Override protected void onResume() {
		super.onResume();
		// Re-initialises the +1 button on every resume; before SetGooglePlusOne has run, this does
		// nothing.
		UpdateGooglePlusOne();
		mUnityPlayer.resume();
	}

	@Override protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every returned activity resumes the player, whatever its request code, including the
		// leaderboard and achievement screens.
		mUnityPlayer.resume();
	}

	@SuppressWarnings("deprecation")
	@Override public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override public boolean dispatchKeyEvent(KeyEvent event) {
		// Only ACTION_MULTIPLE events go straight to the Unity player; all other events take the
		// normal dispatch path.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.onKeyMultiple(event.getKeyCode(),
					event.getRepeatCount(), event);
		return super.dispatchKeyEvent(event);
	}

	// Google Play Services
	@Override public void onSignInFailed() {
		// A failed sign-in discards queued leaderboard and achievement requests, so a later
		// sign-in will not open them.
		_googlePlayConnected = false;
		_googlePlayLeaderboardRequested = false;
		_googlePlayLeaderboardRequestedId = "";
		_googlePlayAchievementsRequested = false;
    }

	@Override public void onSignInSucceeded() {
		_googlePlayConnected = true;
		
		// At most one queued screen opens. A leaderboard request wins over an achievements
		// request, and when both are queued the achievements flag stays set for the next sign-in.
		if (_googlePlayLeaderboardRequested) {
			// The id left by googleServicesShowLeaderboards selects the all-leaderboards screen;
			// any other id opens that one board.
			if (_googlePlayLeaderboardRequestedId != "") {
				startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), _googlePlayLeaderboardRequestedId), 22222);
            } else {
            	startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), 33333);
            }
            _googlePlayLeaderboardRequested = false;
            _googlePlayLeaderboardRequestedId = "";
		} else if (_googlePlayAchievementsRequested) {
			startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 11111);
            _googlePlayAchievementsRequested = false;
		}
	}
	
	void SetGooglePlusOne()
	{
		// Builds the store link from the package name; for example, package a.b gives a link
		// ending in id=a.b.
		URL = "https://market.android.com/details?id="+BxAds.GetPackageName();
		
		RelativeLayout rl = new RelativeLayout(this);  
		rl.setId(123123); 
		// The same params, aligned top-right with the configured margins, are used both for the
		// inflated layout inside the wrapper and for adding the wrapper to the window.
		RelativeLayout.LayoutParams lay = new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
		lay.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lay.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lay.leftMargin = Integer.parseInt(BxAds.getBXvalues("gpBtnMarginLeft", Integer.toString(_gpBtnMarginLeft)));
		lay.topMargin = Integer.parseInt(BxAds.getBXvalues("gpBtnMarginTop", Integer.toString(_gpBtnMarginTop)));
		
		LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		// The layout and button ids are looked up by name at run time; getIdentifier returns 0
		// when no resource has that name.
		int baseLayoutId = getResources().getIdentifier("fragment_main", "layout", getPackageName());
		View plusOneLayout = inflater.inflate(baseLayoutId, null);
		
		rl.addView(plusOneLayout, lay);
		this.addContentView(rl, lay);

		int plusOneButtonId = getResources().getIdentifier("plus_one_medium_button", "id", getPackageName());
        // The show and hide methods call setVisibility on this field without a null check, so the
        // button has to be found here.
        _mPlusOneMediumButton = findViewById(plusOneButtonId);
		
        UpdateGooglePlusOne();
        
        if (!_googlePlayPlusOneVisible){
        	_mPlusOneMediumButton.setVisibility(View.INVISIBLE);
        }
	}
	
	void UpdateGooglePlusOne()
	{
		// Skips the call until the link exists and the button has been found;
		// PLUS_ONE_REQUEST_CODE 0 is the request code the button is given.
		if (URL != "" && _mPlusOneMediumButton != null)
		{
			_mPlusOneMediumButton.initialize(URL, PLUS_ONE_REQUEST_CODE);
		}
	}
	
	@Override
	public void googleServicesShowLeaderboard(String leaderboardId) {
		if (isGoogleServicesSignedIn()) {
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), leaderboardId), 22222);
        } else {
        	// While signed out, the id is stored and sign-in is started; onSignInSucceeded then
        	// opens this board.
        	_googlePlayLeaderboardRequested = true;
        	_googlePlayLeaderboardRequestedId = leaderboardId;
        	if (Utils.canUseServices())
        		beginUserInitiatedSignIn();
        }
	}

	@Override public void googleServicesShowLeaderboards() {
		if (isGoogleServicesSignedIn()) {
			startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), 33333);
        } else {
        	// Clearing the id marks the pending request as all leaderboards.
        	_googlePlayLeaderboardRequested = true;
        	_googlePlayLeaderboardRequestedId = "";
        	googleServicesSignIn();
        }
	}

	@Override public void googleServicesSubmitScore(String leaderboardId,
			long score) {
		// Scores sent while signed out are dropped, not queued; the unlock and increment methods
		// below behave the same way.
		if (isGoogleServicesSignedIn()) {
			Games.Leaderboards.submitScore(getApiClient(), leaderboardId, score);
        }
	}

	@Override public void googleServicesShowAchievements() {
		if (isGoogleServicesSignedIn()) {
			startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 11111);
        } else {
        	_googlePlayAchievementsRequested = true;
        	googleServicesSignIn();
        }
	}

	@Override public void googleServicesUnlockAchievement(String achievementId) {
		if (isGoogleServicesSignedIn()) {
			Games.Achievements.unlock(getApiClient(), achievementId);
        }
	}

	@Override public void googleServicesUnlockIncrementalAchievement(
			String achievementId, int numSteps) {
		if (isGoogleServicesSignedIn()) {
			Games.Achievements.increment(getApiClient(), achievementId, numSteps);
        }
	}

	@Override public void googleServicesShowPlusOne() {
    	UpdateGooglePlusOne();
    	// The flag only changes the start state inside SetGooglePlusOne; this call itself needs
    	// the button to exist already.
    	_googlePlayPlusOneVisible = true;
    	_mPlusOneMediumButton.setVisibility(View.VISIBLE);
	}

	@Override public void googleServicesHidePlusOne() {
		UpdateGooglePlusOne();
		_googlePlayPlusOneVisible = false;
		_mPlusOneMediumButton.setVisibility(View.INVISIBLE);
	}

	@Override public void googleServicesSignIn() {
		if(Utils.canUseServices()) beginUserInitiatedSignIn();
	}

	@Override public boolean isGoogleServicesSignedIn() {
		// Every leaderboard, achievement and score method checks this base-class sign-in state
		// first.
		return isSignedIn();
	}
}
