/*
 * Shows a list of app images as a swipeable banner with a row of dots under it, and steps to the
 * next page every three seconds. setData installs an ImagePagerAdapter over the list and posts the
 * first message to AutoScrollHandler. That handler advances currentIndex, wraps it at pageCount
 * and reposts itself. Each page change, from a swipe or from the handler, arrives in
 * onPageSelected, which syncs currentIndex and redraws the dots. The loop keeps running until
 * stopAutoScroll removes the pending message.
 */
package com.belsaren.youngutil.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belsaren.youngutil.R;
import com.belsaren.youngutil.model.AppItem;

import java.util.List;

public class AdViewPager extends RelativeLayout implements ViewPager.OnPageChangeListener {
	Activity activity;
	/**
	 * Index of the page shown, shared with AutoScrollHandler, which bumps it on each step.
	 */
	int currentIndex = 0;
	/**
	 * Size of the list from the last non-empty setData; AutoScrollHandler wraps currentIndex to 0
	 * on reaching it, so with 3 items the pages go 0, 1, 2, 0.
	 */
	int pageCount = 0;

	/**
	 * Built with the no-argument Handler constructor, so its messages run on the looper of the
	 * thread that creates this view.
	 */
	Handler autoScrollHandler = new AutoScrollHandler(this);
	ViewPager viewPager = null;
	LinearLayout indexLayout = null;
	List<AppItem> items = null;

	public AdViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.ui_layout_ad_viewpager, this);
		viewPager = (ViewPager) findViewById(R.id.ad_viewpager);
		indexLayout = (LinearLayout) findViewById(R.id.ad_viewpager_index);
		// The pager reports page changes to this view, and onPageSelected rebuilds the dots from them.
		viewPager.setOnPageChangeListener(this);
	}

	// Rebuilds the dot indicator, highlighting the dot at the given index.
	private void setIndex(int index) {
		indexLayout.removeAllViews();

		for (int i = 0; i < items.size(); i++) {
			ImageView img = new ImageView(getContext());
			if (i == index) {
				img.setImageResource(R.drawable.icon_dark_dot);
			} else {
				img.setImageResource(R.drawable.icon_white_dot);
			}
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Layout params take pixels, so the gap is 10 px whatever the screen density.
			param.rightMargin = 10;
			indexLayout.addView(img, param);
		}

	}

	public void setData(Activity activity, List<AppItem> items) {
		this.activity = activity;
		this.items = items;

		// A null or empty list skips the whole setup, leaving any earlier adapter in place.
		if (this.items != null && this.items.size() > 0) {
			pageCount = this.items.size();

			ImagePagerAdapter adapter = new ImagePagerAdapter(this);
			viewPager.setAdapter(adapter);
			// A new list replaces the old dots and the old auto-scroll.
			indexLayout.removeAllViews();
			stopAutoScroll();
			// A single item gets neither dots nor auto-scroll.
			if (this.items.size() > 1) {
				// The message code 0 is the one stopAutoScroll removes and AutoScrollHandler
				// reposts.
				autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
				setIndex(0);
			}
		}
	}

	public void stopAutoScroll() {
		autoScrollHandler.removeMessages(0);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// A swipe moves the auto-scroll on from the page shown.
		currentIndex = position;
		setIndex(position);
	}
}
