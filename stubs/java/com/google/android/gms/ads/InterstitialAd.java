/*
 * Stand-in for the ad service's full-screen ad (the real ad SDK is not rebuilt here). It fetches
 * and shows no ad: loadAd reports a load to the listener on the main thread, and show reports the
 * ad as opened, so the app's listener code runs as it would with the service.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * The request is ignored; unlike the SDK, no ad unit ID is required and loading never fails.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = true;
				if (listener != null) {
					listener.onAdLoaded();
				}
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded && listener != null) {
			loaded = false;
			listener.onAdOpened();
		}
	}
}
