/*
 * Drives BxAds against the ad stubs, which deliver loads, opens and closes as messages on the main
 * looper, so idle() is what makes callbacks happen. sentToGame collects the UnitySendMessage log
 * lines to show what reached the game. The static flags outlive each test, so @Before zeroes all
 * four.
 */
package com.galvenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class BxAdsTest {
	@Before public void noAdReady() {
		BxAds._isAdMobInterstitialAvailable = BxAds._admobOnExit = BxAds._heyzapOnExit = BxAds._adShowingOnExit = 0;
	}

	/**
	 * Runs every message already posted to the main looper, including the ad callbacks and
	 * runOnUiThread work.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Keeps only lines logged under the UnityPlayer tag that begin with UnitySendMessage, in the
	 * order they were sent.
	 */
	private static List<String> sentToGame() {
		return ShadowLog.getLogsForTag("UnityPlayer").stream().map(log -> log.msg)
				.filter(msg -> msg.startsWith("UnitySendMessage")).collect(Collectors.toList());
	}

	@Test public void bannerIsAddedLoadedAndHiddenUntilShown() {
		BxActivity activity = BxActivityTest.start(false);
		BxAds.AdMob_InitBanner("banner", RelativeLayout.ALIGN_PARENT_BOTTOM);
		idle();
		View banner = BxAds._adMobBanner;
		// The banner's parent is its RelativeLayout, whose parent must be the activity's content
		// view.
		assertSame(activity.findViewById(android.R.id.content), banner.getParent().getParent());
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertEquals("onAdLoaded ", ShadowLog.getLogsForTag("ADMOB").get(0).msg);
		assertEquals(View.GONE, banner.getVisibility());
		BxAds.AdMob_ShowBanner();
		assertEquals(View.VISIBLE, banner.getVisibility());
		BxAds.AdMob_HideBanner();
		assertEquals(View.GONE, banner.getVisibility());
	}

	/**
	 * Showing before any load must send nothing. After the load, a show reports success at once,
	 * and the idle runs the close. Sign-in waits 1000 ms on a Timer thread, so the loop polls up
	 * to 50 times, 100 ms apart, idling each time so the posted sign-in can run.
	 */
	@Test public void interstitialShowsOnceLoadedAndSignsInAfterClosing() throws Exception {
		BxActivity activity = BxActivityTest.start(true);
		BxAds.AdMob_ShowInterstitial();
		assertTrue(sentToGame().isEmpty());

		BxAds.AdMob_InitInterstitial("interstitial");
		idle();
		assertEquals(1, BxAds._isAdMobInterstitialAvailable);
		assertEquals(1, BxAds._admobOnExit);
		BxAds.AdMob_ShowInterstitial();
		assertEquals(0, BxAds._isAdMobInterstitialAvailable);
		assertEquals(List.of("UnitySendMessage BxAds.OnInterstitialSuccesfullyShowed()"), sentToGame());
		idle();
		assertEquals("UnitySendMessage BxAds.OnInterstitialHide()", sentToGame().get(1));
		assertEquals(0, BxAds._admobOnExit);
		for (int i = 0; i < 50 && !activity.isGoogleServicesSignedIn(); i++) {
			Thread.sleep(100);
			idle();
		}
		assertTrue(activity.isGoogleServicesSignedIn());
	}

	@Test public void heyzapIsReadyForExitOnceAvailableUntilClicked() {
		BxActivityTest.start(false);
		BxAds.Heyzap_Init("publisher");
		assertEquals("start publisher", ShadowLog.getLogsForTag("HeyzapAds").get(0).msg);
		idle();
		assertEquals(1, BxAds._heyzapOnExit);
		new BxAds.HeyzapStatusListener().onClick("interstitial");
		assertEquals(0, BxAds._heyzapOnExit);
	}

	/**
	 * With nothing loaded, the exit call returns 0. With both ads ready, AdMob is shown first, and
	 * closing it leaves Heyzap ready, so the next exit call shows Heyzap. After that nothing is
	 * ready and the call returns 0; two shows and two hides make the 4 messages.
	 */
	@Test public void exitAdIsAdMobFirstThenHeyzapAndNoneWhenNothingIsReady() {
		BxActivityTest.start(false);
		assertEquals(0, BxAds.ShowInterstitialOnExit());
		assertTrue(sentToGame().isEmpty());

		BxAds.Heyzap_Init("publisher");
		BxAds.AdMob_InitInterstitial("interstitial");
		idle();
		assertEquals(1, BxAds.ShowInterstitialOnExit());
		assertEquals(1, BxAds._adShowingOnExit);
		idle();
		assertEquals(0, BxAds._adShowingOnExit);
		assertEquals(0, BxAds._admobOnExit);
		assertEquals(1, BxAds._heyzapOnExit);
		assertEquals(1, BxAds.ShowInterstitialOnExit());
		idle();
		assertEquals(0, BxAds._heyzapOnExit);
		assertEquals(0, BxAds.ShowInterstitialOnExit());
		assertEquals(4, sentToGame().size());
	}
}
