/*
 * Builds a horizontal row of poster tiles in a LinearLayout from a list of Movie objects; each
 * tile is labelled with its 1-based index, which switches to the movie name once the tile has held
 * focus for 300 ms. Clicking a tile opens the movie's stream path as a local file with an
 * ACTION_VIEW video intent. Focus events feed the listeners inherited from
 * HorizontalListViewHolder, passing this manager as the source. The focused and
 * needsDelegateNotify flags make the focus listener hear once when focus enters the row and once
 * after it leaves, with focusDelay separating a move between tiles from a real exit.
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
import com.solmedor.stb.R;

import java.io.File;
import java.util.List;

public class HorizontalStorageManager extends HorizontalListViewHolder {

	private android.widget.HorizontalScrollView scrollView;

	private int selectedPosition;
	List<Movie> movies;

	public Context context;

	boolean focused = false;
	int currentPosition = 0;
	/**
	 * True while the focus listener is owed an "entered" notice; reset only by the delayed check
	 * after focus leaves every tile.
	 */
	boolean needsDelegateNotify = true;
	private LinearLayout container;

	private HorizontalStorageManager(Context context, LinearLayout cotainer) {
		this.context = context;
		this.container = cotainer;
		this.container.setFocusable(false);
	}

	private void requestCurrentFocus() {
		String message = "currentPosition = " + currentPosition;
		MeLog.logVerbose();
		container.getChildAt(currentPosition).requestFocus();
	}

	private void requestFocusAt(int position) {
		String message = "currentPosition = " + currentPosition;
		MeLog.logVerbose();
		container.getChildAt(position).requestFocus();
	}

	/**
	 * Replaces the whole row; out-of-range selectedPos values, negative or above the list size,
	 * become 0.
	 */
	private void populateMovies(int selectedPos, List<Movie> movies) {
		this.movies = movies;
		this.selectedPosition = selectedPos;
		if (this.selectedPosition < 0 || this.selectedPosition > this.movies.size()) {
			this.selectedPosition = 0;
		}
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
	 * The index is captured in the listeners, which read movies.get(position) when the event
	 * fires, so the list must still hold that index.
	 */
	private View createItemView(final int position) {
		final View itemView = ViewInflater.inflate(context, R.layout.vod_view_posterhoz_item);
		final ImageView posterView = (ImageView) itemView.findViewById(R.id.imageView);
		final TextView textView = (TextView) itemView.findViewById(R.id.textView);
		// Index label is 1-based: position 0 shows "1", position 4 shows "5".
		textView.setText((position + 1) + "");
		textView.setSelected(true);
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
				File file = new File(movie.getStreamUri());
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), "video/*");
				context.startActivity(intent);
			}

		});
		itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			public void onFocusChange(final View view, boolean hasFocus) {

				final TextView textView = (TextView) view.findViewById(R.id.textView);
				if (hasFocus) {
					focused = true;
					// The name replaces the index only if the item is still focused after the delay
					view.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (view.isFocused()) {
								textView.setText(movies.get(position).getName());
							}
						}
					}, 300);
					if (null != itemSelectedListener) {
						currentPosition = position;
						// Receives this manager, the tile view and its index, after
						// currentPosition has been updated.
						itemSelectedListener.onItemSelected2(HorizontalStorageManager.this, itemView, position);
					}

					if (null != focusChangeListener) {
						if (needsDelegateNotify) {
							needsDelegateNotify = false;
							// Cleared before notifying, so moving between tiles inside the row
							// does not repeat the "entered" notice.
							focusChangeListener.onFocusChanged(HorizontalStorageManager.this, focused);
						}
					}
				} else {
					focused = false;
					// Restores the index label at once, so an unfocused tile never keeps showing
					// the name.
					textView.setText((position + 1) + "");
					// If another tile gains focus within focusDelay, focused is true again and no
					// exit is reported; otherwise the listener gets false and the flag is
					// re-armed.
					view.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (null != focusChangeListener) {
								if (focused == false) {
									needsDelegateNotify = true;
									focusChangeListener.onFocusChanged(HorizontalStorageManager.this, focused);
								}
							}
						}
					}, focusDelay);
				}
			}
		});
		return itemView;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * Returns the same list passed to populateMovies, so changes to it affect what the click and
	 * focus listeners read.
	 */
	public List<Movie> getmMovies() {
		return movies;
	}

	public void setFocus(boolean focused) {
		this.focused = focused;
	}

	public void setHorizontalScrollView(android.widget.HorizontalScrollView scrollView) {
		this.scrollView = scrollView;
	}

	/**
	 * Recreates only the tile at position and inserts it at the same child index, which must
	 * exist.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		container.removeViewAt(position);
		container.addView(createItemView(position), position);
		container.invalidate();
	}

}
