/*
 * Reads and writes the app's settings in the private shared preferences file named settings.
 * Callers reach one shared instance through getInstance(), built lazily from the application
 * context. Each setter writes one key and calls commit(), which writes to disk before returning.
 * Getters supply defaults for missing keys: lock enabled, lock style 1, sound and vibrate on, not
 * rated, first time true, time format 1, wallpaper mode and index 0, and null for the wallpaper
 * path, passcode and pattern.
 */
package com.quadevia.phone6pluslock;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsPrefs {
	private Context context;
	/**
	 * Created by the first getInstance() call; the public constructor can still make separate
	 * instances over the same file.
	 */
	private static SettingsPrefs instance;
	private SharedPreferences prefs;

	public SettingsPrefs(Context context) {
		super();
		this.context = context;
		this.prefs = this.context.getSharedPreferences("settings",
				Context.MODE_PRIVATE);
	}

	public static SettingsPrefs getInstance() {
		if (instance == null) {
			// If the application context is null here, the constructor throws NullPointerException
			// at getSharedPreferences.
			instance = new SettingsPrefs(KeyguardApplication.getAppContext());
		}
		return instance;
	}

	public void setLockStyle(int lockStyle) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putInt("lock_style", lockStyle);
		// commit() returns false when the write fails; that result is ignored here and in every
		// other setter.
		editor.commit();
	}

	public void setWallpaperPath(String path) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putString("wallpaper_path", path);
		editor.commit();
	}

	public void setLockEnabled(boolean enable) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putBoolean("lock_enable", enable);
		editor.commit();
	}

	public void setWallpaperMode(int mode) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putInt("wallpaper_mode", mode);
		editor.commit();
	}

	public void setPasscode(String passcode) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putString("security_passcode", passcode);
		editor.commit();
	}

	public void setUnlockSound(boolean value) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putBoolean("unlock_sound", value);
		editor.commit();
	}

	public boolean isLockEnabled() {
		return this.prefs.getBoolean("lock_enable", true);
	}

	public int getLockStyle() {
		// The default 1 matches the default unlock tips and makes LockScreenManager pick the
		// wallpaper view.
		return this.prefs.getInt("lock_style", 1);
	}

	public void setWallpaperIndex(int idx) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putInt("wallpaper_index", idx);
		editor.commit();
	}

	public void setPattern(String pattern) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putString("security_pattern", pattern);
		editor.commit();
	}

	public void setUnlockVibrate(boolean enable) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putBoolean("unlock_vibrate", enable);
		editor.commit();
	}

	public void setSecurityType(int type) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putInt("security_type", type);
		editor.commit();
	}

	public void setUnlockTips(String tips) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putString("unlock_tips", tips);
		editor.commit();
	}

	public void setFirstTime(boolean value) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putBoolean("first_time", value);
		editor.commit();
	}

	public boolean isUnlockSound() {
		return this.prefs.getBoolean("unlock_sound", true);
	}

	public void setTimeFormat(int type) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putInt("time_format", type);
		editor.commit();
	}

	public boolean isUnlockVibrate() {
		return this.prefs.getBoolean("unlock_vibrate", true);
	}

	public void setRated() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("rate", true);
		editor.commit();
	}

	public boolean isRated() {
		return this.prefs.getBoolean("rate", false);
	}

	public int getWallpaperMode() {
		return this.prefs.getInt("wallpaper_mode", 0);
	}

	public String getWallpaperPath() {
		return this.prefs.getString("wallpaper_path", null);
	}

	public int getWallpaperIndex() {
		return this.prefs.getInt("wallpaper_index", 0);
	}

	public boolean isFirstTime() {
		return this.prefs.getBoolean("first_time", true);
	}

	public String getPasscode() {
		return this.prefs.getString("security_passcode", null);
	}

	public String getPattern() {
		return this.prefs.getString("security_pattern", null);
	}

	public String getUnlockTips() {
		// The default tips follow the stored style: style 0 gives the text without the leading
		// '>', while style 1 or any other value gives it with '>'. A saved unlock_tips string is
		// returned instead whenever one exists.
		int lockStyle = this.prefs.getInt("lock_style", 1);
		String defaultTips = ">slide to unlock";
		switch (lockStyle) {
		case 0:
			defaultTips = "slide to unlock";
			break;
		case 1:
			defaultTips = ">slide to unlock";
			break;
		}
		return this.prefs.getString("unlock_tips", defaultTips);
	}

	public int getTimeFormat() {
		return this.prefs.getInt("time_format", 1);
	}
}
