/*
 * Caches the poster and title views of one StorageMovieGridAdapter grid item, found once per
 * inflated view.
 */
package com.quarotro.onebox.adapter.movie;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Chứa view các item trong StorageMovieGridAdapter
 * 
 */
final class StorageViewHolder {
	/**
	 * The adapter that created this holder.
	 */
	final StorageMovieGridAdapter adapter;

	ImageView posterView;
	TextView titleText;

	StorageViewHolder(StorageMovieGridAdapter adapter) {
		this.adapter = adapter;
	}

}
