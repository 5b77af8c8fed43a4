/*
 * Main settings screen: fills three switches and two labels from SettingsPrefs and routes row taps
 * to sub-screens, choice dialogs or an unlock-tips editor. Tapping a switch stores and shows the
 * opposite value, then triggers a side effect: a keyguard service call, a sample sound or a short
 * vibration. Two ad views start hidden, and a ShowAdRunnable carrying the recommended app is
 * posted shortly after creation. Helper listener classes receive this activity so they can reach
 * its settings and refresh methods.
 */
package com.quadevia.phone6pluslock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quadevia.phone6pluslock.view.SwitchView;
import com.belsaren.youngutil.model.AppItem;
import com.belsaren.youngutil.view.AppPromptView;
import com.belsaren.youngutil.view.AppShowView;

public class SettingActivity extends Activity implements View.OnClickListener {
	SettingsPrefs settings;
	SwitchView lockEnableSwitch;
	SwitchView soundSwitch;
	SwitchView vibrateSwitch;
	TextView unlockTipsText;
	TextView timeFormatText;
	AppPromptView adBanner;
	AppShowView adPopup;

	@Override
	public void onBackPressed() {
		if (adBanner.getVisibility() == View.VISIBLE
				|| adPopup.getVisibility() == View.VISIBLE) {
			adBanner.setVisibility(View.GONE);
			adPopup.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		settings = SettingsPrefs.getInstance();
		bindViews();
		initSwitches();
		setClickListeners();
	}

	private void bindViews() {
		lockEnableSwitch = (SwitchView) findViewById(R.id.switch_lock_enable);
		soundSwitch = (SwitchView) findViewById(R.id.switch_lock_sound);
		vibrateSwitch = (SwitchView) findViewById(R.id.switch_lock_vibrate);
		unlockTipsText = (TextView) findViewById(R.id.curr_unlock_tips);
		timeFormatText = (TextView) findViewById(R.id.curr_time_format);

		// Each ad view is hidden right after show, so both start out invisible.
		adBanner = new AppPromptView(this);
		adBanner.show(this);
		adBanner.setVisibility(View.GONE);
		adPopup = new AppShowView(this);
		adPopup.show(this);
		adPopup.setVisibility(View.GONE);
	}

	/**
	 * Must run after bindViews, because it writes into the bound views and posts on adBanner.
	 */
	private void initSwitches() {
		boolean enableLock = settings.isLockEnabled();
		boolean enableSound = settings.isUnlockSound();
		boolean enableVibrate = settings.isUnlockVibrate();

		lockEnableSwitch.setCheck(enableLock);
		soundSwitch.setCheck(enableSound);
		vibrateSwitch.setCheck(enableVibrate);

		refreshUnlockTips();
		refreshTimeFormat();

		// ad is null when every promoted app is already installed, and the runnable receives it
		// unchanged 500 ms later on the banner's message queue.
		final AppItem ad = AdRecommender.findRecommendedApp(getApplicationContext());
		adBanner.postDelayed(new ShowAdRunnable(this, ad), 500);
	}

	private void setClickListeners() {
		findViewById(R.id.item_screen_security).setOnClickListener(this);
		findViewById(R.id.item_lock_style).setOnClickListener(this);
		findViewById(R.id.item_wallpaper_setting).setOnClickListener(this);
		findViewById(R.id.item_time_format).setOnClickListener(this);
		findViewById(R.id.item_unlock_tips).setOnClickListener(this);

		findViewById(R.id.switch_lock_enable).setOnClickListener(this);
		findViewById(R.id.switch_lock_sound).setOnClickListener(this);
		findViewById(R.id.switch_lock_vibrate).setOnClickListener(this);
	}

	/**
	 * getUnlockTips must not return null, because its length positions the cursor at the end. The
	 * title shows the character count, for example "Unlock Tips (12)", and the watcher gets the
	 * dialog so it can keep that count current as the text changes.
	 */
	private void showUnlockTipsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		EditText edit = new EditText(getApplicationContext());
		String text = settings.getUnlockTips();
		edit.setText(text);
		edit.setSelection(text.length());
		builder.setPositiveButton("确定", new UnlockTipsConfirmListener(this, edit));
		builder.setNegativeButton("取消", null);
		AlertDialog dialog = builder.create();
		dialog.setTitle("Unlock Tips (" + edit.getText().toString().length()
				+ ")");
		dialog.setView(edit);

		edit.addTextChangedListener(new UnlockTipsTextWatcher(this, edit, dialog));
		dialog.show();
	}

	private void openActivity(Class cls) {
		Intent intent = new Intent();
		intent.setClass(getApplicationContext(), cls);
		startActivity(intent);
	}

	/**
	 * checkedItem is the preselected position, so a stored value of 0 selects the first of the two
	 * items and 1 the second.
	 */
	private void showChoiceDialog(String title, String[] items, int checkedItem,
			DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(items, checkedItem, listener);
		builder.setTitle(title);
		builder.setNegativeButton("Cancel", null);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * true starts the service with the disable-keyguard action and false with the enable action.
	 * Both name this app's package, so the manifest's intent-filter resolves them.
	 */
	private void toggleSystemKeyguard(boolean hide) {
		Intent service = null;
		if (hide) {
			service = new Intent(KeyguardService.ACTION_DISABLE_SYS_KEYGUARD);
		} else {
			service = new Intent(KeyguardService.ACTION_ENABLE_SYS_KEYGUARD);
		}
		service.setPackage(getPackageName());
		startService(service);
	}

	/**
	 * Re-reads the stored tips into the label; it is package-visible and also called from
	 * initSwitches.
	 */
	final void refreshUnlockTips() {
		unlockTipsText.setText(settings.getUnlockTips());
	}

	final void refreshTimeFormat() {

		// Any stored value other than 0 is shown as 24-Hour.
		String displayString = settings.getTimeFormat() == 0 ? "12-Hour"
				: "24-Hour";
		timeFormatText.setText(displayString);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.item_screen_security) {
			openActivity(ScreenSecurityActivity.class);
		} else if (v.getId() == R.id.item_lock_style) {
			int currStyle = settings.getLockStyle();
			showChoiceDialog("Lock Style", new String[] { "Style1", "Style2" },
					currStyle, new LockStyleListener(this));
		} else if (v.getId() == R.id.item_time_format) {
			int currTimeFormat = settings.getTimeFormat();
			showChoiceDialog("Time Format", new String[] { "12-Hour", "24-Hour" },
					currTimeFormat, new TimeFormatListener(this));
		} else if (v.getId() == R.id.item_wallpaper_setting) {
			openActivity(WallpaperSettingActivity.class);
		} else if (v.getId() == R.id.item_unlock_tips) {
			showUnlockTipsDialog();
		} else if (v.getId() == R.id.switch_lock_enable) {
			// Each switch reads its current state, stores the opposite and shows it. Turning the
			// lock on asks KeyguardService to disable the system keyguard, and turning it off asks
			// for it to be enabled again.
			boolean isChecked = lockEnableSwitch.isChecked();
			settings.setLockEnabled(!isChecked);
			((SwitchView) v).setCheck(!isChecked);
			toggleSystemKeyguard(!isChecked);
		} else if (v.getId() == R.id.switch_lock_sound) {
			boolean isChecked = soundSwitch.isChecked();
			settings.setUnlockSound(!isChecked);
			soundSwitch.setCheck(!isChecked);
			// The sample is played after the new value is saved, and playUnlockSound checks that
			// setting, so it is heard only when sound has just been switched on; the vibration
			// below works the same way.
			LockUtils.playUnlockSound(getApplicationContext());
		} else if (v.getId() == R.id.switch_lock_vibrate) {
			boolean isChecked = vibrateSwitch.isChecked();
			settings.setUnlockVibrate(!isChecked);
			vibrateSwitch.setCheck(!isChecked);
			LockUtils.vibrate(getApplicationContext(), 30);
		}
	}
}
