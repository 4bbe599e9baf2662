/*
 * Caches a category row's name view along with its owning adapter.
 */
package com.quarotro.onebox.adapter.mclip;

import android.widget.TextView;

final class GenreViewHolder {
	final GenreAdapter adapter;
	TextView nameText;
	
	GenreViewHolder(GenreAdapter adapter) {
		this.adapter = adapter;
	}
}
