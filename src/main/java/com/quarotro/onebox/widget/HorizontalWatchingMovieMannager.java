/*
 * Builds a horizontal row inside the LinearLayout passed at construction, with one item view per
 * Movie showing its poster, its name and a watch-progress bar. populateMovies must run first: it
 * stores the list, resets an out-of-range selected index to 0, clears the container and inflates
 * one view per movie through createMovieView. setSelectedPosition then rebuilds a single child in
 * place, so it depends on that list and those children already existing. Each item view gets a
 * click listener and a focus listener, and both are given this manager and the item's index. The
 * focus and item-selected delegates are stored here.
 */
package com.quarotro.onebox.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import java.util.List;

/** 
 * Horizontal row of movies the user is watching, each shown with its watch progress.
 */
public class HorizontalWatchingMovieMannager extends SelectionDelegate {

	/**
	 * Used to inflate each item layout in createMovieView.
	 */
	public Context context;

	// Index of the item that was last selected
	int currentPosition = 0;

	boolean focusNotifiable = true;
	boolean focused = false;

	/**
	 * After populateMovies, child i of this layout is the view built for movies.get(i), and the
	 * index-based methods rely on that match.
	 */
	private LinearLayout container;
	private android.widget.HorizontalScrollView scrollView;
	/**
	 * Set by populateMovies, where an out-of-range value is reset to 0, or by setSelectedPosition.
	 */
	private int selectedPosition;

	FocusListener onFocusChangeListener;
	ItemSelectedListener onItemSelectedListener;

	/**
	 * Set only by populateMovies; createMovieView and setSelectedPosition index into it, so it
	 * must be set before either one runs.
	 */
	List<Movie> movies;

	/**
	 * Replaces the child at the given index with a newly built view. It removes the old child and
	 * inserts the new one at the same index, so the row order stays the same. The index must be
	 * valid for both the movie list and the container's children.
	 */
	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		container.removeViewAt(selectedPosition);
		container.addView(createMovieView(selectedPosition), selectedPosition);
		container.invalidate();
	}

	public HorizontalWatchingMovieMannager(Context context, LinearLayout container) {

		this.context = context;
		this.container = container;
		this.container.setFocusable(false);
	}

	/**
	 * request focus on the child at the current position
	 */
	private void requestFocusOnCurrent() {
		String message = "currentPosition = " + currentPosition;
		MeLog.v();
		container.getChildAt(currentPosition).requestFocus();
	}

	/**
	 * request focus on the child at the given index
	 * 
	 * @param position
	 */
	private void requestFocusAt(int position) {
		String message = "currentPosition = " + currentPosition;
		MeLog.v();
		container.getChildAt(position).requestFocus();
	}

	/**
	 * rebuild the item views from the given movies
	 * 
	 * @param selectedPosition
	 * @param movies
	 */
	public void populateMovies(int selectedPosition, List<Movie> movies) {

		this.movies = movies;
		this.selectedPosition = selectedPosition;
		// For example, with 3 movies an index of -1 becomes 0 and an index of 2 stays 2.
		if((this.selectedPosition < 0) || (this.selectedPosition > this.movies.size()))
			this.selectedPosition = 0;

		container.removeAllViews();

		// Only a non-empty list makes the scroll view and the container focusable. An empty list
		// leaves them as they were, and the constructor set the container non-focusable.
		if (movies.size() > 0) {
			if (scrollView != null)
				scrollView.setFocusable(true);
			if (container != null)
				container.setFocusable(true);
		}

		// Children are added in list order, which keeps the index match that setSelectedPosition
		// and the per-item listeners depend on.
		for (int i = 0; i < movies.size(); i++) {
			container.addView(createMovieView(i));
		}
	}

	/**
	 * @param position
	 * @return View
	 */
	private View createMovieView(int position) {
		Movie movie = movies.get(position);
		View view = ViewInflater.inflate(context, R.layout.vod_view_item_me_movie);
		ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
		TextView textView = (TextView) view.findViewById(R.id.textView);
		ProgressBar progress = (ProgressBar) view.findViewById(R.id.pb_percent);
		// The name is still set below, but it stays hidden, so only the poster and the progress
		// bar are visible.
		textView.setVisibility(View.INVISIBLE);

		textView.setText(movies.get(position).getName());
		// Universal Image Loader loads the poster into the view asynchronously, using the vertical
		// display options.
		ImageLoader.getInstance().displayImage(movies.get(position).getPoster(), imageView, LoaderConfig.getLoaderVerticalConfig());

		progress.setVisibility(View.VISIBLE);
		// Integer percentage: 45 of 90 gives 50, and 1 of 3 truncates to 33. A duration of zero or
		// less shows 0, which avoids dividing by zero.
		progress.setProgress(movie.getDuration() > 0 ? movie.getWatchPosition() * 100 / movie.getDuration() : 0);

		// The view is focusable in both key-navigation mode and touch mode, so the focus listener
		// fires either way.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		// Each listener holds the index captured when the view was built. A view rebuilt by
		// setSelectedPosition gets new listeners with that same index.
		view.setOnClickListener(new WatchingMovieItemClickListener(this, position));
		view.setOnFocusChangeListener(new WatchingMovieItemFocusListener(this, position, view));

		return view;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public void setFocus(boolean focuse) {
		this.focused = focuse;
	}

	/**
	 * @param scrollView
	 */
	public void setHorizontalScrollView(android.widget.HorizontalScrollView scrollView) {
		// Optional; populateMovies checks it for null before changing its focusability.
		this.scrollView = scrollView;
	}

	@Override
	public void setOnFocusChangeListenerDeleagate(FocusListener onFocusChangeListener) {
		this.onFocusChangeListener = onFocusChangeListener;
	}

	@Override
	public void setOnItemSelectedListenerDelegate(ItemSelectedListener onItemSelectedListener) {
		this.onItemSelectedListener = onItemSelectedListener;
	}
}
