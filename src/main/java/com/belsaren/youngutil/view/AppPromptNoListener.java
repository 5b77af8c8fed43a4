/*
 * Click handler for the prompt's no button that just hides the owning AppPromptView.
 */
package com.belsaren.youngutil.view;

import android.view.View;

class AppPromptNoListener implements View.OnClickListener {
	final AppPromptView owner;

	AppPromptNoListener(AppPromptView appPromptView) {
		owner = appPromptView;
	}

	public void onClick(View v) {
		owner.setVisibility(View.GONE);
	}
}
