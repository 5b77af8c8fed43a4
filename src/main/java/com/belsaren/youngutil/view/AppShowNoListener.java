/*
 * Click handler for the no button that just hides the owning AppShowView.
 */
package com.belsaren.youngutil.view;

import android.view.View;

class AppShowNoListener implements View.OnClickListener {
	final AppShowView owner;

	AppShowNoListener(AppShowView appShowView) {
		owner = appShowView;
	}

	public void onClick(View v) {
		owner.setVisibility(View.GONE);
	}
}
