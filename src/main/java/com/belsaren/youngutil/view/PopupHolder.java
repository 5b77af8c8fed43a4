/*
 * Builds a focusable PopupWindow that is MATCH_PARENT in both directions, with a transparent
 * background and the popup_window_animation style for its enter and exit. Its content is a blank
 * View, and the holder keeps the context and window in private fields.
 */
package com.belsaren.youngutil.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belsaren.youngutil.R;

public class PopupHolder {
	private Context context;
	private PopupWindow popup;

	public PopupHolder(Context context) {
		this.context = context;
		popup = new PopupWindow(new View(context), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popup.setAnimationStyle(R.style.popup_window_animation);
		popup.update();
	}
}
