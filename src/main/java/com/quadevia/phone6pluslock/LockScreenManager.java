/*
 * Shows and removes a full-screen lock view as a system alert window over other apps. lock()
 * builds a ClassicLockView or WallpaperLockView from the saved lock style and adds it; unlock()
 * tells the view the screen went off, releases it, removes it and drops it. The locked flag keeps
 * adds and removals paired, and both methods are synchronized on the manager. Screen on and off
 * events go to the current view, if there is one.
 */
package com.quadevia.phone6pluslock;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.WindowManager;

import com.quadevia.phone6pluslock.view.ClassicLockView;
import com.quadevia.phone6pluslock.view.LockView;
import com.quadevia.phone6pluslock.view.WallpaperLockView;
import com.belsaren.youngutil.util.Logger;

public class LockScreenManager {

	private WindowManager.LayoutParams layoutParams;

	private WindowManager windowManager;

	private Context context;

	private boolean locked;

	private LockView lockView;

	public LockScreenManager(Context context) {
		this.context = context;
		initWindow(context);
	}

	private void initWindow(Context context) {
		locked = false;
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		// Assigning rather than OR-ing drops FLAG_NOT_FOCUSABLE given in the constructor, so only
		// FLAG_FULLSCREEN and FLAG_LAYOUT_IN_SCREEN remain.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
		layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		
	}

	public synchronized void unlock() {
		// Teardown is skipped when nothing is locked, but locked is cleared either way.
		if (windowManager != null && locked) {
			Logger.log("unlock");
			lockView.onScreenOff();
			lockView.release();
			windowManager.removeView(lockView);
			lockView = null;
		}
		locked = false;
	}

	public synchronized void lock(Context context) {
		// Repeated calls while locked add nothing, so the view is never added to the window twice.
		if (!locked) {
			if (lockView == null) {
				Logger.log("lock");
				// Style 0 picks the classic view; any other value, including the default 1, picks
				// the wallpaper view.
				if (SettingsPrefs.getInstance().getLockStyle() == 0) {
					lockView = new ClassicLockView(context);
				} else {
					lockView = new WallpaperLockView(context);
				}
				lockView.setLockMgr(this);
			}
			windowManager.addView(lockView, layoutParams);
		}
		locked = true;
	}

	public void onScreenOn() {
		Logger.log("screenOn");
		if(null != lockView)
			lockView.onScreenOn();
	}

	public void onScreenOff() {
		Logger.log("screenOnff");
		if(null != lockView)
			lockView.onScreenOff();
	}

}
