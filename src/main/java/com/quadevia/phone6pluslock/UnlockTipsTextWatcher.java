/*
 * Watches the unlock tips input while its dialog is open and keeps the text and the dialog title
 * in line with the 4 to 20 limit. Longer text is cut back, shorter text gets a red count and a
 * toast, and valid text shows its length in the title. Only afterTextChanged does any work.
 */
package com.quadevia.phone6pluslock;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

class UnlockTipsTextWatcher implements TextWatcher {

	final SettingActivity activity;
	private final EditText input;
	private final AlertDialog dialog;

	UnlockTipsTextWatcher(SettingActivity activity, EditText input,
			AlertDialog dialog) {
		super();
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
	}

	/*
	 * Unlock Tips watch, control items assistant class
	 */

	@Override
	public void afterTextChanged(Editable s) {
		// len counts the untrimmed text, including spaces that UnlockTipsConfirmListener trims
		// later.
		int len = s.toString().length();
		if (len > 20) {
			// The trimmed text is cut: 20 letters with two trailing spaces keep all 20 letters,
			// and 25 letters keep the first 20.
			String content = this.input.getText().toString().trim();
			content = content.substring(0, Math.min(20, content.length()));
			// setText calls this watcher again, now with 20 characters or fewer, which updates the title.
			// Selecting the length keeps the cursor at the end.
			this.input.setText(content);
			this.input.setSelection(content.length());
			// The toast shows once per cut; the nested call made by setText sets the title for the
			// cut text.
			Toast.makeText(this.activity.getApplicationContext(),
					"Must less than 20 characters!", Toast.LENGTH_SHORT).show();
		} else if (len < 4) {
			// Below 4 characters, the count in the title is shown in red through Html.
			String title = "Unlock Tips （<font color=red>" + len + "</font>）";
			Spanned spanned = Html.fromHtml(title);
			Toast.makeText(this.activity.getApplicationContext(),
					"Must More than 4 character!", Toast.LENGTH_SHORT).show();
			this.dialog.setTitle(spanned);
		} else {
			// From 4 to 20 characters the count shows plainly, for example (12).
			String title = "Unlock Tips (" + s.toString().length() + ")";
			this.dialog.setTitle(title);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

}
