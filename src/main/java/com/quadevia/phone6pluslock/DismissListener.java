/*
 * Click handler that hides MainActivity's rate panel without saving anything, and finishes the
 * activity when built with finishOnClick true.
 */
package com.quadevia.phone6pluslock;

import android.view.View;

class DismissListener implements View.OnClickListener {

	final MainActivity activity;
	private final boolean finishOnClick;

	DismissListener(MainActivity activity, boolean finishOnClick) {
		super();
		this.activity = activity;
		this.finishOnClick = finishOnClick;
	}

	public void onClick(View v) {
		activity.ratePanel.setVisibility(View.GONE);
		if (finishOnClick) {
			activity.finish();
		}
	}
}
