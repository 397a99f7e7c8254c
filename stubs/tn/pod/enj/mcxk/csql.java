package tn.pod.enj.mcxk;

import android.app.Activity;

/**
 * Stand-in for an obfuscated outside class whose work is not known: it does nothing.
 */
public class csql {
	public static void s(Activity activity) {
	}
}
