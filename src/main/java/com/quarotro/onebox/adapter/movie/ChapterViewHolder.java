package com.quarotro.onebox.adapter.movie;

import android.widget.TextView;

/**
 * Chứa view các item trong Chapter
 */
final class ChapterViewHolder {
	/**
	 * Row views cached in the row's tag, so recycled rows skip findViewById.
	 */
	final ChapterAdapter adapter;

	protected TextView numberText;
	protected TextView nameText;

	ChapterViewHolder(ChapterAdapter adapter) {
		this.adapter = adapter;
	}

}
