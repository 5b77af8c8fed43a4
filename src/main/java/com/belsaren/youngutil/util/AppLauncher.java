/*
 * Builds store queries and hands them to openStore, which tries a market URI first and falls back
 * to the https store page when no activity can handle it.
 */
package com.belsaren.youngutil.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens store pages. The store app is asked first, then the store's web page; with neither, the
 * tap is only logged.
 */
public class AppLauncher {

	public static void openApp(Activity activity, String packageName) {
		// Asks for the details page of the given package; rateApp reuses this with the app's own
		// package.
		openStore(activity, "details?id=" + packageName);
	}

	public static void openPlayStore(Activity activity, String text) {
		// Uri.encode escapes the text, so spaces or ampersands in it can't break the query.
		openStore(activity, "search?q=" + Uri.encode(text));
	}

	public static void rateApp(Activity activity) {
		openApp(activity, activity.getPackageName());
	}

	private static void openStore(Activity activity, String query) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + query)));
		} catch (ActivityNotFoundException e) {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/" + query)));
			} catch (ActivityNotFoundException e2) {
				// Only when both launches fail; nothing is thrown to the caller.
				Logger.log("no store for " + query);
			}
		}
	}
}
