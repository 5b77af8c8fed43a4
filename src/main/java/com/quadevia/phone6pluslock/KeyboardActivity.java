/*
 * Builds a prompt above an input view and runs a small state machine through setState. The stored
 * code must be entered first if there is one, then the new code twice, and state 5 saves and
 * closes. Overridable hooks for input, storage, prompts, length and the other kind let
 * PatternActivity run the same flow for patterns.
 */
package com.quadevia.phone6pluslock;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadevia.phone6pluslock.view.KeypadView;

/**
 * Sets, changes or turns off the passcode, driven by PasscodeInputListener through setState.
 * PatternActivity runs the same screen for the pattern.
 */
public class KeyboardActivity extends Activity {
	// 0 enter current, 1 enter new, 2 repeat new, 3 wrong current, 4 repeat mismatch, 5 saved
	int state;
	/**
	 * Stored code read at creation; null means none is set, so the flow starts at entering a new
	 * one.
	 */
	String savedPasscode;
	// The operate_type extra: 0 turns security off, 1 sets a new one, 2 moves to the other kind.
	int mode;
	/**
	 * First entry of the new code, kept until the repeat matches and state 5 saves it.
	 */
	String newPasscode;
	TextView prompt;
	private String[] prompts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without the extra, mode defaults to 1, which sets a new code.
		mode = getIntent().getIntExtra("operate_type", 1);
		savedPasscode = loadSaved();
		// The array is indexed by states 0 to 4, so it needs at least five entries.
		prompts = getResources().getStringArray(promptsId());
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		prompt = new TextView(this);
		prompt.setGravity(Gravity.CENTER);
		prompt.setTextSize(20);
		prompt.setPadding(0, 48, 0, 48);
		root.addView(prompt);
		root.addView(createInput(), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		setContentView(root);
		// With no stored code there is nothing to check, so the flow starts at entering a new one.
		setState(savedPasscode != null ? 0 : 1);
	}

	View createInput() {
		KeypadView keypad = new KeypadView(this);
		keypad.setOnPasscodeListener(new PasscodeInputListener(this));
		return keypad;
	}

	String loadSaved() {
		return SettingsPrefs.getInstance().getPasscode();
	}

	int promptsId() {
		return R.array.passcode_prompts;
	}

	// Four keys make a passcode.
	boolean fits(String code) {
		return code.length() == 4;
	}

	// The screen that operate_type 2 moves to once the current code is entered.
	Class otherKind() {
		return PatternActivity.class;
	}

	void save(String code) {
		SettingsPrefs.getInstance().setPasscode(code);
		// Clearing the pattern means only one kind of security is stored at a time.
		SettingsPrefs.getInstance().setPattern(null);
	}

	// Clears both kinds, so the security screen shows none.
	void turnOff() {
		SettingsPrefs.getInstance().setPasscode(null);
		SettingsPrefs.getInstance().setPattern(null);
		Toast.makeText(getApplicationContext(), R.string.str_passcode_setting_turn_off_success,
				Toast.LENGTH_LONG).show();
		finish();
	}

	void setState(int state) {
		// After a mismatched repeat the next entry is a new one again.
		this.state = state == 4 ? 1 : state;
		if (state == 5) {
			// State 5 needs no prompt: it saves newPasscode, which must already hold the repeated
			// code, and then closes.
			save(newPasscode);
			finish();
		} else {
			// The prompt uses the state that was passed in, so a mismatch shows prompt 4 while the
			// next entry is handled as state 1.
			prompt.setText(prompts[state]);
		}
	}
}
