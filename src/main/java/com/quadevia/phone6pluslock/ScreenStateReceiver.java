/*
 * Handles screen on and off broadcasts for KeyguardService: screen on is passed to the lock
 * manager, and screen off adds the lock view only when locking is enabled and no call is active.
 */
package com.quadevia.phone6pluslock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.belsaren.youngutil.util.Logger;

class ScreenStateReceiver extends BroadcastReceiver {
    final KeyguardService service;

    ScreenStateReceiver(KeyguardService service) {
        this.service = service;
    }

    public void onReceive(Context context, Intent intent) {
        Log.d("DEBUG", "mScreenChanged: " + intent.getAction());
        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            this.service.lockManager.onScreenOn();
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            Logger.log("enable: " + this.service.lockEnabled);
            // inCall is set by PhoneStateReceiver, so a ringing or active call keeps the lock view
            // from being added.
            if (!this.service.inCall && this.service.lockEnabled) {
                this.service.lockManager.lock(this.service.getApplicationContext());
                this.service.lockManager.onScreenOff();
            }
        }
    }
}
