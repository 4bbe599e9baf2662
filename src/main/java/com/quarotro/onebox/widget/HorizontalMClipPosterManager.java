/*
 * Lays out clip posters as a row of focusable tiles, each showing a name, genre and description
 * text, like and view counts and a cover image. Clicks, selection, row focus and scroll end are
 * reported through the inherited delegates. On top of the focus bookkeeping shared with the other
 * managers, a tile fades its description in 300 ms after gaining focus and fades it out once focus
 * has stayed 5300 ms. Scroll end can come from focus moving right onto the last tile, or from
 * building the last tile of a list of at most 6 clips. Child order matches clips order.
 */
package com.quarotro.onebox.widget;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.mclip.MClip;
import com.quarotro.vod.util.ViewInflater;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

import org.ztv.karaoke.helper.Logger;

public class HorizontalMClipPosterManager extends HorizontalListViewHolder {

	private LinearLayout container;
	public Context context;
	List<MClip> clips = new ArrayList<MClip>();;
	private int selectedIndex;
	private HorizontalScrollView scrollView;
	boolean hasFocus = false;
	int previousPosition = 0;
	int currentPosition = 0;

	boolean focusNotifyPending = true;
	/**
	 * Time of the latest focus gain on any tile. The fade-out timer checks it so that timers left
	 * over from an earlier focus spell do nothing.
	 */
	long lastFocusTime = 0;

	public HorizontalMClipPosterManager(Context context, LinearLayout container) {
		this.context = context;
		this.container = container;
		this.container.setFocusable(false);
	}

	private void requestChildFocus(int selectedPosition2) {
		String message = "currentPosition = " + currentPosition;
		MeLog.logVerbose();
		container.getChildAt(selectedPosition2).requestFocus();
	}

	private View createItemView(final int i) {
		View convertView = ViewInflater.inflate(context,
				R.layout.mclip_view_posterhoz_item_listview);
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.imageView);
		TextView name = (TextView) convertView.findViewById(R.id.textView);
		TextView content = (TextView) convertView
				.findViewById(R.id.tv_clip_content);
		Button bt_like_total = (Button) convertView
				.findViewById(R.id.bt_like_total);
		Button bt_view_total = (Button) convertView
				.findViewById(R.id.bt_view_total);

		// Genre and description are shown as bold-labelled HTML parts separated by a blank line.
		String htmlString = "<b>Thể loại:</b> "
				+ clips.get(i).getGenresOrignal()
				+ "<br/><br/><b>Nội dung:</b> "
				+ clips.get(i).getDescription();
		
		name.setText(clips.get(i).getName());
		content.setText(Html.fromHtml(htmlString));
		bt_like_total.setText("" + clips.get(i).getLikeCount());
		bt_view_total.setText("" + clips.get(i).getViews());
		
		Logger.d("COVER","mMovies.get(position).getCover() = "+ clips.get(i).getCover());

		ImageLoader.getInstance().displayImage(clips.get(i).getCover(), imageView,
				LoaderConfig.getLoaderHorizontalConfig());

		convertView.setFocusable(true);
		convertView.setFocusableInTouchMode(true);
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (itemClickedListener != null) {
					itemClickedListener.onItemClicked(
							HorizontalMClipPosterManager.this, i);
				}
			}
		});

		convertView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(final View focused, boolean focus) {

				// Looked up inside the tile whose focus changed, so the fade only affects that
				// tile's description.
				final TextView itemContent = (TextView) focused
						.findViewById(R.id.tv_clip_content);

				if (focus) {
					hasFocus = true;
					lastFocusTime = System.currentTimeMillis();
					// Fade the description in shortly after focus, and out again if focus stays long enough
					focused.postDelayed(new Runnable() {
						public void run() {
							// Skipped if focus left within the 300 ms, so a quick pass over a tile
							// shows no description.
							if (focused.isFocused()) {
								itemContent.setVisibility(View.VISIBLE);
								AlphaAnimation animation1 = new AlphaAnimation(
										0f, 1.0f);
								animation1.setDuration(1000);
								animation1.setInterpolator(new DecelerateInterpolator());
								itemContent.startAnimation(animation1);
							}
						}
					}, 300);
					focused.postDelayed(new Runnable() {
						public void run() {
							// Example: focus at 0 ms, lost at 2000 and regained at 3000 sets
							// lastFocusTime to 3000. The timer posted at 0 runs at 5300, sees only
							// 2300 ms elapsed and does nothing. The timer posted at 3000 fades the
							// text out at 8300.
							if (focused.isFocused()
									&& System.currentTimeMillis()
											- lastFocusTime >= 5300) {
								itemContent.setVisibility(View.INVISIBLE);
								AlphaAnimation animation1 = new AlphaAnimation(
										1.0f, 0f);
								animation1.setDuration(1000);
								animation1.setInterpolator(new DecelerateInterpolator());
								itemContent.startAnimation(animation1);
							}
						}
					}, 5300);

					if (itemSelectedListener != null) {
						previousPosition = currentPosition;
						currentPosition = i;
						itemSelectedListener.onItemSelected2(
								HorizontalMClipPosterManager.this, focused, i);
					}

					// Fires only when focus moves rightward onto the last tile: with 10 clips,
					// moving from index 8 to 9 fires it, while refocusing 9 does not.
					if (scrollEndListener != null && i > previousPosition) {
						if (i == (clips.size() - 1)) {
							scrollEndListener
									.onScrollEnd(HorizontalMClipPosterManager.this);
						}
					}

					if (focusChangeListener != null && focusNotifyPending) {
						focusNotifyPending = false;
						focusChangeListener.onFocusChanged(
								HorizontalMClipPosterManager.this, hasFocus);
					}

				} else {
					hasFocus = false;
					// The description is hidden at once on loss, with no animation.
					itemContent.setVisibility(View.INVISIBLE);

					focused.postDelayed(new Runnable() {
						public void run() {
							if (focusChangeListener != null && !hasFocus) {
								focusNotifyPending = true;
								focusChangeListener.onFocusChanged(
										HorizontalMClipPosterManager.this,
										hasFocus);
							}
						}
					}, focusDelay);

				}
			}
		});

		// Fires scroll end while the last tile of a short list is being built. setClips with 4
		// clips fires it when index 3 is built; with 10 clips it does not fire here.
		if (i == clips.size() - 1 && i < 6) {
			if (scrollEndListener != null) {
				scrollEndListener.onScrollEnd(this);
			}
		}

		return convertView;
	}

	/**
	 * Adds the items, then builds views only for the new indices; 3 clips plus 2 builds tiles 3
	 * and 4. Each of those tiles can trigger the short-list check in createItemView.
	 */
	private void appendClips(List<MClip> items) {
		int idx1 = clips.size();
		for (int i = 0; i < items.size(); i++) {
			clips.add(items.get(i));
		}
		for (int idx2 = idx1; idx2 < clips.size(); idx2++) {
			container.addView(createItemView(idx2));
		}
	}

	private boolean isFocused() {
		return hasFocus;
	}

	private void clearClips() {
		if (clips != null) {
			this.clips.clear();
		}
	}

	public final void requestCurrentFocus() {
		String message = "currentPosition = " + currentPosition;
		MeLog.logVerbose();
		container.getChildAt(currentPosition).requestFocus();
	}

	/**
	 * Adopts the caller's list object and resets the focus bookkeeping before every tile is
	 * rebuilt.
	 */
	public final void setClips(List<MClip> items) {
		this.clips = items;
		selectedIndex = 0;
		hasFocus = false;
		previousPosition = 0;
		currentPosition = 0;
		focusNotifyPending = true;
		if (selectedIndex < 0 || selectedIndex > clips.size()) {
			selectedIndex = 0;
		}
		container.removeAllViews();
		if (items.size() > 0 && scrollView != null) {
			scrollView.setFocusable(true);
		}
		for (int i = 0; i < items.size(); i++) {
			container.addView(createItemView(i));
		}
	}

	public int getCount() {
		return this.clips != null ? this.clips.size() : 0;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public void setFocus(boolean hasFocus) {
		this.hasFocus = hasFocus;
	}

	public void setHorizontalScrollView(HorizontalScrollView sv) {
		this.scrollView = sv;
	}

	/**
	 * Rebuilds only the tile at that index, re-reading its clip data.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedIndex = selectedPosition;
		container.removeViewAt(selectedPosition);
		container.addView(createItemView(selectedPosition), selectedPosition);
		container.invalidate();
	}

	public List<MClip> getListMclips() {
		return clips;
	}

}
