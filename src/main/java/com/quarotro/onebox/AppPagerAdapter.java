/*
 * Feeds a ViewPager one grid of apps per page, taking each page's app list from the activity's
 * pages list. Each page is inflated when the pager asks for it and gets its own MoreAppAdapter
 * over that page's list, plus selection and click listeners. The inflated root view is added to
 * the pager and returned as the page key, and isViewFromObject matches keys to views by identity.
 */
package com.quarotro.onebox;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.quarotro.onebox.adapter.MoreAppAdapter;
import com.quarotro.onebox.model.launcher.AllApplication;
import com.solmedor.stb.R;

import java.util.List;

final class AppPagerAdapter extends PagerAdapter {
	final AllAppsActivity activity;

	public AppPagerAdapter(AllAppsActivity allAppsActivity) {
		this.activity = allAppsActivity;
	}

	@Override
	public final void destroyItem(View container, int i, Object object) {
		try {
			((ViewPager) container).removeView((GridView) object);
			return;
		} catch (Exception ignored) {

		}
	}

	@Override
	public final int getCount() {
		// The size is read from the activity's list on each call, so an empty list gives a pager
		// with no pages.
		return this.activity.pages.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int i) {
		LayoutInflater inflater = (LayoutInflater) container
				.getContext().getSystemService("layout_inflater");
		List<AllApplication> apps = this.activity.pages.get(i);
		MoreAppAdapter moreAppAdapter = new MoreAppAdapter(
				this.activity.getApplicationContext(), apps);
		View pageView = inflater.inflate(
				R.layout.ztvone_item_gridview, null);
		GridView gridView = (GridView) pageView
				.findViewById(R.id.gridview);
		gridView.setAdapter(moreAppAdapter);
		moreAppAdapter.notifyDataSetChanged();
		gridView.setOnItemSelectedListener(new AppPageItemSelectedListener(this));
		// The click listener gets this page's list, so a click position indexes into the apps on
		// this page rather than the whole set.
		gridView
				.setOnItemClickListener(new AppPageItemClickListener(this, apps));
		((ViewPager) container)
				.addView(pageView, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
		return pageView;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == ((View) object);
	}
}
