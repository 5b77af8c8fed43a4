/*
 * Shows MainActivity's push view filled with the ads, animated by one of three effects picked at
 * random on each run: growing from its centre, fading in, or sliding down from pushDistance pixels
 * above. The chosen animation is stored on the activity and lasts 1500 ms.
 */
package com.quadevia.phone6pluslock;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.util.List;
import java.util.Random;

class RandomAnimationRunnable implements Runnable {

	final MainActivity activity;
	private final List ads;
	private final int pushDistance;

	RandomAnimationRunnable(MainActivity activity, int pushDistance,
			List ads) {
		super();
		this.activity = activity;
		this.pushDistance = pushDistance;
		this.ads = ads;
	}

	@Override
	public void run() {
		
		switch (new Random().nextInt(3)) {
		case 0:
			activity.animation = new ScaleAnimation(0, 1, 0, 1,
					Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			break;
		case 1:
			activity.animation = new AlphaAnimation(0, 1);
			break;
		case 2:
			// Starts at -pushDistance on the y axis and ends at 0, so the view slides down into
			// place.
			activity.animation = new TranslateAnimation(0, 0, -pushDistance, 0);
			break;
		default:
			break;
		}
		activity.pushView.setData(activity, ads);
		activity.animation.setDuration(1500);
		activity.pushView.setAnimation(activity.animation);
		activity.pushView.setVisibility(View.VISIBLE);
		activity.animation.start();
	}
}
