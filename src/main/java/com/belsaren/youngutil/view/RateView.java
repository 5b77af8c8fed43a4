/*
 * Full-screen rating prompt inflated from layout_rate_view, with yes and later listeners supplied
 * by the caller through bind. Its constructor starts the frame animation on the poor icon, so the
 * icon animates from the moment the view is created. show attaches the view over the activity's
 * content area.
 */
package com.belsaren.youngutil.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belsaren.youngutil.R;

public class RateView extends FrameLayout implements View.OnClickListener {
	public RateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(getContext(), R.layout.layout_rate_view, this);
		ImageView poorIcon = (ImageView) findViewById(R.id.icon_poor);
		// The icon_poor image must hold an animation-list drawable; any other drawable makes this
		// cast throw ClassCastException.
		AnimationDrawable animation = (AnimationDrawable) poorIcon.getDrawable();
		animation.start();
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

	public void bind(View.OnClickListener yesListener,
			View.OnClickListener laterListener) {
		// The backdrop's empty click handler consumes taps so they don't fall through to the
		// screen behind.
		findViewById(R.id.layout).setOnClickListener(this);
		findViewById(R.id.rate_btn_yes).setOnClickListener(yesListener);
		findViewById(R.id.rate_btn_later).setOnClickListener(laterListener);
	}
}
