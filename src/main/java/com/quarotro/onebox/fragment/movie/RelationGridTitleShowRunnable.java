package com.quarotro.onebox.fragment.movie;

import android.view.View;
import android.widget.TextView;

final class RelationGridTitleShowRunnable implements Runnable {
    final RelationGridFragment fragment;
    private final int position;
    private final TextView textView;

    RelationGridTitleShowRunnable(RelationGridFragment fragment, final int position, final TextView textView) {
        this.fragment = fragment;
        this.position = position;
        this.textView = textView;
    }

    /**
     * Same staleness check as RelationGridTitleFadeInRunnable, used when the grid gains focus. There is no
     * fade, and the title is capped at 100 px wide.
     */
    @Override
    public final void run() {
        // Nothing is shown while no item is selected, because the position then reads -1.
        if (position == this.fragment.gridView.getSelectedItemPosition()) {
            this.textView.setVisibility(View.VISIBLE);
            // The cap is in pixels, not dp, so the title is narrower on denser screens.
            this.textView.setMaxWidth(100);
        }
    }
}
