package com.quarotro.karaoke.adapter;

import android.widget.ImageView;
import android.widget.TextView;

// View holder for a menu item row
final class MenuItemHolder {
	ImageView icon;
	TextView title;
	/**
	 * Adapter that created this holder. It is set once in the constructor.
	 */
	final MenuItemAdapter owner;

	MenuItemHolder(MenuItemAdapter owner) {
		this.owner = owner;
	}
}
