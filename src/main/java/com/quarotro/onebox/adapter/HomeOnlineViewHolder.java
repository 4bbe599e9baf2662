/*
 * Caches one online tile's icon and BetterTextView label, alongside the adapter that created it.
 */
package com.quarotro.onebox.adapter;

import android.widget.ImageView;

import com.quarotro.onebox.widget.BetterTextView;

final class HomeOnlineViewHolder {
	final HomeOnlineAdapter adapter;
	HomeOnlineViewHolder(HomeOnlineAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView icon;
	BetterTextView label;
}
