/*
 * Click handler for one banner page: it opens its AppItem's app through AppLauncher, reading the
 * activity from the AdViewPager at click time, so the last setData call decides which activity is
 * used.
 */
package com.belsaren.youngutil.view;

import android.view.View;

import com.belsaren.youngutil.model.AppItem;
import com.belsaren.youngutil.util.AppLauncher;

class ImageClickListener implements View.OnClickListener {
	final ImagePagerAdapter adapter;
	private final AppItem item;

	ImageClickListener(ImagePagerAdapter adapter, AppItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v) {
		AppLauncher.openApp(adapter.pager.activity, item.packageName);
	}
}
