/*
 * Unlocks on a rightward swipe: the view remembers the X where a touch went down, and it calls
 * requestUnlock when the touch lifts more than half the view's width to the right of that point.
 * Every event is consumed.
 */
package com.quadevia.phone6pluslock.view;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Lock style 1: a swipe to the right over half the screen's width unlocks.
 */
public class WallpaperLockView extends LockView {
	private float downX;

	public WallpaperLockView(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_UP
				&& event.getX() - downX > getWidth() / 2) {
			requestUnlock();
		}
		return true;
	}
}
