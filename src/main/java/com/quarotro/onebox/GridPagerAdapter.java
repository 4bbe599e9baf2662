/*
 * Inflates one GridView page for each list of AllApplication entries and moves a FocusView
 * highlight over the selected grid cell. Each inflated page view is its own key object:
 * instantiateItem stores a GridPageHolder for it in holders, setPrimaryItem points holder at the
 * current page's holder, and destroyItem drops that entry. The focus and selection callbacks read
 * holder to find the grid and the wrapper the highlight is drawn in. A click builds a launcher
 * intent for the clicked entry.
 */
package com.quarotro.onebox;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quarotro.onebox.adapter.AllAppAdapter;
import com.quarotro.onebox.model.launcher.AllApplication;
import com.quarotro.onebox.widget.FocusView;
import com.quarotro.onebox.widget.FocusView.FocusCallback;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pager adapter that shows each page of applications in a grid with an
 * animated focus highlight
 */
@SuppressWarnings("deprecation")
public class GridPagerAdapter extends PagerAdapter implements
		View.OnFocusChangeListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, FocusCallback {

	private AllAppAdapter adapter;
	/**
	 * The outer list is filled by the constructor; the inner page lists are the caller's own
	 * objects, not copies.
	 */
	private List<List<AllApplication>> pages = new ArrayList<List<AllApplication>>();
	/**
	 * The context used to inflate the views
	 */
	private Context context;

	FocusView focusView;

	/**
	 * Constructs a pager adapter for providing the pager views
	 * 
	 * @param context
	 *            the context to inflate the views against
	 * @param pages
	 *            the list of pages
	 */
	private GridPagerAdapter(Context context, List<List<AllApplication>> pages) {
		this.context = context;
		// A null or empty argument leaves pages empty, so getCount returns 0.
		if (pages != null && pages.size() > 0)
			this.pages.addAll(pages);
	}

	/**
	 * The page whose grid the focus and selection callbacks act on; instantiateItem sets it to the
	 * page it just created, and setPrimaryItem replaces it with the pager's current page.
	 */
	private GridPageHolder holder;

	/**
	 * Keyed by the page view returned from instantiateItem, which is also the object ViewPager
	 * passes back to setPrimaryItem and destroyItem.
	 */
	private Map<Object, GridPageHolder> holders = new HashMap<Object, GridPageHolder>();

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		GridPageHolder primary = holders.get(object);
		if (primary != null) holder = primary;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		holders.remove(object);
		ViewPager pager = (ViewPager) container;
		// Casting to GridView requires the root of the inflated layout to be a GridView.
		pager.removeView((GridView) object);
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A null parent is used because the view is added to the pager below with explicit
		// MATCH_PARENT sizes.
		View view = LayoutInflater.from(context).inflate(
				R.layout.ztvone_item_gridview, null);
		holder = new GridPageHolder(GridPagerAdapter.this, view);
		holders.put(view, holder);
		List<AllApplication> shownItems = pages.get(position);
		// Holds the grid adapter of the page created most recently, not necessarily the page on
		// screen.
		adapter = new AllAppAdapter(context, shownItems);
		holder.gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		holder.gridView.setOnItemSelectedListener(this);
		holder.gridView.setOnItemClickListener(this);
		holder.gridView.setOnFocusChangeListener(this);
		((ViewPager) container).addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((View) object);
	}

	@Override
	public void onFocusRelease() {
		// nothing
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		if (!hasFocus && focusView != null) {
			// Losing focus removes the highlight; the next focus gain builds a new one.
			focusView.reset();
			focusView = null;
		} else if (view instanceof GridView) {
			int focusChild = holder.gridView.getSelectedItemPosition();
			// -1 is AdapterView.INVALID_POSITION, so with nothing selected the first cell gets the
			// highlight.
			if (focusChild == -1) focusChild = 0;

			ViewGroup linearLayout = (ViewGroup) holder.gridView
					.getChildAt(focusChild);

			// An empty ViewGroup
			if (linearLayout == null || linearLayout.getChildCount() == 0)
				return;

			// The highlight targets the first child inside the cell, not the cell itself; this
			// local hides the field until the new FocusView is stored.
			View focusView = linearLayout.getChildAt(0);
			if (focusView == null) return;

			// prepare the focused view
			this.focusView = new FocusView(context, holder.wrapper);
			this.focusView.setBackgroundResource(R.drawable.home_bg_grid_focused);
			this.focusView.setStartCoordinate(focusView.getX(), focusView.getY());
			this.focusView.setLayoutParams(focusView.getWidth(), focusView.getHeight());

			// sync select to gridView
			holder.gridView.setSelection(focusChild);
			this.focusView.setFocusCallback(this);
			// Start and end coordinates are equal, so the highlight appears on the cell without
			// travelling.
			this.focusView.animateTo(focusChild, focusView.getX(),
					focusView.getY(), focusView.getWidth(),
					focusView.getHeight(), focusView.getWidth(),
					focusView.getHeight());
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Selections made while the grid does not have focus leave the highlight unchanged.
		if (holder.gridView.hasFocus()) {
			// getChildAt counts only visible children, so the adapter position is shifted by the
			// first visible one: position 7 with first visible 5 reads child 2.
			ViewGroup linearLayout = (ViewGroup) parent.getChildAt(position
					- holder.gridView.getFirstVisiblePosition());

			// An empty ViewGroup
			if (linearLayout == null || linearLayout.getChildCount() == 0)
				return;

			View v = linearLayout.getChildAt(0);

			// The first selection creates the highlight at the cell's position; later ones animate
			// the existing highlight, adding the inner child's x offset within the cell.
			if (focusView == null) {
				focusView = new FocusView(context, holder.wrapper);
				focusView.setFocusCallback(this);
				focusView.setLayoutParams(v.getWidth(), v.getHeight());
				focusView.setBackgroundResource(R.drawable.vod_bg_grid_focused);
				focusView.animateTo(position, view.getX(), view.getY(),
						v.getWidth(), v.getHeight(), v.getWidth(),
						v.getHeight());
			} else {
				focusView.setFocusCallback(this);
				focusView.animateTo(position, view.getX() + v.getX(),
						view.getY(), v.getWidth(), v.getHeight(),
						v.getWidth(), v.getHeight());
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Each entry must carry a ResolveInfo; its package and activity name form the explicit
		// component to launch.
		ResolveInfo resolve = ((AllApplication) parent
				.getItemAtPosition(position)).getmResolveInfo();
		ComponentName componentName = new ComponentName(
				resolve.activityInfo.applicationInfo.packageName,
				resolve.activityInfo.name);

		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		// FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity, and it starts the
		// app in its own task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		intent.setComponent(componentName);
		context.startActivity(intent);

	}
}
