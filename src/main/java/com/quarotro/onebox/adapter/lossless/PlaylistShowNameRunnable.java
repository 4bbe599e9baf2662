package com.quarotro.onebox.adapter.lossless;

import android.view.View;
import android.widget.TextView;

// Shows the name label only if the item still has focus after the delay.
final class PlaylistShowNameRunnable implements Runnable {
    final PlaylistItemFocusChangeListener outer;
    private final View itemView;
    private final TextView nameLabel;

    /**
     * Holds the item view, so the check after the delay tests the very view that gained focus.
     */
    PlaylistShowNameRunnable(PlaylistItemFocusChangeListener listener, View view, TextView textView) {
        this.outer = listener;
        this.itemView = view;
        this.nameLabel = textView;
    }

    /**
     * postDelayed runs this on the UI thread, so touching the label here is allowed.
     */
    @Override
    public final void run() {
        // Checked again because the item may have lost focus during the 300 ms wait.
        if (this.itemView.isFocused()) {
            // 0 is View.VISIBLE.
            this.nameLabel.setVisibility(View.VISIBLE);
        }
    }
}
