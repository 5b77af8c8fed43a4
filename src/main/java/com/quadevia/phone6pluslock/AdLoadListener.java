/*
 * Ad callbacks for MainActivity's interstitial: as soon as an ad loads it is shown at once, and
 * the activity's adShown and adOpened flags record each step.
 */
package com.quadevia.phone6pluslock;

import com.google.android.gms.ads.AdListener;
import com.belsaren.youngutil.util.Logger;

class AdLoadListener extends AdListener {

	final MainActivity activity;

	AdLoadListener(MainActivity activity) {
		super();
		this.activity = activity;
	}

	// Show interstitial ad after load
	public void onAdLoaded() {
		super.onAdLoaded();
		Logger.log("onAdLoaded");
		if (activity.interstitialAd.isLoaded()) {
			// adShown is set before show() is called; adOpened is only set later, in onAdOpened.
			activity.adShown = true;
			activity.interstitialAd.show();
		}
	}

	public void onAdOpened() {
		super.onAdOpened();
		activity.adOpened = true;
	}
}
