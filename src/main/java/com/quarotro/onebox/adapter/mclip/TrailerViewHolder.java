/*
 * Caches a trailer cell's image view and the adapter that created it.
 */
package com.quarotro.onebox.adapter.mclip;

import android.widget.ImageView;

final class TrailerViewHolder {
	final TrailerCoverAdapter adapter;
	ImageView posterView;
	TrailerViewHolder(TrailerCoverAdapter adapter) {
		this.adapter = adapter;
	}
}
