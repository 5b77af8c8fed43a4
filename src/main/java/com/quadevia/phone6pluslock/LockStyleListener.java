/*
 * Saves the chosen dialog row as the lock style, closes the dialog, then refreshes
 * SettingActivity's unlock tips, whose default depends on that style.
 */
package com.quadevia.phone6pluslock;

import android.content.DialogInterface;

class LockStyleListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;

	LockStyleListener(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	/*
	 * Lock Style Dialog assistant class
	 */
	public void onClick(DialogInterface dialog, int which) {
		activity.settings.setLockStyle(which);
		dialog.dismiss();
		activity.refreshUnlockTips();
	}
}
