/*
 * Stand-in for the ad service's listener (the real ad SDK is not rebuilt here). It only has the
 * callbacks that the app's AdLoadListener overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}
}
