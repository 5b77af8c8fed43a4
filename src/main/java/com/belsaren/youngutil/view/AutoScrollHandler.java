package com.belsaren.youngutil.view;

import android.os.Handler;
import android.os.Message;

import com.belsaren.youngutil.util.Logger;

class AutoScrollHandler extends Handler {
	final AdViewPager pager;

	AutoScrollHandler(AdViewPager pager) {
		this.pager = pager;
	}

	// Moves to the next page, wrapping around, and schedules the next step.
	@Override
	public void handleMessage(Message msg) {
		Logger.log("handleMessage");
		pager.currentIndex++;
		// With pageCount 3 the index goes 1, 2, 0, 1. A pageCount of 0 also resets it to 0.
		if (pager.currentIndex >= pager.pageCount)
			pager.currentIndex = 0;
		pager.viewPager.setCurrentItem(pager.currentIndex);
		// Reposting here keeps the loop going until message 0 is removed.
		pager.autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
	}
}
