/*
 * Runs KeyguardService under Robolectric and checks when it puts a lock view into the window
 * manager. Broadcasts are sent and the main looper drained, then the shadow window manager's list
 * of views shows whether a lock is up. The tests cover the swipe and slider unlocks with their
 * sound and vibration, no lock during calls or after the system keyguard is re-enabled, and the
 * passcode or pattern asked for before unlocking.
 */
package com.quadevia.phone6pluslock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quadevia.phone6pluslock.view.ClassicLockView;
import com.quadevia.phone6pluslock.view.LockView;
import com.quadevia.phone6pluslock.view.WallpaperLockView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyguardServiceTest {
	private Application app;
	private KeyguardService service;

	@Before
	public void setUp() throws Exception {
		// Statics are reset before the service starts, so it reads fresh default settings;
		// startCommand runs the service's first start as the system would.
		Statics.reset();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		app = RuntimeEnvironment.getApplication();
		service = Robolectric.buildService(KeyguardService.class).create().startCommand(0, 1).get();
	}

	/**
	 * Broadcast receivers run through the main looper, so it is drained before any assert looks at
	 * their effect.
	 */
	private void send(String action) {
		app.sendBroadcast(new Intent(action));
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Lists the views added through the window manager, which is how the service shows its lock.
	 */
	private List<View> lockViews() {
		return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE)))
				.getViews();
	}

	/**
	 * Requires exactly one view after screen-off and returns it as the lock.
	 */
	private LockView lockOnScreenOff() {
		send(Intent.ACTION_SCREEN_OFF);
		assertEquals(1, lockViews().size());
		return (LockView) lockViews().get(0);
	}

	/**
	 * Sends a down at x 10 and an up at toX on the same row. WallpaperLockView unlocks only when
	 * the gap exceeds half the width: a width of 900 needs an up past x 460.
	 */
	private static void swipe(View view, float toX) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 300, 0));
	}

	/**
	 * Reads the service's private KeyguardLock by reflection; its shadow tells whether the system
	 * keyguard is enabled.
	 */
	private boolean systemKeyguardEnabled() throws Exception {
		Field field = KeyguardService.class.getDeclaredField("keyguardLock");
		field.setAccessible(true);
		return shadowOf((KeyguardManager.KeyguardLock) field.get(service)).isEnabled();
	}

	@Test
	public void screenOffLocksAndASwipeUnlocks() throws Exception {
		// Starting the service has already turned the system keyguard off.
		assertFalse(systemKeyguardEnabled());
		LockView lock = lockOnScreenOff();
		assertTrue(lock instanceof WallpaperLockView);
		assertEquals(LockUtils.getCurrentTimeText(), text(lock, R.id.lock_time));
		assertEquals(LockUtils.getCurrentDateText(), text(lock, R.id.lock_date));
		assertEquals(LockUtils.getCurrentWeekday(), text(lock, R.id.lock_weekday));
		assertEquals(">slide to unlock", text(lock, R.id.lock_tips));

		// A third of the width is under half, so the lock stays up; the width minus 10 is past
		// half, so the view is removed.
		swipe(lock, lock.getWidth() / 3);
		assertEquals(1, lockViews().size());
		swipe(lock, lock.getWidth() - 10);
		assertEquals(0, lockViews().size());
		// A successful unlock buzzes for 30 ms and starts the shared unlock player.
		assertEquals(30, shadowOf((android.os.Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE))
				.getMilliseconds());
		assertEquals(ShadowMediaPlayer.State.STARTED,
				shadowOf((android.media.MediaPlayer) Statics.get(LockUtils.class, "unlockPlayer")).getState());

		// The next screen-off builds a fresh view in the style stored now.
		SettingsPrefs.getInstance().setLockStyle(0);
		ClassicLockView classic = (ClassicLockView) lockOnScreenOff();
		SeekBar slider = (SeekBar) classic.findViewById(R.id.lock_slider);
		// setProgress alone fires no tracking callbacks, so onStopTrackingTouch is called by hand.
		// Let go short of the maximum, the slider snaps back to 0 and the lock stays; let go at
		// the maximum, it unlocks.
		slider.setProgress(60);
		classic.onStopTrackingTouch(slider);
		assertEquals(0, slider.getProgress());
		assertEquals(1, lockViews().size());
		slider.setProgress(slider.getMax());
		classic.onStopTrackingTouch(slider);
		assertEquals(0, lockViews().size());
	}

	private static String text(View lock, int id) {
		return ((TextView) lock.findViewById(id)).getText().toString();
	}

	@Test
	public void noLockDuringACallOrWhileTurnedOff() throws Exception {
		// An outgoing call marks the service as in a call, so screen-off adds no lock until an
		// idle phone state is broadcast.
		send(Intent.ACTION_NEW_OUTGOING_CALL);
		send(Intent.ACTION_SCREEN_OFF);
		assertEquals(0, lockViews().size());
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setCallState(TelephonyManager.CALL_STATE_IDLE);
		send(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		lockOnScreenOff();
		// Removes the lock directly, so the ringing case starts with an empty window.
		service.lockManager.unlock();

		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setCallState(TelephonyManager.CALL_STATE_RINGING);
		send(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		send(Intent.ACTION_SCREEN_OFF);
		assertEquals(0, lockViews().size());
		// inCall is reset by hand, so the next screen-off tests only the re-enabled system
		// keyguard.
		service.inCall = false;

		// An enable command turns the system keyguard back on, after which screen-off adds no lock
		// of its own.
		service.onStartCommand(new Intent(KeyguardService.ACTION_ENABLE_SYS_KEYGUARD), 0, 2);
		assertTrue(systemKeyguardEnabled());
		send(Intent.ACTION_SCREEN_OFF);
		assertEquals(0, lockViews().size());
	}

	@Test
	public void storedPasscodeOrPatternIsAskedBeforeUnlocking() {
		// With a passcode stored, the swipe shows the keypad instead of unlocking; a wrong code
		// shows a toast and keeps the lock.
		SettingsPrefs.getInstance().setPasscode("2580");
		LockView lock = lockOnScreenOff();
		swipe(lock, lock.getWidth() - 10);
		View keypad = lock.findViewById(R.id.lock_keypad);
		assertEquals(View.VISIBLE, keypad.getVisibility());
		ScreenSecurityTest.enter(keypad, "1111");
		assertEquals("Wrong, try again", ShadowToast.getTextOfLatestToast());
		assertEquals(1, lockViews().size());
		ScreenSecurityTest.enter(keypad, "2580");
		assertEquals(0, lockViews().size());

		// Clearing the passcode and storing pattern 0426, with cells numbered 0 to 8 row by row,
		// moves the challenge to the pattern view.
		SettingsPrefs.getInstance().setPasscode(null);
		SettingsPrefs.getInstance().setPattern("0426");
		lock = lockOnScreenOff();
		swipe(lock, lock.getWidth() - 10);
		// Work posted by the swipe runs before the pattern view is touched.
		ShadowLooper.idleMainLooper();
		View pattern = lock.findViewById(R.id.lock_pattern);
		ScreenSecurityTest.enter(pattern, "0124");
		assertEquals(1, lockViews().size());
		ScreenSecurityTest.enter(pattern, "0426");
		assertEquals(0, lockViews().size());
	}
}
