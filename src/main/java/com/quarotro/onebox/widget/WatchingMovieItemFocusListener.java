package com.quarotro.onebox.widget;

import android.view.View;
import android.widget.TextView;

import com.quarotro.vod.abs.FocusListener;
import com.quarotro.vod.abs.ItemSelectedListener;
import com.solmedor.stb.R;

/**
 * Per-item focus handler that drives the delayed title, the current position and the row-level
 * focus flags.
 */
final class WatchingMovieItemFocusListener
implements View.OnFocusChangeListener {

	final HorizontalWatchingMovieMannager owner;

	private final int position;

	private final View itemView;

	WatchingMovieItemFocusListener(final HorizontalWatchingMovieMannager horizontalwatchingmoviemannager,
			final int i, final View view) {
		owner = horizontalwatchingmoviemannager;
		position = i;
		itemView = view;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		if (hasFocus) {
			// Set before anything is posted. A focus-loss runnable from the previous item then
			// sees true and does not re-arm focusNotifiable.
			this.owner.focused = true;

			final TextView titleView = (TextView) view.findViewById(R.id.textView);
			Runnable showTitle = new WatchingMovieShowTitleRunnable(this, view, titleView);

			view.postDelayed(showTitle, 300L);
			if (this.owner.onItemSelectedListener != null) {
				this.owner.currentPosition = this.position;
				ItemSelectedListener selectedListener = this.owner.onItemSelectedListener;
				HorizontalWatchingMovieMannager manager = this.owner;
				View selectedView = this.itemView;
				int selectedPosition = this.position;
				selectedListener.onItemSelected();
			}

			if (this.owner.onFocusChangeListener != null && this.owner.focusNotifiable) {
				// Cleared so that moving between items inside the row is not treated as a new
				// entry.
				this.owner.focusNotifiable = false;

				FocusListener focusListener = this.owner.onFocusChangeListener;
				HorizontalWatchingMovieMannager manager = this.owner;
				boolean focused = this.owner.focused;
				focusListener.onFocusChanged();
			}

		} else {
			this.owner.focused = false;
			TextView titleView = (TextView) view.findViewById(R.id.textView);

			// The title hides at once on focus loss, while the re-arm check is deferred.
			titleView.setVisibility(View.INVISIBLE);

			Runnable notifyFocusLost = new WatchingMovieFocusLostRunnable(this);
			view.postDelayed(notifyFocusLost, this.owner.pageSize);
		}
	}
}
