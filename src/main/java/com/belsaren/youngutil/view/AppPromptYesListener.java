/*
 * Click handler for the prompt's yes button and image: it hides the owning AppPromptView first,
 * then asks AppLauncher to open the app named by the item's packageName, using the activity passed
 * to showItem.
 */
package com.belsaren.youngutil.view;

import android.app.Activity;
import android.view.View;

import com.belsaren.youngutil.model.AppItem;
import com.belsaren.youngutil.util.AppLauncher;

class AppPromptYesListener implements View.OnClickListener {
	final AppPromptView owner;
	private final Activity activity;
	private final AppItem item;

	AppPromptYesListener(AppPromptView appPromptView, Activity activity,
			AppItem item) {
		owner = appPromptView;
		this.activity = activity;
		this.item = item;
	}

	public void onClick(View v) {
		owner.setVisibility(View.GONE);
		AppLauncher.openApp(activity, item.packageName);
	}
}
