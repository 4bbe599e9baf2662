package com.quarotro.onebox.widget;

import android.view.View;
import android.widget.TextView;

final class WatchingMovieShowTitleRunnable implements Runnable {
	final WatchingMovieItemFocusListener	owner;

	private final View						itemView;

	private final TextView					titleView;

	WatchingMovieShowTitleRunnable(WatchingMovieItemFocusListener horizontalwatchingmoviemannager_2_, View view, TextView textview) {
		super();
		owner = horizontalwatchingmoviemannager_2_;
		this.itemView = view;
		this.titleView = textview;
	}

	/**
	 * Runs 300 ms after focus arrives. The title shows only if the item is still focused, so focus
	 * passing quickly across items never reveals titles.
	 */
	public final void run() {
		if (itemView.isFocused()) {
			titleView.setVisibility(View.VISIBLE);
		}
	}
}
