/*
 * Overrides KeyboardActivity's hooks so the same state machine opens a PatternView and reads and
 * stores patterns.
 */
package com.quadevia.phone6pluslock;

import android.view.View;

import com.quadevia.phone6pluslock.view.PatternView;

/**
 * The passcode screen's flow for the pattern: the fields hold patterns, and saving clears the
 * passcode.
 */
public class PatternActivity extends KeyboardActivity {
	@Override
	View createInput() {
		PatternView patternView = new PatternView(this);
		patternView.setOnPasscodeListener(new PasscodeInputListener(this));
		return patternView;
	}

	@Override
	String loadSaved() {
		return SettingsPrefs.getInstance().getPattern();
	}

	@Override
	int promptsId() {
		return R.array.pattern_prompts;
	}

	@Override
	boolean fits(String code) {
		// A pattern fits at four cells or more, unlike the exactly four-digit passcode;
		// PatternView never reports fewer.
		return code.length() >= 4;
	}

	@Override
	Class otherKind() {
		// Switching kinds from here goes to the passcode screen.
		return KeyboardActivity.class;
	}

	@Override
	void save(String code) {
		SettingsPrefs.getInstance().setPattern(code);
		SettingsPrefs.getInstance().setPasscode(null);
	}
}
