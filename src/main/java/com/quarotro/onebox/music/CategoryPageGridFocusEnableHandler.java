/*
 * Makes one category page's song grid focusable again, both by key and by touch, on any message.
 * The grid is fixed at construction.
 */
package com.quarotro.onebox.music;

import android.os.Handler;
import android.os.Message;
import android.widget.GridView;

final class CategoryPageGridFocusEnableHandler extends Handler {
	private final GridView gridView;
	final CategoryPagerAdapter adapter;

	CategoryPageGridFocusEnableHandler(CategoryPagerAdapter pagerAdapter, GridView grid) {
		this.adapter = pagerAdapter;
		this.gridView = grid;
	}

	public final void handleMessage(Message message) {
		gridView.setFocusable(true);
		gridView.setFocusableInTouchMode(true);
	}
}
