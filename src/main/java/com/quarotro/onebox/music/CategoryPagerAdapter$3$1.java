package com.quarotro.onebox.music;

final class CategoryPagerAdapter$3$1 implements Runnable {
	final com.quarotro.onebox.music.CategoryPagerAdapter$3 listener;

	CategoryPagerAdapter$3$1(com.quarotro.onebox.music.CategoryPagerAdapter$3 focusListener) {
		this.listener = focusListener;
	}

	/**
	 * Returns focus to the category list once the current focus change is done.
	 */
	public final void run() {
		this.listener.adapter.activity.categoryList.requestFocus();
	}
}
