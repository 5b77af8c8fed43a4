/*
 * Builds a display line and rows of buttons from KEYS. Every button shares one click handler,
 * which edits the code buffer and shows one dot per digit.
 */
package com.quadevia.phone6pluslock.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number keys with a delete key. Four digits are reported to the listener, then cleared.
 */
public class KeypadView extends LinearLayout implements View.OnClickListener {
	/**
	 * The 11 characters are laid out three per row, so the last row holds only '<', the delete
	 * key, and '0'.
	 */
	private static final String KEYS = "123456789<0";
	private final StringBuilder code = new StringBuilder();
	private final TextView display;
	private OnPasscodeListener listener;

	public KeypadView(Context context) {
		this(context, null);
	}

	public KeypadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		display = new TextView(context);
		display.setTextSize(32);
		addView(display);
		// row is set at i = 0 before any button is added, since 0 % 3 is 0.
		LinearLayout row = null;
		for (int i = 0; i < KEYS.length(); i++) {
			if (i % 3 == 0) {
				row = new LinearLayout(context);
				row.setGravity(Gravity.CENTER);
				addView(row);
			}
			Button key = new Button(context);
			key.setText(KEYS.substring(i, i + 1));
			key.setOnClickListener(this);
			row.addView(key);
		}
	}

	public void setOnPasscodeListener(OnPasscodeListener listener) {
		this.listener = listener;
	}

	public void clear() {
		code.setLength(0);
		display.setText("");
	}

	@Override
	public void onClick(View v) {
		String key = ((Button) v).getText().toString();
		// The label is the key's value; delete on an empty code does nothing.
		if (!key.equals("<")) {
			code.append(key);
		} else if (code.length() > 0) {
			code.deleteCharAt(code.length() - 1);
		}
		// The buffer is cleared before the listener runs, so the length never goes past 4 and the
		// listener gets the code as a separate string.
		if (code.length() == 4) {
			String entered = code.toString();
			clear();
			listener.onCodeEntered(entered);
		} else {
			// Cuts the dot string to the code length, which is 0 to 3 here.
			display.setText("••••".substring(0, code.length()));
		}
	}
}
