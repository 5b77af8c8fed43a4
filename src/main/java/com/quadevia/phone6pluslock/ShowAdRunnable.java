/*
 * Shows the given ad item in SettingActivity's banner; with no item it shows the popup about 60%
 * of the time, since nextInt(10) above 3 covers 4 to 9.
 */
package com.quadevia.phone6pluslock;

import com.belsaren.youngutil.model.AppItem;

import java.util.Random;

class ShowAdRunnable implements Runnable {

	final SettingActivity activity;
	private final AppItem ad;

	ShowAdRunnable(SettingActivity activity, AppItem ad) {
		super();
		this.activity = activity;
		this.ad = ad;
	}

	@Override
	public void run() {
		if (ad != null) {
			activity.adBanner.showItem(activity, ad);
		} else {
			if (new Random().nextInt(10) > 3) {
				activity.adPopup.showWithText(activity, "xingxing");
			}
		}
	}
}
