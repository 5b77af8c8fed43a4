/*
 * Chooses which promoted app to advertise by asking the package manager whether each of three
 * hard-coded packages is installed. findRecommendedApp draws one random checking order and returns
 * the first app in that order that is not installed. getUninstalledAds instead returns every app
 * that is not installed, in a fixed order. Both methods build fresh AppItem objects on each call
 * and share no state, so separate calls never return the same instances.
 */
package com.quadevia.phone6pluslock;

import android.content.Context;
import android.content.pm.PackageManager;

import com.belsaren.youngutil.model.AppItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AdRecommender {

	/**
	 * Returns null when all three packages are installed. The random value picks which app is
	 * checked first: 0 starts with the fingerprint app, 1 with the lock screen app and 2 with the
	 * wallpaper app, and the other two follow in a set order (for 2: lock screen, then
	 * fingerprint).
	 */
	public static AppItem findRecommendedApp(Context context) {

		AppItem ad = null;
		AppItem fingerprintAd = new AppItem(R.drawable.app_ad_fingerprint,
				"Fingerprint Lock Screen", "com.run.fingerprintlockscreen",
				"Fingerprint Lock Screen");
		AppItem lockScreenAd = new AppItem(R.drawable.app_ad_iphone, "Lock Screen-iPhone",
				"com.run.xphonelockscreen", "Lock Screen-iPhone");
		AppItem fireworksAd = new AppItem(R.drawable.app_ad_fireworks,
				"Fireworks Live Wallpaper Pro", "com.run.fireworkslivewallpaper",
				"Fireworks Live Wallpaper Pro");

		Random random = new Random();
		switch (random.nextInt(3)) {
		case 0:
			// getPackageInfo throws NameNotFoundException for an absent package, and that
			// exception is the "not installed" signal. The catch assigns the ad and breaks out of
			// the switch, skipping the remaining checks. A normal return means the app is
			// installed, so control moves on to the next try.
			try {
				// check whether com.run.fingerprintlockscreen installed or not.
				context.getPackageManager().getPackageInfo(
						"com.run.fingerprintlockscreen", 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				ad = fingerprintAd;
				break;
			}
			try {
				// check whether com.run.xphonelockscreen installed or not.
				context.getPackageManager().getPackageInfo(
						"com.run.xphonelockscreen", 0);

			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				ad = lockScreenAd;
				break;
			}
			try {
				// check whether com.run.fireworkslivewallpaper installed or not.
				context.getPackageManager().getPackageInfo(
						"com.run.fireworkslivewallpaper", 0);

			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				ad = fireworksAd;
				break;
			}
			// Reached only when all three lookups succeed, so ad stays null.
			break;
		case 1:
			try {
				// check whether com.run.xphonelockscreen installed or not.
				context.getPackageManager().getPackageInfo(
						"com.run.xphonelockscreen", 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				ad = lockScreenAd;
				break;
			}
			try {
				// check whether com.run.fingerprintlockscreen installed or not.
				context.getPackageManager().getPackageInfo(
						"com.run.fingerprintlockscreen", 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				ad = fingerprintAd;
				break;
			}
			try {
				// check whether com.run.fireworkslivewallpaper installed or not.
				context.getPackageManager().getPackageInfo(
						"com.run.fireworkslivewallpaper", 0);

			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				ad = fireworksAd;
				break;
			}
			break;

		case 2:
			try {
				// check whether com.run.fireworkslivewallpaper installed or not.
				context.getPackageManager().getPackageInfo(
						"com.run.fireworkslivewallpaper", 0);

			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				ad = fireworksAd;
				break;
			}

			try {
				// check whether com.run.xphonelockscreen installed or not.
				context.getPackageManager().getPackageInfo(
						"com.run.xphonelockscreen", 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				ad = lockScreenAd;
				break;
			}
			try {
				// check whether com.run.fingerprintlockscreen installed or not.
				context.getPackageManager().getPackageInfo(
						"com.run.fingerprintlockscreen", 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
				ad = fingerprintAd;
				break;
			}
			break;

		default:
			break;
		}

		return ad;

	}

	/**
	 * Returns a raw List of AppItem, which is empty when all three apps are installed. It starts
	 * with all three and removes each one whose lookup succeeds; the remove call runs only if
	 * getPackageInfo did not throw.
	 */
	public static List getUninstalledAds(Context context) {
		List<AppItem> ads = new ArrayList<AppItem>();
		AppItem lockScreenAd = new AppItem(R.drawable.app_ad_iphone, "Lock Screen-iPhone",
				"com.run.xphonelockscreen", "Lock Screen-iPhone");
		AppItem fingerprintAd = new AppItem(R.drawable.app_ad_fingerprint,
				"Fingerprint Lock Screen", "com.run.fingerprintlockscreen",
				"Fingerprint Lock Screen");
		AppItem fireworksAd = new AppItem(R.drawable.app_ad_fireworks,
				"Fireworks Live Wallpaper Pro", "com.run.fireworkslivewallpaper",
				"Fireworks Live Wallpaper Pro");

		// These indexes fix the result order: lock screen, fingerprint, wallpaper, minus any that
		// are installed.
		ads.add(0, lockScreenAd);
		ads.add(1, fingerprintAd);
		ads.add(2, fireworksAd);

		try {
			// check whether com.run.xphonelockscreen installed or not.
			context.getPackageManager().getPackageInfo(
					"com.run.xphonelockscreen", 0);
			ads.remove(lockScreenAd);
		} catch (Exception e) {
			// Any exception here, not only NameNotFoundException, leaves the item in the list.
			e.printStackTrace();
		}
		try {
			// check whether com.run.fingerprintlockscreen installed or not.
			context.getPackageManager().getPackageInfo(
					"com.run.fingerprintlockscreen", 0);
			ads.remove(fingerprintAd);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// check whether com.run.fireworkslivewallpaper installed or not.
			context.getPackageManager().getPackageInfo(
					"com.run.fireworkslivewallpaper", 0);
			ads.remove(fireworksAd);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ads;
	}
}
