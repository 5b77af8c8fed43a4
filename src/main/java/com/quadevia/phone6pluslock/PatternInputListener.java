package com.quadevia.phone6pluslock;

import android.content.Intent;

import com.quadevia.phone6pluslock.view.OnPasscodeListener;

class PatternInputListener implements OnPasscodeListener {

	final PatternActivity activity;

	PatternInputListener(PatternActivity activity) {
		this.activity = activity;
	}

	@Override
	public int onCodeEntered(String code) {
		switch (activity.state) {
		case 0:
		case 3:
			// The current pattern, asked again until it matches; then the mode decides.
			if (!code.equals(activity.savedPasscode)) {
				activity.setState(3);
			} else if (activity.mode == 0) {
				activity.turnOff();
			} else if (activity.mode == 2) {
				activity.startActivity(new Intent(activity.getApplicationContext(),
						KeyboardActivity.class));
				activity.finish();
			} else {
				activity.setState(1);
			}
			break;
		case 1:
			activity.newPasscode = code;
			activity.setState(2);
			break;
		case 2:
			activity.setState(code.equals(activity.newPasscode) ? 5 : 4);
			break;
		}
		return 0;
	}
}
