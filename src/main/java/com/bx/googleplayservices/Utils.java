package com.bx.googleplayservices;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Finds out once whether Google Play services are on the device.
 */
public class Utils {
	private static boolean _servicesAvailable = false;

	/**
	 * Runs the check once; canUseServices keeps reporting this result until it runs again.
	 */
	public static void checkAvaiability(Activity activity) {
		try {
			activity.getPackageManager().getPackageInfo("com.google.android.gms", 0);
			_servicesAvailable = true;
		} catch (PackageManager.NameNotFoundException e) {
			_servicesAvailable = false;
		}
	}

	/**
	 * False until checkAvaiability has run.
	 */
	public static boolean canUseServices() {
		return _servicesAvailable;
	}
}
