package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the Play games sign-in helper: a sign-in the user asks for succeeds at once, with no
 * account or server behind it.
 */
public abstract class BaseGameActivity extends Activity {
	public static final int CLIENT_GAMES = 1;
	public static final int CLIENT_PLUS = 2;
	public static final int CLIENT_APPSTATE = 4;

	private final GoogleApiClient mApiClient = new GoogleApiClient();
	private boolean mSignedIn = false;

	/** Every client is there at once here, so the choice changes nothing. */
	public void setRequestedClients(int requestedClients) {
	}

	public GoogleApiClient getApiClient() {
		return mApiClient;
	}

	public boolean isSignedIn() {
		return mSignedIn;
	}

	/**
	 * Always succeeds, where the real helper can fail.
	 */
	public void beginUserInitiatedSignIn() {
		mSignedIn = true;
		onSignInSucceeded();
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();
}
