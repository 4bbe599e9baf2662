/*
 * Pages through help images in a ViewPager, creating one ImageView per URL when the pager asks for
 * a page and removing that view when the page is destroyed.
 */
package com.quarotro.onebox.help.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.imageloader.LoaderConfig;

import java.util.List;

public class ParticularHelpAdapter extends PagerAdapter {
	private List<String> imageUrls;

	public ParticularHelpAdapter(List<String> imageList) {
		this.imageUrls = imageList;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		// A failed removal is printed to the log and not thrown.
		try {
			((ViewPager) container).removeView((View) object);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup parent, int position) {
		// The image loads asynchronously with horizontal placeholders, and the view itself is
		// returned as the page key, which isViewFromObject compares by identity.
		ImageView view = new ImageView(parent.getContext());
		ImageLoader.getInstance().displayImage(imageUrls.get(position), view, LoaderConfig.getLoaderHorizontalConfig());
		((ViewPager) parent).addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == (View) object;
	}
}
