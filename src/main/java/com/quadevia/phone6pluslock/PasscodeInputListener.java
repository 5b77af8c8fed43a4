package com.quadevia.phone6pluslock;

import android.content.Intent;

import com.quadevia.phone6pluslock.view.OnPasscodeListener;

class PasscodeInputListener implements OnPasscodeListener {

	final KeyboardActivity activity;

	PasscodeInputListener(KeyboardActivity activity) {
		this.activity = activity;
	}

	@Override
	public int onCodeEntered(String code) {
		if (code != null && activity.fits(code)) {
			switch (activity.state) {
			// Only codes that fit the screen (see KeyboardActivity.fits) move the state; null or any
			// other code leaves the state unchanged. The result is always 0.
			case 0:// firstly, check original passcode
			case 3:// and again after a wrong one
				if (code.equals(activity.savedPasscode)) {
					// Turn off case
					if (activity.mode == 0) {
						// remove all type passcode
						activity.turnOff();
					} else if (activity.mode == 2) {
						// start activity
						Intent intent = new Intent();
						intent.setClass(activity.getApplicationContext(),
								activity.otherKind());
						activity.startActivity(intent);

						activity.finish();
					} else {
						activity.setState(1);
					}
				} else {
					// A mismatch leads to state 3, where each later entry is checked against the
					// saved passcode again.
					activity.setState(3);
				}
				break;
			case 1:
				// Kept so that the entry made in state 2 can be compared with it.
				activity.newPasscode = code;
				activity.setState(2);
				break;
			case 2:
				if (code.equals(activity.newPasscode)) {
					activity.setState(5);
				} else {
					activity.setState(4);
				}
				break;
			}
		}
		return 0;
	}

}
