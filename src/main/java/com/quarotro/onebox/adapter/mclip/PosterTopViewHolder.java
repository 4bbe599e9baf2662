/*
 * Caches a carousel cell's cover image, name text and two count buttons, with a reference to the
 * owning adapter.
 */
package com.quarotro.onebox.adapter.mclip;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class PosterTopViewHolder {

	final PosterTopAdapter adapter;
	ImageView coverView;
	TextView nameText;
	Button likeButton;
	Button viewsButton;
	PosterTopViewHolder(PosterTopAdapter adapter) {
		this.adapter = adapter;
	}
}
