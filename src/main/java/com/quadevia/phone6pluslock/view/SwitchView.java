/*
 * Keeps the checked flag, the text and the background together, since setCheck is the only place
 * they change.
 */
package com.quadevia.phone6pluslock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * An on/off switch: green with "ON", grey with "OFF". Its owner flips it on click.
 */
public class SwitchView extends TextView {
	private boolean checked;

	public SwitchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setMinWidth(96);
		setPadding(24, 16, 24, 16);
		setTextColor(0xFFFFFFFF);
		// Starts unchecked, so its owner must set the stored value after inflation.
		setCheck(false);
	}

	public void setCheck(boolean checked) {
		this.checked = checked;
		setText(checked ? "ON" : "OFF");
		setBackgroundColor(checked ? 0xFF2E7D32 : 0xFF757575);
	}

	public boolean isChecked() {
		return checked;
	}
}
