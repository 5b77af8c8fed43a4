/*
 * Static helpers for the lock screen: time, date and weekday text read from the device clock, an
 * unlock sound and a vibration that each respect a user setting, a live wallpaper chooser launch,
 * and the table of bundled wallpaper drawables. The media player and vibrator are created on first
 * use and kept in static fields for reuse.
 */
package com.quadevia.phone6pluslock;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.format.Time;

public class LockUtils {
	/**
	 * Loaded once when the class initializes, so the KeyguardApplication instance must already
	 * exist before any LockUtils member is touched. The array is indexed by Time.weekDay, where 0
	 * is Sunday.
	 */
	public static final String[] weekNames = KeyguardApplication.getInstance()
			.getResources().getStringArray(R.array.week);

	private static MediaPlayer unlockPlayer;
	private static Vibrator vibrator;
	
	/**
	 * A wallpaper index stored in settings and used by the gallery is a position in this array.
	 */
	public static final int[] wallpaperIds = { 
		R.drawable.bg,
		R.drawable.bg01, 
		R.drawable.bg02,
		R.drawable.bg03, 
		R.drawable.bg04,
		R.drawable.bg05, 
		R.drawable.bg06, 
		R.drawable.bg07, 
		R.drawable.bg08, 
		R.drawable.bg09 };

	/**
	 * Time format 0 is 12-hour: 13:05 becomes "01:05", 00:30 becomes "12:30" and 12:xx stays 12.
	 * Both fields are zero-padded to two digits.
	 */
	public static String getCurrentTimeText() {
		Time t = new Time();
		t.setToNow();
		
		int format = SettingsPrefs.getInstance().getTimeFormat();
		int hour = t.hour;
		// format 0 is the 12-hour format
		if(format == 0 && hour > 12){
			hour -= 12;
		} else if(format == 0 && hour == 0){
			hour = 12;
		}
		// The ternary yields either a String or an Integer, so appending "" turns both into text.
		String hourText = (hour < 10? ("0" + hour) : hour) + "";
		String minuteText = (t.minute < 10? ("0" + t.minute) : t.minute) + "";
		return hourText + ":" + minuteText;
	}

	public static void openWallpaperChooser(Activity activity) {
		Intent intent = new Intent();
		intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		activity.startActivity(intent);
	}

	/**
	 * Does nothing when unlock sound is off. reset returns the player to its idle state so
	 * setDataSource can be called again on every play. prepare blocks until the sound is ready,
	 * and any error is printed and the sound skipped.
	 */
	public static void playUnlockSound(Context context) {
		if (SettingsPrefs.getInstance().isUnlockSound()) {
			if (unlockPlayer == null) {
				unlockPlayer = new MediaPlayer();
				unlockPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			}
			try {
				AssetFileDescriptor afd = context.getResources().openRawResourceFd(
						R.raw.unlock);
				unlockPlayer.reset();// 重置为初始状态
				unlockPlayer.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getDeclaredLength());

				unlockPlayer.prepare();
				unlockPlayer.start();
				afd.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * time is in milliseconds; the call is ignored when unlock vibration is disabled.
	 */
	public static void vibrate(Context context, int time) {
		if (SettingsPrefs.getInstance().isUnlockVibrate()) {
			if (vibrator == null) {
				vibrator = (Vibrator) context
						.getSystemService(Context.VIBRATOR_SERVICE);
			}
			vibrator.vibrate(time);
		}

	}

	public static String getCurrentDateText() {
		Time t = new Time();
		t.setToNow();
		// Time.month is 0-based, hence the +1: March 7 gives "03/07".
		return (t.month + 1 < 10 ? ("0" + (t.month + 1)) : t.month + 1) + "/"
				+ (t.monthDay < 10 ? ("0" + t.monthDay) : t.monthDay);
	}

	public static String getCurrentWeekday() {
		Time t = new Time();
		t.setToNow();
		return weekNames[t.weekDay];
	}
}
