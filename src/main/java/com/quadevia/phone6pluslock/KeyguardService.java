/*
 * Registers screen and phone-state receivers for its whole lifetime and holds one KeyguardLock.
 * Each start command decides lockEnabled, either from the two actions MainActivity sends or from
 * the stored setting, and disables or re-enables the system keyguard to match. The receivers and
 * CallIdleHandler are given the service itself, so they reach inCall, lockEnabled and lockManager
 * through package fields.
 */
package com.quadevia.phone6pluslock;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.telephony.TelephonyManager;

/**
 * Keeps the lock screen ready: locks on screen-off while enabled and not in a call, and turns the
 * system keyguard off while this lock screen is in use.
 */
public class KeyguardService extends Service {
	/**
	 * DISABLE turns this lock screen on and the system keyguard off; ENABLE does the reverse.
	 */
	static final String ACTION_DISABLE_SYS_KEYGUARD = "com.lock.action_disable_sys_keyguard";
	static final String ACTION_ENABLE_SYS_KEYGUARD = "com.lock.action_enable_sys_keyguard";

	/**
	 * True during a call; CallIdleHandler sets it back to false when its message arrives.
	 */
	boolean inCall;
	boolean lockEnabled;
	LockScreenManager lockManager;
	CallIdleHandler idleHandler;
	private KeyguardManager.KeyguardLock keyguardLock;
	private ScreenStateReceiver screenReceiver;
	private PhoneStateReceiver phoneReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		lockManager = new LockScreenManager(this);
		idleHandler = new CallIdleHandler(this);
		// Created once, so disableKeyguard and reenableKeyguard always act on the same lock.
		keyguardLock = ((KeyguardManager) getSystemService(KEYGUARD_SERVICE))
				.newKeyguardLock("KeyguardService");
		IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
		screenReceiver = new ScreenStateReceiver(this);
		registerReceiver(screenReceiver, screenFilter);
		// Outgoing calls and phone-state changes both go to the phone receiver.
		IntentFilter phoneFilter = new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL);
		phoneFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		phoneReceiver = new PhoneStateReceiver(this);
		registerReceiver(phoneReceiver, phoneFilter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String action = intent == null ? null : intent.getAction();
		if (ACTION_DISABLE_SYS_KEYGUARD.equals(action)) {
			lockEnabled = true;
		} else if (ACTION_ENABLE_SYS_KEYGUARD.equals(action)) {
			lockEnabled = false;
		} else {
			// Any other start, including a sticky restart with a null intent, reads the stored
			// setting again.
			lockEnabled = SettingsPrefs.getInstance().isLockEnabled();
		}
		if (lockEnabled) {
			keyguardLock.disableKeyguard();
		} else {
			keyguardLock.reenableKeyguard();
		}
		// Sticky, so the system restarts the service after killing it, and that restart lands in
		// the stored-setting branch above.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Removes both receivers registered in onCreate, one unregister for each register.
		unregisterReceiver(screenReceiver);
		unregisterReceiver(phoneReceiver);
		super.onDestroy();
	}
}
