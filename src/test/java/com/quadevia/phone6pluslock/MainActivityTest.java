/*
 * Checks MainActivity's main screen and its back handling; each test starts from reset statics,
 * builds the activity and drains the looper. The lock entry flips the stored flag and sends the
 * service the matching keyguard action, and the settings entry opens SettingActivity. The push
 * view pages through the promoted apps, and back shows the rate panel until the user has rated.
 */
package com.quadevia.phone6pluslock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Before
	public void setUp() throws Exception {
		Statics.reset();
	}

	/**
	 * Draining the looper once lets work posted during start-up finish before the test asserts.
	 */
	private MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	@Test
	public void mainScreenTurnsLockOnAndOffAndOpensSettings() {
		MainActivity activity = start();
		// Start-up follows the stored flag (on by default) and the interstitial loads and opens.
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(KeyguardService.ACTION_DISABLE_SYS_KEYGUARD, service.getAction());
		// The service intent is limited to this app's own package.
		assertEquals(activity.getPackageName(), service.getPackage());
		assertEquals("Lock screen: ON", activity.lockEntry.getText().toString());
		assertTrue(activity.adShown && activity.adOpened);

		// Turning the lock off stores false, sends the enable-system-keyguard action and relabels
		// the entry OFF.
		activity.findViewById(R.id.item_lock).performClick();
		assertFalse(SettingsPrefs.getInstance().isLockEnabled());
		assertEquals(KeyguardService.ACTION_ENABLE_SYS_KEYGUARD,
				shadowOf(activity).getNextStartedService().getAction());
		assertEquals("Lock screen: OFF", activity.lockEntry.getText().toString());

		activity.findViewById(R.id.item_settings).performClick();
		assertEquals(SettingActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// No promoted app is installed here, so all three page through the push view.
		ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals(View.VISIBLE, activity.pushView.getVisibility());
		assertEquals(3, ((LinearLayout) activity.pushView.findViewById(
				com.belsaren.youngutil.R.id.ad_viewpager_index)).getChildCount());
	}

	@Test
	public void backAsksForRatingUntilRated() {
		MainActivity activity = start();
		activity.onBackPressed();
		assertEquals(View.VISIBLE, activity.ratePanel.getVisibility());
		assertFalse(activity.isFinishing());
		// Later finishes the activity but leaves the rated flag false, so the next back asks
		// again.
		activity.findViewById(com.belsaren.youngutil.R.id.rate_btn_later).performClick();
		assertTrue(activity.isFinishing());
		assertFalse(SettingsPrefs.getInstance().isRated());

		// A new activity reads the same stored settings, so the rated state carries across all
		// three starts.
		activity = start();
		activity.onBackPressed();
		activity.findViewById(com.belsaren.youngutil.R.id.rate_btn_yes).performClick();
		assertTrue(SettingsPrefs.getInstance().isRated());
		assertEquals("market://details?id=com.quadevia.phone6pluslock",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(activity.isFinishing());

		// Once the app is rated, back finishes at once and the rate panel stays hidden.
		activity = start();
		activity.onBackPressed();
		assertEquals(View.GONE, activity.ratePanel.getVisibility());
		assertTrue(activity.isFinishing());
	}
}
