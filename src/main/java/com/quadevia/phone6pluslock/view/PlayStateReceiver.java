/*
 * Passes each play-state broadcast to its LockView; a missing title arrives as null and a missing
 * playing flag as false.
 */
package com.quadevia.phone6pluslock.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlayStateReceiver extends BroadcastReceiver {
	final LockView lockView;

	PlayStateReceiver(LockView lockView) {
		this.lockView = lockView;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		lockView.showPlayState(intent.getStringExtra("title"),
				intent.getBooleanExtra("playing", false));
	}
}
