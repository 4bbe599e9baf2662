/*
 * Caches the views of one movie row, so MovieListAdapter finds them once per inflated row rather
 * than on every bind.
 */
package com.quarotro.onebox.adapter.movie;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Chứa view các item trong movie
 * 
 */

final class MovieViewHolder {
	final MovieListAdapter adapter;

	TextView nameText;
	TextView genreText;
	TextView durationText;
	TextView viewsText;
	
	ImageView posterView;	
	RatingBar ratingBar;

	MovieViewHolder(MovieListAdapter adapter) {
		this.adapter = adapter;
	}
}
