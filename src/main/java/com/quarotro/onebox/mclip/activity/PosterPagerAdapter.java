/*
 * Shows one ViewPager page per entry of the owning UpdateMClipActivity's clipPages, each page a
 * four-column GridView of MClip posters. The adapter reads and changes that activity's state
 * directly. It creates its focusView when needed, moves it on selection and removes it when a grid
 * loses focus. It also swaps blurBackground to the selected clip's cover and records the newest
 * grid as the viewPager tag. Selecting a poster shows its subtitle after 300 ms and hides it 5300
 * ms later, using lastTouchTime, which all pages share. Clicking a poster hands its clip to
 * startStream.
 */
package com.quarotro.onebox.mclip.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.quarotro.onebox.adapter.mclip.PosterGridAdapter;
import com.quarotro.onebox.model.mclip.MClip;
import com.quarotro.onebox.model.mclip.ViewHolderPosterGrid;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.List;

import org.ztv.karaoke.helper.base.Logger;

final class PosterPagerAdapter extends PagerAdapter {

	/**
	 * Owner of every piece of shared state used here: clipPages, focusView, parentLayout,
	 * itemImageWidth, blurBackground and viewPager.
	 */
	final UpdateMClipActivity activity;

	private PosterPagerAdapter(final UpdateMClipActivity activity) {
		this.activity = activity;
	}

	/**
	 * The byte argument is not read; this only forwards to the private constructor.
	 */
	PosterPagerAdapter(final UpdateMClipActivity activity, byte ignored) {
		this(activity);
	}
	/**
	 * Milliseconds of the latest selection or focus change on any page's grid; every page's
	 * delayed fade-out compares against this single field.
	 */
	long lastTouchTime = 0L;

	private static UpdateMClipActivity getActivity(PosterPagerAdapter adapter) {
		return adapter.activity;
	}

	/**
	 * Any exception from the cast or the removal is printed and not rethrown, so ViewPager's
	 * teardown continues.
	 */
	@Override
	public final void destroyItem(View container, int position, Object object) {
		try {
			((ViewPager) container).removeView((GridView) object);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final int getCount() {
		// One page per clipPages entry; an empty clipPages gives zero pages and instantiateItem is
		// not asked for any.
		return getActivity(this).clipPages.size();
	}

	@Override
	public final Object instantiateItem(final ViewGroup container, final int page) {
		LayoutInflater inflater = (LayoutInflater) container.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent; the page view is attached below with addView before being
		// returned.
		View pageView = inflater.inflate(R.layout.mclip_item_gridview_viewpager, null);
		final GridView gridView = (GridView) pageView.findViewById(R.id.gv_storage_movie);
		// The page's own clip list, used both by the grid adapter and, by index, in the select and
		// click handlers below.
		List list = (List) getActivity(this).clipPages.get(page);
		PosterGridAdapter adapter = new PosterGridAdapter(container.getContext(), list);
		// The new grid cannot take focus during its first 1000 ms; the posted runnable makes it
		// focusable again.
		gridView.setFocusable(false);
		gridView.setAdapter(adapter);
		gridView.postDelayed(new Runnable() {
			public final void run() {
				gridView.setFocusable(true);
			}
		}, 1000L);
		gridView.setNumColumns(4);
		final GridView gridview_final = gridView;
		AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
			@Override
			public final void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
				// Stamped before anything else so that pending fade-out runnables from earlier
				// selections see a recent change and skip.
				lastTouchTime = System.currentTimeMillis();
				// The grid tag holds the holder of the previously selected cell; its subtitle is
				// hidden before the new cell is handled.
				if (gridview_final.getTag() != null) {
					ViewHolderPosterGrid holderPosterGrid = (ViewHolderPosterGrid)gridview_final.getTag();
					holderPosterGrid.subtitleView.setVisibility(View.INVISIBLE);
				}
				// Selection changes while the grid lacks focus only stamp the time and hide the
				// old subtitle; no focus frame, subtitle or background change follows.
				if (gridview_final.hasFocus()) {
					// Adapter positions are converted to child indexes: with position 9 and first
					// visible position 4 the child is getChildAt(5); a null or empty cell stops
					// here.
					ViewGroup vgroup = (ViewGroup) parent.getChildAt(position - gridview_final.getFirstVisiblePosition());
					if ((vgroup != null) && (vgroup.getChildCount() != 0)) {
						// The focus frame is created on first use and kept on the activity, so
						// every page moves the same frame.
						if (getActivity(PosterPagerAdapter.this).focusView == null) {
							getActivity(PosterPagerAdapter.this).focusView = new FocusView(container.getContext(), getActivity(PosterPagerAdapter.this).parentLayout);
							getActivity(PosterPagerAdapter.this).focusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
						}
						// Width comes from the activity's itemImageWidth, height from the cell
						// itself; the same size is passed for both size pairs.
						getActivity(PosterPagerAdapter.this).focusView.animateTo(page, vgroup.getX(), vgroup.getY(), getActivity(PosterPagerAdapter.this).itemImageWidth, vgroup.getHeight(), getActivity(PosterPagerAdapter.this).itemImageWidth, vgroup.getHeight());
						ViewHolderPosterGrid holder = (ViewHolderPosterGrid) view.getTag();
						final TextView subtitleTextView = holder.subtitleView;
						// Remembered so the next selection or a focus loss can hide this cell's
						// subtitle.
						gridview_final.setTag(holder);
						subtitleTextView.postDelayed(new Runnable() {
							public final void run() {
								// Runs 300 ms later and fades in only if this position is still
								// the grid's selection, so quick scrolling never shows passed-over
								// subtitles.
								if (position == gridview_final.getSelectedItemPosition()) {
									subtitleTextView.setVisibility(View.VISIBLE);
									AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
									animation.setDuration(1000L);
									animation.setInterpolator(new DecelerateInterpolator());
									subtitleTextView.startAnimation(animation);
								}
							}
						}, 300L);
						// Fade the subtitle out again unless another selection or focus change happened meanwhile
						subtitleTextView.postDelayed(new Runnable() {
							public final void run() {
								// Fades out only if no selection or focus change came in the last
								// 5300 ms: select at 0 ms and again at 2000 ms, and the first
								// runnable at 5300 ms sees a 3300 ms gap and skips, while the
								// second at 7300 ms sees 5300 ms and fades out.
								if (System.currentTimeMillis() - lastTouchTime >= 5300L) {
									subtitleTextView.setVisibility(View.INVISIBLE);
									AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
									animation.setDuration(1000L);
									animation.setInterpolator(new DecelerateInterpolator());
									subtitleTextView.startAnimation(animation);
								}
							}
						}, 5300L);
						// The selected grid position indexes straight into this page's clip list
						// to pick the cover for the blurred background.
						UpdateMClipActivity.setBackground(getActivity(PosterPagerAdapter.this), getActivity(PosterPagerAdapter.this).blurBackground, ((MClip) ((List) getActivity(PosterPagerAdapter.this).clipPages.get(page)).get(position)).getCover());
					}
				}
			}

			@Override
			public final void onNothingSelected(AdapterView<?> parent) {
			}
		};
		gridView.setOnItemSelectedListener(itemSelectedListener);
		View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
			@Override
			public final void onFocusChange(View view, boolean hasFocus) {
				lastTouchTime = System.currentTimeMillis();
				// Gaining focus, or losing it with no frame, takes this branch; losing focus while
				// a frame exists takes the else branch.
				if (hasFocus || getActivity(PosterPagerAdapter.this).focusView == null) {
					// A frame is built here only when none exists yet; gaining focus with a frame
					// already present changes nothing.
					if ((view instanceof GridView)
							&& (getActivity(PosterPagerAdapter.this).focusView == null)) {
						int selectedPosition = gridview_final.getSelectedItemPosition();
						ViewGroup vgroup = (ViewGroup) gridview_final.getChildAt(selectedPosition - gridview_final.getFirstVisiblePosition());
						if ((vgroup != null) && (vgroup.getChildCount() != 0)) {
							getActivity(PosterPagerAdapter.this).focusView = new FocusView(container.getContext(), getActivity(PosterPagerAdapter.this).parentLayout);
							getActivity(PosterPagerAdapter.this).focusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
							// The start coordinate and size are set on the new frame before
							// animateTo, so its animation begins at the selected cell.
							getActivity(PosterPagerAdapter.this).focusView.setStartCoordinate(vgroup.getX(), vgroup.getY());
							getActivity(PosterPagerAdapter.this).focusView.setLayoutParams(getActivity(PosterPagerAdapter.this).itemImageWidth, vgroup.getHeight());
							gridview_final.setSelection(selectedPosition);
							getActivity(PosterPagerAdapter.this).focusView.animateTo(selectedPosition, vgroup.getX(), vgroup.getY(), getActivity(PosterPagerAdapter.this).itemImageWidth, vgroup.getHeight(), getActivity(PosterPagerAdapter.this).itemImageWidth, vgroup.getHeight());
						}
					}
				} else {
					// Losing focus drops the shared frame, so the next focused grid builds a fresh
					// one in the branch above.
					getActivity(PosterPagerAdapter.this).focusView.reset();
					getActivity(PosterPagerAdapter.this).focusView = null;
					if (gridview_final.getTag() != null) {
						ViewHolderPosterGrid holderPosterGrid = (ViewHolderPosterGrid)gridview_final.getTag();
						holderPosterGrid.subtitleView.setVisibility(View.INVISIBLE);
					}
				}
			}

		};
		gridView.setOnFocusChangeListener(focusChangeListener);
		AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public final void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
								// The clicked position indexes this page's clip list, and that
								// clip is passed to the activity's startStream.
								MClip movie = (MClip) ((List) getActivity(PosterPagerAdapter.this).clipPages.get(page)).get(position);
								UpdateMClipActivity.startStream(getActivity(PosterPagerAdapter.this), movie);
								return;
			}
		};
		gridView.setOnItemClickListener(itemClickListener);
		((ViewPager) container).addView(pageView);
		Logger.d("CONCRETE", "ViewPager| position = " + page);
		// The tag always holds the grid of the page instantiated most recently.
		activity.viewPager.setTag(gridView);
		return pageView;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Matches by identity against the page view that instantiateItem returned.
		return (view == object);
	}
}
