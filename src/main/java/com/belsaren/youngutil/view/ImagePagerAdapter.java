/*
 * Supplies one full-size ImageView per AppItem of the owning AdViewPager, reading the list from
 * pager.items on each call. Views are built once per position and cached in a map. A page scrolled
 * out and back therefore returns the same view with its click listener. destroyItem only detaches
 * the view from the container.
 */
package com.belsaren.youngutil.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belsaren.youngutil.model.AppItem;

import java.util.HashMap;

class ImagePagerAdapter extends PagerAdapter {
	final AdViewPager pager;
	private HashMap views = new HashMap();

	public ImagePagerAdapter(AdViewPager pager) {
		this.pager = pager;
	}

	@Override
	public int getCount() {
		return pager.items == null ? 0 : pager.items.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView img = (ImageView) views.get(position);
		AppItem item = pager.items.get(position);

		if (img == null) {
			img = new ImageView(pager.getContext());
			img.setImageResource(item.imageRes);
			img.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			views.put(position, img);

			img.setOnClickListener(new ImageClickListener(this, item));
		}

		container.addView(img);
		return img;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so a reference comparison is
		// enough.
		return view == object;
	}
}
