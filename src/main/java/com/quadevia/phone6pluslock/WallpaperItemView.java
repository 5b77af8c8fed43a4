package com.quadevia.phone6pluslock;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belsaren.youngutil.util.DimensionUtil;

class WallpaperItemView extends RelativeLayout {

    final WallpaperSettingAppActivity activity;

    ImageView imageView;

    ImageView selectedOverlay;

    public WallpaperItemView(WallpaperSettingAppActivity activity, Context context) {
        super(context);
        this.activity = activity;
        int itemWidth = (int) DimensionUtil.applyDimension(activity.getApplicationContext(), 1, 100.0f);
        this.imageView = new ImageView(context);
        LayoutParams imageLayoutParams = new LayoutParams(itemWidth, -1);
        this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Rule 14 is CENTER_HORIZONTAL and -1 means true. The image and the overlay share width
        // and centering, so they line up.
        imageLayoutParams.addRule(14, -1);
        addView(this.imageView, imageLayoutParams);
        // Added after the image, so the overlay draws on top. It starts as GONE (8).
        this.selectedOverlay = new ImageView(context);
        this.selectedOverlay.setScaleType(ImageView.ScaleType.FIT_XY);
        this.selectedOverlay.setImageResource(R.drawable.pic_sel);
        this.selectedOverlay.setVisibility(8);
        LayoutParams overlayLayoutParams = new LayoutParams(itemWidth, -1);
        overlayLayoutParams.addRule(14, -1);
        addView(this.selectedOverlay, overlayLayoutParams);
        int padding = (int) DimensionUtil.applyDimension(activity.getApplicationContext(), 1, 10.0f);
        setPadding(padding, 0, padding, 0);
    }

    /**
     * Each call starts a new background load.
     */
    public void loadThumbnail(int i) {
        new ThumbnailLoadTask(this, i).execute(new Void[0]);
    }

    public void markSelected(boolean selected) {
        if (selected) {
            // 0 is VISIBLE and 8 is GONE.
            this.selectedOverlay.setVisibility(0);
        } else {
            this.selectedOverlay.setVisibility(8);
        }
    }
}
