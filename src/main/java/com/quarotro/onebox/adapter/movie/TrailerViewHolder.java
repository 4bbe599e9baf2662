package com.quarotro.onebox.adapter.movie;

import android.widget.ImageView;

/**
 * Chứa view các item trong TrailerCoverAdapter
 * 
 */
final class TrailerViewHolder {
	/**
	 * Image view of one trailer cover, kept in the item's tag.
	 */
	final TrailerCoverAdapter adapter;

	ImageView imageView;

	TrailerViewHolder(TrailerCoverAdapter adapter) {
		this.adapter = adapter;
	}

}
