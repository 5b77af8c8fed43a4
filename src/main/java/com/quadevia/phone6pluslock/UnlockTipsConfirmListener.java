/*
 * Handles the confirm button of the unlock tips dialog. It reads the EditText and, when the length
 * is valid, stores the tips through the activity's settings and refreshes the activity.
 */
package com.quadevia.phone6pluslock;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class UnlockTipsConfirmListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;
	private final EditText input;

	UnlockTipsConfirmListener(SettingActivity activity, EditText input) {
		super();
		this.activity = activity;
		this.input = input;
	}

	/*
	 * Unlock Tips Dialog assistant class
	 */
	public void onClick(DialogInterface dialog, int id) {
		// The trimmed length must be 4 to 20 inclusive; otherwise a toast shows and nothing is
		// stored. For example, "  ab " trims to 2 and is rejected.
		String tips = this.input.getText().toString().trim();
		if (tips.length() >= 4 && tips.length() <= 20) {
			// The stored value is the trimmed one, so leading and trailing spaces never reach the
			// settings.
			this.activity.settings.setUnlockTips(tips);
			this.activity.refreshUnlockTips();
		} else {
			Toast.makeText(this.activity.getApplicationContext(),
					"Set Failed, must more than 4 characters!",
					Toast.LENGTH_LONG).show();
		}

	}
}
