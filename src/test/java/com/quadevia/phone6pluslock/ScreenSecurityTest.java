/*
 * Tests setting, changing, switching and turning off the passcode and the pattern through
 * ScreenSecurityActivity, KeyboardActivity and PatternActivity. Each test resets statics and reads
 * the stored SettingsPrefs singleton. Activities open either from the intent a previous screen
 * started or with an operate_type extra. Codes are entered by clicking keypad buttons or by
 * dragging touches across the pattern grid.
 */
package com.quadevia.phone6pluslock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quadevia.phone6pluslock.view.PatternView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreenSecurityTest {
	private SettingsPrefs settings;

	@Before
	public void setUp() throws Exception {
		Statics.reset();
		settings = SettingsPrefs.getInstance();
	}

	/**
	 * Points the captured intent at the given class, keeping its extras, and builds the activity
	 * through setup.
	 */
	private static <T extends Activity> T open(Class<T> cls, Intent started) {
		return Robolectric.buildActivity(cls, started.setClass(
				org.robolectric.RuntimeEnvironment.getApplication(), cls)).setup().get();
	}

	/**
	 * Opens the screen with an operate_type extra; the tests use 1 to change a code, 0 to turn
	 * security off and 2 to switch kinds.
	 */
	private static <T extends Activity> T open(Class<T> cls, int operateType) {
		return open(cls, new Intent().putExtra("operate_type", operateType));
	}

	/** Taps the keys of a code, or drags through the cells of a pattern, on the screen's input. */
	static void enter(View view, String code) {
		if (view instanceof PatternView) {
			// The grid is the largest centred square, split into 3x3 cells, and digit c maps to
			// column c%3 and row c/3. In a 900x1200 view the cell is 300, so digit 5 lands at x
			// 750 and y 150+450=600.
			float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
			long t = SystemClock.uptimeMillis();
			// The loop runs one step past the last digit. Step 0 is DOWN and the middle steps are
			// MOVE; the extra step repeats the last cell as the UP.
			for (int i = 0; i <= code.length(); i++) {
				int c = code.charAt(Math.min(i, code.length() - 1)) - '0';
				int action = i == 0 ? MotionEvent.ACTION_DOWN
						: i == code.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
				view.dispatchTouchEvent(MotionEvent.obtain(t, t, action,
						(view.getWidth() - 3 * cell) / 2 + (c % 3 + 0.5f) * cell,
						(view.getHeight() - 3 * cell) / 2 + (c / 3 + 0.5f) * cell, 0));
			}
		} else {
			for (char key : code.toCharArray()) {
				press(view, String.valueOf(key));
			}
		}
	}

	/**
	 * Walks the tree depth-first and clicks every Button whose text equals the key.
	 */
	private static void press(View view, String key) {
		if (view instanceof Button && key.equals(((Button) view).getText().toString())) {
			view.performClick();
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				press(((ViewGroup) view).getChildAt(i), key);
			}
		}
	}

	/**
	 * Takes the second child of the content view's root layout as the input area, so it relies on
	 * both activities keeping that layout order.
	 */
	private static void enter(Activity activity, String code) {
		enter(((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content))
				.getChildAt(0)).getChildAt(1), code);
	}

	private static String prompt(KeyboardActivity activity) {
		return activity.prompt.getText().toString();
	}

	@Test
	public void passcodeIsSetFromTheSecurityScreen() {
		ActivityController<ScreenSecurityActivity> controller = Robolectric
				.buildActivity(ScreenSecurityActivity.class).setup();
		ScreenSecurityActivity security = controller.get();
		assertEquals(View.VISIBLE, security.noneTick.getVisibility());
		security.findViewById(R.id.item_screen_security_passcode).performClick();
		KeyboardActivity keyboard = open(KeyboardActivity.class,
				shadowOf(security).getNextStartedActivity());
		assertEquals("Enter a new passcode", prompt(keyboard));
		enter(keyboard, "7410");
		assertEquals("Repeat the new passcode", prompt(keyboard));
		enter(keyboard, "7410");
		assertTrue(keyboard.isFinishing());
		assertEquals("7410", settings.getPasscode());

		// Pausing and resuming makes the screen refresh its ticks from the stored passcode.
		controller.pause().resume();
		assertEquals(View.VISIBLE, security.passcodeTick.getVisibility());
		assertEquals(View.GONE, security.noneTick.getVisibility());
		security.finish();
		// Finishing sets the pull-left enter animation as the pending transition.
		assertEquals(R.anim.pull_left_in_anim,
				shadowOf(security).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void changeAsksAgainOnWrongOrMismatchedEntriesAndTurnsOff() {
		settings.setPasscode("1234");
		KeyboardActivity keyboard = open(KeyboardActivity.class, 1);
		assertEquals("Enter your current passcode", prompt(keyboard));
		// A wrong current code keeps asking. A mismatched pair of new codes restarts the new-code
		// entry, and a matching pair is stored.
		enter(keyboard, "9999");
		assertEquals("Wrong passcode, try again", prompt(keyboard));
		enter(keyboard, "1234");
		enter(keyboard, "5555");
		enter(keyboard, "6666");
		assertEquals("The passcodes did not match. Enter a new passcode", prompt(keyboard));
		enter(keyboard, "8652");
		enter(keyboard, "8652");
		assertEquals("8652", settings.getPasscode());

		// Turning security off first rejects a wrong code, then clears the passcode when the right
		// one is entered.
		keyboard = open(KeyboardActivity.class, 0);
		enter(keyboard, "0000");
		enter(keyboard, "8652");
		assertNull(settings.getPasscode());
		assertTrue(keyboard.isFinishing());
	}

	@Test
	public void switchingKindsClearsTheOther() {
		settings.setPasscode("1234");
		// Confirming the current passcode finishes this screen and starts PatternActivity to draw
		// the new kind.
		KeyboardActivity keyboard = open(KeyboardActivity.class, 2);
		enter(keyboard, "1234");
		assertTrue(keyboard.isFinishing());
		PatternActivity pattern = open(PatternActivity.class,
				shadowOf(keyboard).getNextStartedActivity());
		assertEquals("Draw a new pattern of at least 4 dots", prompt(pattern));
		// A three-dot pattern is refused and state stays at 1.
		enter(pattern, "012");
		assertEquals(1, pattern.state);
		enter(pattern, "01258");
		enter(pattern, "01258");
		assertEquals("01258", settings.getPattern());
		assertNull(settings.getPasscode());

		// Switching from a pattern checks the current pattern, then opens the keyboard screen.
		pattern = open(PatternActivity.class, 2);
		enter(pattern, "01258");
		assertEquals(".KeyboardActivity", shadowOf(pattern).getNextStartedActivity()
				.getComponent().getShortClassName());

		// Turning the pattern off rejects a wrong pattern, then clears it and shows a toast.
		pattern = open(PatternActivity.class, 0);
		enter(pattern, "3456");
		assertEquals("Wrong pattern, try again", prompt(pattern));
		enter(pattern, "01258");
		assertNull(settings.getPattern());
		assertEquals("Screen security turned off", ShadowToast.getTextOfLatestToast());
	}
}
