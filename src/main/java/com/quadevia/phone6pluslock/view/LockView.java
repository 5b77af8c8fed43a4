/*
 * Inflates the lock layout, fills in the wallpaper, clock texts and tips from settings, and
 * registers PlayStateReceiver, which passes AudioService broadcasts to showPlayState. Subclasses
 * call requestUnlock, which shows the keypad or the pattern view. Their entries come back through
 * onCodeEntered, and a match ends in unlock through the manager given to setLockMgr. release must
 * be called when the view is dropped, to unregister the receiver and free the picked bitmap.
 */
package com.quadevia.phone6pluslock.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.view.View;

import com.quadevia.phone6pluslock.AudioService;
import com.quadevia.phone6pluslock.LockScreenManager;
import com.quadevia.phone6pluslock.LockUtils;
import com.quadevia.phone6pluslock.R;
import com.quadevia.phone6pluslock.SettingsPrefs;

/**
 * The lock screen that LockScreenManager puts over the phone: wallpaper, time, date, weekday,
 * unlock tips and a music row. Subclasses give the unlock gesture and call requestUnlock.
 */
public abstract class LockView extends FrameLayout implements OnPasscodeListener,
		View.OnClickListener {
	/**
	 * Must be set through setLockMgr before any unlock, because unlock calls it directly.
	 */
	LockScreenManager lockMgr;
	ImageView wallpaper;
	/**
	 * Holds only a bitmap decoded here from the picked file; the bundled wallpaper is a resource
	 * and is never recycled here.
	 */
	Bitmap pickedWallpaper;
	TextView timeText;
	TextView dateText;
	TextView weekdayText;
	TextView tipsText;
	TextView musicTitle;
	Button playButton;
	KeypadView keypad;
	PatternView patternView;
	private final PlayStateReceiver playStateReceiver = new PlayStateReceiver(this);

	public LockView(Context context) {
		super(context);
		inflate(context, R.layout.view_lock, this);
		wallpaper = (ImageView) findViewById(R.id.lock_wallpaper);
		timeText = (TextView) findViewById(R.id.lock_time);
		dateText = (TextView) findViewById(R.id.lock_date);
		weekdayText = (TextView) findViewById(R.id.lock_weekday);
		tipsText = (TextView) findViewById(R.id.lock_tips);
		musicTitle = (TextView) findViewById(R.id.music_title);
		playButton = (Button) findViewById(R.id.music_play);
		keypad = (KeypadView) findViewById(R.id.lock_keypad);
		patternView = (PatternView) findViewById(R.id.lock_pattern);
		keypad.setOnPasscodeListener(this);
		patternView.setOnPasscodeListener(this);
		playButton.setOnClickListener(this);
		findViewById(R.id.music_next).setOnClickListener(this);

		SettingsPrefs settings = SettingsPrefs.getInstance();
		// Mode 1 shows the picked picture; mode 0, or a picture that is gone, a bundled one.
		if (settings.getWallpaperMode() == 1) {
			// decodeFile returns null for a missing or undecodable file, which falls back to the
			// bundled picture.
			pickedWallpaper = BitmapFactory.decodeFile(settings.getWallpaperPath());
		}
		if (pickedWallpaper != null) {
			wallpaper.setImageBitmap(pickedWallpaper);
		} else {
			// The stored index must lie within wallpaperIds.
			wallpaper.setImageResource(LockUtils.wallpaperIds[settings.getWallpaperIndex()]);
		}
		tipsText.setText(settings.getUnlockTips());
		// Fills the clock texts at creation; later calls to onScreenOn refresh them.
		onScreenOn();
		// Registered on the context, so it stays registered until release removes it.
		context.registerReceiver(playStateReceiver, new IntentFilter(AudioService.ACTION_PLAY_STATE));
		// Asks the music service for its state, so the row shows the track or that there is none.
		sendToMusic(null);
	}

	public void setLockMgr(LockScreenManager lockMgr) {
		this.lockMgr = lockMgr;
	}

	public void onScreenOn() {
		timeText.setText(LockUtils.getCurrentTimeText());
		dateText.setText(LockUtils.getCurrentDateText());
		weekdayText.setText(LockUtils.getCurrentWeekday());
	}

	public void onScreenOff() {
		// Both inputs are cleared and hidden, so after screen-off the unlock gesture must be made
		// again before a code is asked for.
		keypad.clear();
		keypad.setVisibility(GONE);
		patternView.clear();
		patternView.setVisibility(GONE);
	}

	public void release() {
		getContext().unregisterReceiver(playStateReceiver);
		wallpaper.setImageDrawable(null);
		if (pickedWallpaper != null) {
			pickedWallpaper.recycle();
			pickedWallpaper = null;
		}
	}

	/**
	 * A stored passcode is asked for on the keypad, else a stored pattern on the pattern view;
	 * with neither the screen unlocks at once.
	 */
	void requestUnlock() {
		SettingsPrefs settings = SettingsPrefs.getInstance();
		// The passcode wins when both are stored; each setting screen's save clears the other
		// kind.
		if (settings.getPasscode() != null) {
			keypad.setVisibility(VISIBLE);
		} else if (settings.getPattern() != null) {
			patternView.setVisibility(VISIBLE);
		} else {
			unlock();
		}
	}

	@Override
	public int onCodeEntered(String code) {
		SettingsPrefs settings = SettingsPrefs.getInstance();
		// The visible view picks the expected code: keypad entries are checked against the
		// passcode and pattern entries against the pattern.
		String expected = keypad.getVisibility() == VISIBLE ? settings.getPasscode()
				: settings.getPattern();
		if (code.equals(expected)) {
			unlock();
		} else {
			Toast.makeText(getContext(), R.string.str_wrong_code, Toast.LENGTH_SHORT).show();
		}
		// The result carries nothing; it is always 0.
		return 0;
	}

	private void unlock() {
		LockUtils.playUnlockSound(getContext());
		LockUtils.vibrate(getContext(), 30);
		lockMgr.unlock();
	}

	@Override
	public void onClick(View v) {
		// Any click other than play comes from the next button, the only other view with this
		// listener.
		sendToMusic(v == playButton ? AudioService.ACTION_PLAY_PAUSE : AudioService.ACTION_NEXT);
	}

	private void sendToMusic(String action) {
		// The class is named explicitly, so a null action still starts the service, which then
		// only reports its state.
		getContext().startService(new Intent(getContext(), AudioService.class).setAction(action));
	}

	/**
	 * A null title means AudioService sent no title because it has no tracks; the no-music text
	 * shows instead.
	 */
	final void showPlayState(String title, boolean playing) {
		if (title == null) {
			musicTitle.setText(R.string.str_no_music);
		} else {
			musicTitle.setText(title);
		}
		playButton.setText(playing ? R.string.str_pause : R.string.str_play);
	}
}
