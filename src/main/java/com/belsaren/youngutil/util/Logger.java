/*
 * Writes debug-level messages under one fixed log tag.
 */
package com.belsaren.youngutil.util;

import android.util.Log;

public class Logger {
	private static final String TAG = "youngutil";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}
}
