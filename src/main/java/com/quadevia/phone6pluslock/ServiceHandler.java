/*
 * On message 1, asks the audio service to update its play state and sends message 1 again after
 * one second, so a single message starts a repeating once-per-second check.
 */
package com.quadevia.phone6pluslock;

import android.os.Handler;
import android.os.Message;

class ServiceHandler extends Handler {
	final AudioService service;
	
	ServiceHandler(AudioService service) {
		super();
		this.service = service;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what == 1){
			service.updatePlayState(service);
			// 1秒后再检查
			service.handler.sendEmptyMessageDelayed(1, 1000);
		}
	}
}
