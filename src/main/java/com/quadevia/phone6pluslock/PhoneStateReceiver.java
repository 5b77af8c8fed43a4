/*
 * Keeps KeyguardService.inCall current so the screen-off handler won't lock during a call. An
 * outgoing-call broadcast sets it at once; any other broadcast reads the current call state, where
 * ringing or off-hook sets it and idle clears it.
 */
package com.quadevia.phone6pluslock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.belsaren.youngutil.util.Logger;

class PhoneStateReceiver extends BroadcastReceiver {
	
	final KeyguardService service;
	
	PhoneStateReceiver(final KeyguardService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
			Logger.log("ACTION_NEW_OUTGOING_CALL");
			service.inCall = true;
		} else {
			TelephonyManager telephony = (TelephonyManager) context
			.getSystemService(Context.TELEPHONY_SERVICE);
			switch (telephony.getCallState()) {
			case TelephonyManager.CALL_STATE_IDLE:
				Logger.log("CALL_STATE_IDLE");
				service.inCall = false;
				// On return to idle, message 0 is posted to idleHandler with a 5000 ms delay.
				service.idleHandler.sendEmptyMessageDelayed(0, 5000);
				break;
			case TelephonyManager.CALL_STATE_RINGING:
				Logger.log("CALL_STATE_RINGING");
				service.inCall = true;
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				Logger.log("CALL_STATE_OFFHOOK");
				service.inCall = true;
				break;
			}
		}
	}
}
