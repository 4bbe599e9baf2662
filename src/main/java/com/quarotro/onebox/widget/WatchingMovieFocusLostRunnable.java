package com.quarotro.onebox.widget;

import com.quarotro.vod.abs.FocusListener;

final class WatchingMovieFocusLostRunnable implements Runnable {

	final WatchingMovieItemFocusListener	owner;

	WatchingMovieFocusLostRunnable(WatchingMovieItemFocusListener horizontalwatchingmoviemannager_2_) {
		super();
		owner = horizontalwatchingmoviemannager_2_;
	}

	/**
	 * Runs after focus leaves an item. If no other item has taken focus by then, focusNotifiable
	 * is re-armed so the next entry into the row counts again.
	 */
	public final void run() {
		if (owner.owner.onFocusChangeListener != null && !owner.owner.focused) {
			owner.owner.focusNotifiable = true;
			FocusListener listener = owner.owner.onFocusChangeListener;
			HorizontalWatchingMovieMannager manager = owner.owner;
			boolean focus = owner.owner.focused;
			listener.onFocusChanged();
		}
	}
}
