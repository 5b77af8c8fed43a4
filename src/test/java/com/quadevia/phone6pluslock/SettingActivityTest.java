/*
 * Drives SettingActivity's rows with clicks and dialog items, and checks what SettingsPrefs stores
 * and what the screen shows. It covers the lock switch and the keyguard service it starts, unlock
 * sound and vibration, the lock style and time format pickers, and the unlock-tips editor with its
 * length limits. It also covers the promoted-app banner and popup that open the store.
 */
package com.quadevia.phone6pluslock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	private SettingActivity activity;

	@Before
	public void setUp() throws Exception {
		Statics.reset();
		// Every media source reports a 300 ms duration with no preparation delay, so the unlock
		// sound can be prepared and started.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	/**
	 * Returns the short class name of the next started activity's component, such as
	 * .ScreenSecurityActivity.
	 */
	private String nextStarted() {
		return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
	}

	@Test
	public void settingsScreenStoresEachChoice() throws Exception {
		SettingsPrefs settings = SettingsPrefs.getInstance();
		assertEquals("ON", text(R.id.switch_lock_enable));
		click(R.id.switch_lock_enable);
		assertFalse(settings.isLockEnabled());
		assertEquals("OFF", text(R.id.switch_lock_enable));
		// Resolving the intent through the package manager shows that the manifest routes this
		// action to KeyguardService.
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals("com.lock.action_enable_sys_keyguard", service.getAction());
		assertEquals(KeyguardService.class.getName(), activity.getPackageManager()
				.resolveService(service, 0).serviceInfo.name);

		// Sound and vibrate: off, then on again plays the unlock sound and buzzes.
		click(R.id.switch_lock_sound);
		click(R.id.switch_lock_vibrate);
		assertFalse(settings.isUnlockSound() || settings.isUnlockVibrate());
		click(R.id.switch_lock_sound);
		click(R.id.switch_lock_vibrate);
		assertTrue(settings.isUnlockSound() && settings.isUnlockVibrate());
		// Turning both back on plays the static unlock player and vibrates for 30 ms.
		MediaPlayer player = (MediaPlayer) Statics.get(LockUtils.class, "unlockPlayer");
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(30, shadowOf(vibrator).getMilliseconds());

		// Item 0 of the style dialog stores style 0, and the tips row then shows the text without
		// its leading >.
		click(R.id.item_lock_style);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(0, settings.getLockStyle());
		assertEquals("slide to unlock", text(R.id.curr_unlock_tips));
		// Item 0 of the time format dialog is the 12-hour format.
		click(R.id.item_time_format);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("12-Hour", text(R.id.curr_time_format));

		click(R.id.item_screen_security);
		assertEquals(".ScreenSecurityActivity", nextStarted());
		click(R.id.item_wallpaper_setting);
		assertEquals(".WallpaperSettingActivity", nextStarted());
	}

	@Test
	public void unlockTipsAreCutRefusedAndStored() {
		click(R.id.item_unlock_tips);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The title counts the characters of the current tips: 16 for the default ">slide to
		// unlock".
		assertEquals("Unlock Tips (16)", shadowOf(dialog).getTitle().toString());
		EditText edit = (EditText) shadowOf(dialog).getView();

		// Input longer than 20 characters is cut to its first 20 with a toast, and the count in
		// the title follows the text.
		edit.setText("abcdefghijklmnopqrstuvwxyz");
		assertEquals("abcdefghijklmnopqrst", edit.getText().toString());
		assertEquals("Must less than 20 characters!", ShadowToast.getTextOfLatestToast());
		assertEquals("Unlock Tips (20)", shadowOf(dialog).getTitle().toString());
		// Leading and trailing spaces are stripped as the text is set, leaving 18 characters.
		edit.setText(" abcdefghijklmnopqr  ");
		assertEquals("abcdefghijklmnopqr", edit.getText().toString());

		// Text below the minimum marks the title with a single colour span and shows a warning
		// toast.
		edit.setText(" ab");
		Spanned title = (Spanned) shadowOf(dialog).getTitle();
		assertEquals(1, title.getSpans(0, title.length(), ForegroundColorSpan.class).length);
		assertEquals("Must More than 4 character!", ShadowToast.getTextOfLatestToast());
		// Confirming text that is too short refuses it and keeps the earlier tips on the row.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Set Failed, must more than 4 characters!", ShadowToast.getTextOfLatestToast());
		assertEquals(">slide to unlock", text(R.id.curr_unlock_tips));

		click(R.id.item_unlock_tips);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("  swipe me  ");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("swipe me", SettingsPrefs.getInstance().getUnlockTips());
		assertEquals("swipe me", text(R.id.curr_unlock_tips));
	}

	@Test
	public void adPromptOpensTheStoreAndBackHidesIt() {
		// After 500 ms the delayed promoted-app banner is visible. Its Yes button hides it and
		// opens that app's store page.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertEquals(View.VISIBLE, activity.adBanner.getVisibility());
		activity.adBanner.findViewById(com.belsaren.youngutil.R.id.btn_yes).performClick();
		assertEquals(View.GONE, activity.adBanner.getVisibility());
		String store = shadowOf(activity).getNextStartedActivity().getDataString();
		assertTrue(store, store.startsWith("market://details?id=com.run."));

		// Back while the banner shows hides it instead of finishing the activity.
		activity.adBanner.setVisibility(View.VISIBLE);
		activity.onBackPressed();
		assertEquals(View.GONE, activity.adBanner.getVisibility());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void withoutARecommendedAppThePopupSearchesTheStore() {
		// The popup shows six times in ten; forty runs leave next to no chance of none.
		for (int i = 0; i < 40 && activity.adPopup.getVisibility() != View.VISIBLE; i++) {
			// ShowAdRunnable is run directly with null as its second argument, repeated until the
			// popup appears. With no app recommended, Yes then hides the popup and opens a store
			// search.
			new ShowAdRunnable(activity, null).run();
		}
		activity.adPopup.findViewById(com.belsaren.youngutil.R.id.btn_yes).performClick();
		assertEquals(View.GONE, activity.adPopup.getVisibility());
		assertEquals("market://search?q=xingxing",
				shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
