/*
 * Stores itself in a static field in onCreate, which runs before any activity or service, so
 * static getters reach the application context anywhere in the process.
 */
package com.quadevia.phone6pluslock;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the running application, so settings and LockUtils reach resources without an activity.
 */
public class KeyguardApplication extends Application {
	private static KeyguardApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static KeyguardApplication getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		// Needs onCreate to have run; before that instance is null.
		return instance.getApplicationContext();
	}
}
