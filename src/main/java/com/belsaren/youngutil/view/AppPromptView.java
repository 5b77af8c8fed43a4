/*
 * Full-screen prompt that offers to open one app, showing its image and name with yes and no
 * buttons. show attaches the view over the activity's content area. showItem then makes it visible
 * and binds an AppItem, wiring AppPromptYesListener to both the yes button and the image, and
 * AppPromptNoListener to the no button. Both listeners hide the view with GONE rather than
 * removing it, so it stays attached and another showItem can reuse it.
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
import com.belsaren.youngutil.model.AppItem;

public class AppPromptView extends FrameLayout implements View.OnClickListener {
	ImageView image;
	TextView nameText;

	public AppPromptView(Context context) {
		this(context, null);
	}

	public AppPromptView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(getContext(), R.layout.layout_app_show_imageview, this);
		image = (ImageView) findViewById(R.id.app_img);
		nameText = (TextView) findViewById(R.id.app_name);
	}

	private void attachTo(ViewGroup vg, ViewGroup.LayoutParams lp) {
		vg.addView(this, lp);
	}

	public void onClick(View v) {
	}

	public void show(Activity activity) {
		View contentView = activity.getWindow().getDecorView()
				.findViewById(android.R.id.content);
		attachTo((ViewGroup) contentView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void showItem(Activity activity, AppItem item) {
		setVisibility(View.VISIBLE);
		bind(item, new AppPromptYesListener(this, activity, item),
				new AppPromptNoListener(this));
	}

	public void bind(AppItem item, View.OnClickListener yesListener,
			View.OnClickListener noListener) {
		image.setImageResource(item.imageRes);
		nameText.setText(item.name);
		// Giving the backdrop a click listener makes it consume taps, so touches outside the
		// buttons stop here instead of reaching the screen behind.
		findViewById(R.id.layout).setOnClickListener(this);
		findViewById(R.id.btn_yes).setOnClickListener(yesListener);
		image.setOnClickListener(yesListener);
		findViewById(R.id.btn_no).setOnClickListener(noListener);
	}
}
