/*
 * Wires the lock and settings entries, the rate panel, a delayed slide-in of promoted apps that
 * are not installed, and an interstitial ad load. EnableAndRefreshTask is posted to the lock entry
 * and marks the screen ready. From then on, taps on the lock entry go through refresh, which keeps
 * the stored flag, KeyguardService and the entry's text in step.
 */
package com.quadevia.phone6pluslock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.belsaren.youngutil.util.DimensionUtil;
import com.belsaren.youngutil.view.AdViewPager;
import com.belsaren.youngutil.view.RateView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

/**
 * Start screen: one entry turns the lock screen on and off, the other opens the settings. Promoted
 * apps that are not installed slide in below them.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	InterstitialAd interstitialAd;
	boolean adShown;
	boolean adOpened;
	RateView ratePanel;
	AdViewPager pushView;
	Animation animation;
	// Set by EnableAndRefreshTask; until then the lock entry ignores taps.
	boolean ready;
	TextView lockEntry;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		lockEntry = (TextView) findViewById(R.id.item_lock);
		lockEntry.setOnClickListener(this);
		findViewById(R.id.item_settings).setOnClickListener(this);
		ratePanel = (RateView) findViewById(R.id.rate_panel);
		ratePanel.bind(new DismissAndRateListener(this, true), new DismissListener(this, true));
		pushView = (AdViewPager) findViewById(R.id.push_view);
		// Only apps that are not installed are offered; with none, the slide-in is never
		// scheduled.
		List ads = AdRecommender.getUninstalledAds(getApplicationContext());
		if (!ads.isEmpty()) {
			// The slide distance is 160 dp in pixels, for example 320 px at density 2.0, and the
			// slide starts one second after creation.
			int pushDistance = (int) DimensionUtil.applyDimension(getApplicationContext(),
					TypedValue.COMPLEX_UNIT_DIP, 160);
			pushView.postDelayed(new RandomAnimationRunnable(this, pushDistance, ads), 1000);
		}
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdListener(new AdLoadListener(this));
		// Loading starts at creation with a default request.
		interstitialAd.loadAd(new AdRequest.Builder().build());
		lockEntry.post(new EnableAndRefreshTask(this));
	}

	/**
	 * With toggle, flips the stored lock flag first. The service then follows the stored flag, and
	 * the lock entry shows it.
	 */
	void refresh(boolean toggle) {
		SettingsPrefs settings = SettingsPrefs.getInstance();
		if (toggle) {
			// Example: a stored true becomes false, so the service is sent ENABLE and the entry
			// shows the off text.
			settings.setLockEnabled(!settings.isLockEnabled());
		}
		boolean enabled = settings.isLockEnabled();
		// An enabled lock sends DISABLE for the system keyguard; setPackage keeps the intent
		// within this app.
		startService(new Intent(enabled ? KeyguardService.ACTION_DISABLE_SYS_KEYGUARD
				: KeyguardService.ACTION_ENABLE_SYS_KEYGUARD).setPackage(getPackageName()));
		lockEntry.setText(enabled ? R.string.str_lock_on : R.string.str_lock_off);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.item_lock) {
			// Taps before ready are dropped, not queued.
			if (ready) {
				refresh(true);
			}
		} else if (v.getId() == R.id.item_settings) {
			startActivity(new Intent(this, SettingActivity.class));
		}
	}

	@Override
	public void onBackPressed() {
		// Until the app is rated, back asks for a rating once; the panel's buttons close the screen.
		if (!SettingsPrefs.getInstance().isRated() && ratePanel.getVisibility() != View.VISIBLE) {
			ratePanel.setVisibility(View.VISIBLE);
		} else {
			super.onBackPressed();
		}
	}
}
