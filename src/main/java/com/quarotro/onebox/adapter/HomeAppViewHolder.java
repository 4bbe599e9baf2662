/*
 * Holds the icon and label views of one home tile plus the adapter that created it.
 */
package com.quarotro.onebox.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class HomeAppViewHolder {
	final HomeAppAdapter adapter;

	HomeAppViewHolder(HomeAppAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView icon;
	TextView label;
}
