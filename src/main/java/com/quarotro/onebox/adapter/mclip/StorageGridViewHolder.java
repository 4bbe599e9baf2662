/*
 * Caches a storage grid cell's poster image and name text, together with the adapter that built
 * it.
 */
package com.quarotro.onebox.adapter.mclip;

import android.widget.ImageView;
import android.widget.TextView;

final class StorageGridViewHolder {
	
	final StorageMovieGridAdapter adapter;
	ImageView posterView;
	TextView  nameText;
	
	StorageGridViewHolder(StorageMovieGridAdapter adapter) {
		this.adapter = adapter;
	}
}
