/*
 * Builds a horizontal row of poster tiles inside a LinearLayout, one inflated item view per Movie,
 * and clicking a tile opens its stream path as a local file through an ACTION_VIEW video intent.
 * Focus changes on the tiles drive shared state: currentPosition records the last focused tile,
 * focused tracks whether some tile holds focus, and needsDelegateNotify lets the focus delegate
 * fire once when focus enters the row and once more after it leaves. populateMovies must run
 * before setSelectedPosition or the focus helpers, because those index into both the movies list
 * and the container's children.
 */
package com.quarotro.onebox.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.vod.util.ViewInflater;
import com.quarotro.vod.abs.FocusListener;
import com.quarotro.vod.abs.ItemSelectedListener;
import com.quarotro.vod.abs.SelectionDelegate;
import com.solmedor.stb.R;

import java.io.File;
import java.util.List;

public class HorizontalPosterStorageMovieManager extends SelectionDelegate {

	/**
	 * Notified each time a tile gains focus, after currentPosition has been set to that tile's
	 * index.
	 */
	ItemSelectedListener itemSelectedDelegate;
	FocusListener focusDelegate;
	private android.widget.HorizontalScrollView scrollView;

	private int selectedPosition;
	List<Movie> movies;

	public Context context;

	/**
	 * Set true by any tile gaining focus and false by a tile losing it; the delayed check after
	 * focus loss reads it to tell a move between tiles from focus leaving the row.
	 */
	boolean focused = false;
	int currentPosition = 0;
	/**
	 * True while the focus delegate is owed an "entered" notice; cleared on the first focus gain
	 * and set again only once the delayed check finds no tile focused.
	 */
	boolean needsDelegateNotify = true;
	private LinearLayout container;

	private HorizontalPosterStorageMovieManager(Context context, LinearLayout cotainer) {
		this.context = context;
		this.container = cotainer;
		this.container.setFocusable(false);
	}

	private void requestCurrentFocus() {
		String message = "currentPosition = " + currentPosition;
		MeLog.logVerbose();
		// Child index equals movie index because populateMovies adds exactly one child per movie,
		// in list order.
		container.getChildAt(currentPosition).requestFocus();
	}

	private void requestFocusAt(int position) {
		String message = "currentPosition = " + currentPosition;
		MeLog.logVerbose();
		container.getChildAt(position).requestFocus();
	}

	private void populateMovies(int selectedPos, List<Movie> movies) {
		this.movies = movies;
		this.selectedPosition = selectedPos;
		// Negative positions, or ones larger than the list size, fall back to 0.
		if (this.selectedPosition < 0 || this.selectedPosition > this.movies.size()) {
			this.selectedPosition = 0;
		}
		// Old tiles are dropped so the children line up one to one with the new list.
		container.removeAllViews();
		if (movies.size() > 0) {
			if (scrollView != null) {
				scrollView.setFocusable(true);
			}
		}

		for (int i = 0; i < movies.size(); i++) {
			container.addView(createItemView(i));
		}
	}

	/**
	 * The index is captured by the listeners, which call movies.get(position) when the event
	 * fires, so the list must still hold that index then.
	 */
	private View createItemView(final int position) {
		final View itemView = ViewInflater.inflate(context, R.layout.vod_view_posterhoz_item);
		final ImageView posterView = (ImageView) itemView.findViewById(R.id.imageView);
		final TextView textView = (TextView) itemView.findViewById(R.id.textView);
		textView.setVisibility(View.INVISIBLE);
		textView.setText(movies.get(position).getName());

		String path = movies.get(position).getPoster();
		ImageLoader.getInstance().displayImage(path, posterView,
				LoaderConfig.getLoaderVerticalConfig());

		itemView.setFocusable(true);
		itemView.setFocusableInTouchMode(true);
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				arg0.findViewById(R.id.imageView).setBackgroundResource(
						R.drawable.vod_bg_carousel_border);
				Movie movie = movies.get(position);
				// The stream value is used as a file path; Uri.fromFile turns it into a file: URI,
				// and the generic video type lets the system pick an activity that plays video.
				File file = new File(movie.getStreamUri());
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), "video/*");
				context.startActivity(intent);
			}

		});
		itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			public void onFocusChange(final View itemView, boolean hasFocus) {

				final TextView textView = (TextView) itemView.findViewById(R.id.textView);
				if (hasFocus) {
					// When focus moves from one tile to the next, the old tile's loss sets focused
					// false and this gain sets it back to true before the delayed runnable of the
					// loss runs.
					focused = true;
					// The title is only shown if the item is still focused after the delay
					itemView.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (itemView.isFocused()) {
								textView.setVisibility(View.VISIBLE);
							}
						}
					}, 300);
					if (null != itemSelectedDelegate) {
						currentPosition = position;
						itemSelectedDelegate.onItemSelected();
					}

					if (null != focusDelegate) {
						if (needsDelegateNotify) {
							// Cleared before notifying, so later moves between tiles in the row do
							// not repeat the notice.
							needsDelegateNotify = false;
							focusDelegate.onFocusChanged();
						}
					}
				} else {
					focused = false;
					itemView.findViewById(R.id.textView).setVisibility(View.INVISIBLE);
					// Runs after pageSize ms; if another tile gained focus meanwhile, focused is
					// true again and nothing is reported, otherwise the delegate hears that focus
					// left the row and the flag is re-armed.
					itemView.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (null != focusDelegate) {
								if (focused == false) {
									needsDelegateNotify = true;
									focusDelegate.onFocusChanged();
								}
							}
						}
					}, pageSize);
				}
			}
		});
		return itemView;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public void setFocus(boolean focused) {
		this.focused = focused;
	}

	public void setHorizontalScrollView(android.widget.HorizontalScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void setOnFocusChangeListenerDeleagate(FocusListener d) {
		this.focusDelegate = d;
	}

	@Override
	public void setOnItemSelectedListenerDelegate(ItemSelectedListener d) {
		this.itemSelectedDelegate = d;
	}

	/**
	 * Rebuilds only the tile at position and puts the fresh view back at the same index; position
	 * must be a valid child index.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		container.removeViewAt(position);
		container.addView(createItemView(position), position);
		container.invalidate();
	}

}
