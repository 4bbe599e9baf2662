package com.quarotro.onebox.adapter.movie;

import android.widget.ImageView;

/**
 * Chứa view các item trong PosterTop
 * 
 */
final class PosterTopViewHolder {
	/**
	 * Image view of one carousel item, kept in the item's tag.
	 */
	final PosterTopAdapter adapter;

	ImageView imageView;

	PosterTopViewHolder(PosterTopAdapter adapter) {
		this.adapter = adapter;
	}

}
