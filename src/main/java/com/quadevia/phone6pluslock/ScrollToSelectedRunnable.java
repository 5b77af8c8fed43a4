package com.quadevia.phone6pluslock;

import android.util.TypedValue;

import com.belsaren.youngutil.util.DimensionUtil;

class ScrollToSelectedRunnable implements Runnable {
    final WallpaperSettingAppActivity activity;

    ScrollToSelectedRunnable(WallpaperSettingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int width = (int) DimensionUtil.applyDimension(activity.getApplicationContext(),
                TypedValue.COMPLEX_UNIT_DIP, 90.0f);
        int index = SettingsPrefs.getInstance().getWallpaperIndex();
        // Each item is one 90 dp step. Indexes 0 to 2 don't scroll, middle indexes scroll to one
        // item before, and the last ones scroll to the index itself. For example, index 5 scrolls
        // 4 widths.
        if (index > LockUtils.wallpaperIds.length - 3) {
            this.activity.scrollView.scrollTo(index * width, 0);
        } else if (index > 2) {
            this.activity.scrollView.scrollTo((index - 1) * width, 0);
        }
    }
}
