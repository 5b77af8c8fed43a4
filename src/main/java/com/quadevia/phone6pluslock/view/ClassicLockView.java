/*
 * Shows the slider from LockView's inflated layout and listens to it. Only onStopTrackingTouch
 * acts, calling requestUnlock when the slider is at full progress. On screen-off the slider resets
 * along with LockView's input views.
 */
package com.quadevia.phone6pluslock.view;

import android.content.Context;
import android.widget.SeekBar;

import com.quadevia.phone6pluslock.R;

/**
 * Lock style 0: dragging the slider to its end unlocks; letting go before returns it.
 */
public class ClassicLockView extends LockView implements SeekBar.OnSeekBarChangeListener {
	SeekBar slider;

	public ClassicLockView(Context context) {
		super(context);
		slider = (SeekBar) findViewById(R.id.lock_slider);
		slider.setVisibility(VISIBLE);
		slider.setOnSeekBarChangeListener(this);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Uses >= max, so a slider at its end, such as 100 of 100, counts; any lower value snaps
		// back to 0.
		if (seekBar.getProgress() >= seekBar.getMax()) {
			requestUnlock();
		} else {
			seekBar.setProgress(0);
		}
	}

	// Only the release of the slider decides.
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onScreenOff() {
		super.onScreenOff();
		slider.setProgress(0);
	}
}
