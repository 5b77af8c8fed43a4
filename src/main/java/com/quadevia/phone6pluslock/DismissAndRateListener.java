/*
 * Click handler that hides MainActivity's rate panel, saves the rated flag, then calls
 * AppLauncher.rateApp with the activity, and finishes the activity only when built with
 * finishOnClick true.
 */
package com.quadevia.phone6pluslock;

import android.view.View;

import com.belsaren.youngutil.util.AppLauncher;

class DismissAndRateListener implements View.OnClickListener {

	final MainActivity activity;
	private final boolean finishOnClick;

	DismissAndRateListener(MainActivity activity, boolean finishOnClick) {
		super();
		this.activity = activity;
		this.finishOnClick = finishOnClick;
	}

	public void onClick(View v) {
		activity.ratePanel.setVisibility(View.GONE);
		SettingsPrefs.getInstance().setRated();
		AppLauncher.rateApp(activity);
		if (this.finishOnClick) {
			activity.finish();
		}
	}
}
