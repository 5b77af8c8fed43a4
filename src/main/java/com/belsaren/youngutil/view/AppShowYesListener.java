/*
 * Yes-button handler for AppShowView: hides the view, then hands the activity and the text given
 * to showWithText to AppLauncher.openPlayStore.
 */
package com.belsaren.youngutil.view;

import android.app.Activity;
import android.view.View;

import com.belsaren.youngutil.util.AppLauncher;

class AppShowYesListener implements View.OnClickListener {
	final AppShowView owner;
	private final Activity activity;
	private final String text;

	AppShowYesListener(AppShowView appShowView, Activity activity,
			String text) {
		owner = appShowView;
		this.activity = activity;
		this.text = text;
	}

	public void onClick(View v) {
		owner.setVisibility(View.GONE);
		AppLauncher.openPlayStore(activity, text);
	}
}
