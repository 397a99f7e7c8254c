package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob SDK's ad request, which asks for nothing in particular.
 */
public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
