/*
 * Not a check but a manual run: starts BxActivity as a launcher would, prints its content views,
 * the +1 button's tag and visibility and the language, then drives the activity through pause,
 * resume, stop and destroy.
 */
package com.galvenor;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts BxActivity the way Unity's launcher would and prints what it shows; run it with
 * mvn -q test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test public void start() {
		// Sends every log line to standard output so that the SDK stubs' logging appears next to
		// the printed state.
		ShadowLog.stream = System.out;
		ActivityController<BxActivity> controller = Robolectric.buildActivity(BxActivity.class).setup();
		BxActivity activity = controller.get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++)
			System.out.println("content view " + i + ": " + content.getChildAt(i).getClass().getName());
		View plusOne = activity._mPlusOneMediumButton;
		System.out.println("+1 button: " + plusOne.getTag() + ", "
				+ (plusOne.getVisibility() == View.VISIBLE ? "visible" : "hidden"));
		System.out.println("language: " + BxLanguage.getDefaultLanguage());
		// Runs the lifecycle callbacks in order; the test asserts nothing, so only an exception
		// thrown here or above fails it.
		controller.pause().resume().pause().stop().destroy();
		System.out.println("paused, resumed and destroyed");
	}
}
