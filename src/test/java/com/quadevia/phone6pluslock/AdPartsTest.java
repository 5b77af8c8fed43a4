/*
 * Checks the ad parts. AdRecommender's list of promoted apps shrinks as Robolectric's package
 * manager reports each one as installed. AdViewPager auto-scrolls through the pages, wraps back to
 * the first page, marks the page on screen with the dark dot, and opens the store page of a
 * clicked app. The helpers install fake packages, find which dot is dark, and build a pager inside
 * a live activity.
 */
package com.quadevia.phone6pluslock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belsaren.youngutil.model.AppItem;
import com.belsaren.youngutil.view.AdViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdPartsTest {
	/**
	 * Registers a bare PackageInfo with the shadow package manager, so the recommender sees that
	 * package as installed.
	 */
	private static void install(Context context, String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(context.getPackageManager()).installPackage(info);
	}

	@Test
	public void recommenderListsOnlyUninstalledApps() {
		Context context = RuntimeEnvironment.getApplication();
		List<AppItem> ads = AdRecommender.getUninstalledAds(context);
		// With nothing installed, all three promoted apps come back in this fixed order.
		assertEquals(3, ads.size());
		assertEquals("com.run.xphonelockscreen", ads.get(0).packageName);
		assertEquals("com.run.fingerprintlockscreen", ads.get(1).packageName);
		assertEquals("com.run.fireworkslivewallpaper", ads.get(2).packageName);

		install(context, "com.run.xphonelockscreen");
		install(context, "com.run.fingerprintlockscreen");
		ads = AdRecommender.getUninstalledAds(context);
		assertEquals(1, ads.size());
		assertEquals(R.drawable.app_ad_fireworks, ads.get(0).imageRes);
		// Whichever order the random start picks, the one app missing is found.
		for (int i = 0; i < 10; i++) {
			assertEquals("com.run.fireworkslivewallpaper",
					AdRecommender.findRecommendedApp(context).packageName);
		}

		install(context, "com.run.fireworkslivewallpaper");
		assertEquals(0, AdRecommender.getUninstalledAds(context).size());
		assertNull(AdRecommender.findRecommendedApp(context));
	}

	/**
	 * Returns the index of the last dot in the index row that was made from the dark-dot resource.
	 * It returns -1 when no dot is, as when the row has no children.
	 */
	private static int darkDot(AdViewPager pager) {
		LinearLayout dots = (LinearLayout) pager.findViewById(com.belsaren.youngutil.R.id.ad_viewpager_index);
		int dark = -1;
		for (int i = 0; i < dots.getChildCount(); i++) {
			if (shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId()
					== com.belsaren.youngutil.R.drawable.icon_dark_dot) {
				dark = i;
			}
		}
		return dark;
	}

	/**
	 * setData runs only after the pager is the activity's content view, so its pages and dots are
	 * built inside an attached window.
	 */
	private static AdViewPager pager(Activity activity, List<AppItem> items) {
		AdViewPager pager = new AdViewPager(activity, null);
		activity.setContentView(pager);
		pager.setData(activity, items);
		return pager;
	}

	@Test
	public void pagerScrollsWrapsMarksThePageAndOpensTheStore() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdViewPager pager = pager(activity, AdRecommender.getUninstalledAds(activity));
		ViewPager viewPager = (ViewPager) pager.findViewById(com.belsaren.youngutil.R.id.ad_viewpager);
		assertEquals(0, darkDot(pager));
		// The test expects each 3-second idle of the main looper to move one page: 0 to 1, then 1
		// to 2, then page 2 wraps back to 0.
		int[] expected = { 1, 2, 0 };
		for (int page : expected) {
			ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
			assertEquals(page, viewPager.getCurrentItem());
			assertEquals(page, darkDot(pager));
		}
		// After stopAutoScroll, another 3 seconds of idling must leave the pager on page 0.
		pager.stopAutoScroll();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(0, viewPager.getCurrentItem());

		// Clicks whichever page child shows the fingerprint ad image; that click must start a
		// store intent naming that app's package.
		for (int i = 0; i < viewPager.getChildCount(); i++) {
			ImageView page = (ImageView) viewPager.getChildAt(i);
			if (shadowOf(page.getDrawable()).getCreatedFromResId() == R.drawable.app_ad_fingerprint) {
				page.performClick();
			}
		}
		assertEquals("market://details?id=com.run.fingerprintlockscreen",
				shadowOf(activity).getNextStartedActivity().getDataString());

		// One item gets no dots.
		assertEquals(-1, darkDot(pager(activity, AdRecommender.getUninstalledAds(activity).subList(0, 1))));
	}
}
