/*
 * Full-screen prompt with an icon, an optional description and yes and no buttons. show attaches
 * it over the activity's content area. showWithText makes it visible and binds the store icon with
 * AppShowYesListener and AppShowNoListener. bindIcon is bindIconAndText with no text, so the
 * description keeps whatever the layout or an earlier call put there.
 */
package com.belsaren.youngutil.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsaren.youngutil.R;

public class AppShowView extends FrameLayout implements View.OnClickListener {
	ImageView icon;
	TextView description;

	public AppShowView(Context context) {
		this(context, null);
	}

	public AppShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(getContext(), R.layout.layout_app_show_view, this);
		icon = (ImageView) findViewById(R.id.app_icon);
		description = (TextView) findViewById(R.id.app_description);
	}

	private void attachTo(ViewGroup vg, ViewGroup.LayoutParams lp) {
		vg.addView(this, lp);
	}

	public void onClick(View v) {
	}

	public void bindIcon(int iconRes, View.OnClickListener yesListener,
			View.OnClickListener noListener) {
		bindIconAndText(iconRes, null, yesListener, noListener);
	}

	public void bindIconAndText(int iconRes, String text,
			View.OnClickListener yesListener, View.OnClickListener noListener) {
		icon.setImageResource(iconRes);
		// Null leaves the current description unchanged.
		if (text != null)
			description.setText(text);
		// The backdrop's empty click handler makes it consume taps, so touches don't fall through
		// to views underneath.
		findViewById(R.id.layout).setOnClickListener(this);
		findViewById(R.id.btn_yes).setOnClickListener(yesListener);
		findViewById(R.id.btn_no).setOnClickListener(noListener);
	}

	public void show(Activity activity) {
		View contentView = activity.getWindow().getDecorView()
				.findViewById(android.R.id.content);
		attachTo((ViewGroup) contentView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void showWithText(Activity activity, String text) {
		setVisibility(View.VISIBLE);

		// The text is not displayed here; it only travels to AppShowYesListener, which passes it
		// to AppLauncher.openPlayStore.
		bindIcon(R.drawable.icon_play_store, new AppShowYesListener(this,
				activity, text), new AppShowNoListener(this));
	}
}
