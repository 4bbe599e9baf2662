package com.quarotro.onebox.adapter.movie;

import android.widget.TextView;

/**
 * Chứa view các item trong category
 * 
 */
final class GenreViewHolder {
	/**
	 * Row view cached in the row's tag and reused when the list recycles the row.
	 */
	final GenreAdapter adapter;

	TextView nameText;

	GenreViewHolder(GenreAdapter adapter) {
		this.adapter = adapter;
	}

}
