/*
 * Closes the dialog first, then saves the chosen row index as the time format and makes
 * SettingActivity refresh its time format display.
 */
package com.quadevia.phone6pluslock;

import android.content.DialogInterface;

class TimeFormatListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;

	TimeFormatListener(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	/*
	 * Time Format assistant class
	 */

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.settings.setTimeFormat(which);
		activity.refreshTimeFormat();
	}
}
