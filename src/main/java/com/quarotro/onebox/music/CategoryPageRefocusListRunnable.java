/*
 * Moves focus back to the category list. It is posted while navigating, so it runs after the
 * grid's focus change finishes.
 */
package com.quarotro.onebox.music;

final class CategoryPageRefocusListRunnable implements Runnable {
	final com.quarotro.onebox.music.CategoryPageGridFocusListener listener;

	CategoryPageRefocusListRunnable(com.quarotro.onebox.music.CategoryPageGridFocusListener focusListener) {
		this.listener = focusListener;
	}

	public final void run() {
		this.listener.adapter.activity.categoryList.requestFocus();
	}
}
