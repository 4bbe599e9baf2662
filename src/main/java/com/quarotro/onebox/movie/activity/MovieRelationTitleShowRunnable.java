/*
 * Posted task that shows the given title view and caps its width at 100 pixels. Unlike the grid
 * fragment's runnables, it does not check whether its item is still selected.
 */
package com.quarotro.onebox.movie.activity;

import android.view.View;
import android.widget.TextView;

final class MovieRelationTitleShowRunnable implements Runnable {
    final MovieRelationActivity activity;
    private final TextView view;

    MovieRelationTitleShowRunnable(MovieRelationActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    public final void run() {
        this.view.setVisibility(View.VISIBLE);
        this.view.setMaxWidth(100);
    }
}
