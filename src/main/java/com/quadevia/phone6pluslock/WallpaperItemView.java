/*
 * One entry in the wallpaper picker: a padded layout holding a thumbnail image and a selection
 * overlay of the same size. loadThumbnail starts a ThumbnailLoadTask that decodes the resource in
 * the background and later sets it on imageView, while markSelected shows or hides the overlay.
 */
package com.quadevia.phone6pluslock;

import android.content.Context;
import android.util.TypedValue;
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
        int itemWidth = (int) DimensionUtil.applyDimension(activity.getApplicationContext(),
                TypedValue.COMPLEX_UNIT_DIP, 100.0f);
        // Both images are 100 dp wide and fill the height, and FIT_XY stretches each picture to
        // that box.
        this.imageView = new ImageView(context);
        LayoutParams imageLayoutParams = new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
        this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The image and the overlay share width and centering, so they line up.
        imageLayoutParams.addRule(CENTER_HORIZONTAL, TRUE);
        addView(this.imageView, imageLayoutParams);
        // Added after the image, so the overlay draws on top. It starts as GONE.
        this.selectedOverlay = new ImageView(context);
        this.selectedOverlay.setScaleType(ImageView.ScaleType.FIT_XY);
        this.selectedOverlay.setImageResource(R.drawable.pic_sel);
        this.selectedOverlay.setVisibility(GONE);
        LayoutParams overlayLayoutParams = new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
        overlayLayoutParams.addRule(CENTER_HORIZONTAL, TRUE);
        addView(this.selectedOverlay, overlayLayoutParams);
        int padding = (int) DimensionUtil.applyDimension(activity.getApplicationContext(),
                TypedValue.COMPLEX_UNIT_DIP, 10.0f);
        // Adds 10 dp on the left and right around the centred 100 dp images, spacing neighbouring
        // items apart.
        setPadding(padding, 0, padding, 0);
    }

    public void loadThumbnail(int resId) {
        // Each call starts a new task; the thumbnail is decoded for a 60 by 100 dp target and
        // appears only once that task finishes.
        new ThumbnailLoadTask(this, resId).execute();
    }

    public void markSelected(boolean selected) {
        if (selected) {
            this.selectedOverlay.setVisibility(VISIBLE);
        } else {
            this.selectedOverlay.setVisibility(GONE);
        }
    }
}
