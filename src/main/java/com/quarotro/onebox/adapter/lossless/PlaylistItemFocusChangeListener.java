/*
 * Per-row focus listener that keeps PlaylistAdapter's shared focused flag and reports focus
 * changes to the adapter's listeners. On gaining focus, it schedules the name label to appear
 * after 300 ms and gives the row's position to the item-selected listener. On losing focus, it
 * hides the label at once and schedules a check after focusDelay that reports the loss only if no
 * row has regained focus.
 */
package com.quarotro.onebox.adapter.lossless;

import android.view.View;
import android.widget.TextView;

final class PlaylistItemFocusChangeListener implements View.OnFocusChangeListener {
    final PlaylistAdapter outer;
    private final View itemView;
    private final TextView lblItemName;
    private final int position;

    PlaylistItemFocusChangeListener(PlaylistAdapter outer, int i, View view, TextView textView) {
        this.outer = outer;
        this.position = i;
        this.itemView = view;
        this.lblItemName = textView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.outer.focused = true;
            view.postDelayed(new PlaylistShowNameRunnable(this, view, this.lblItemName), 300L);
            if (this.outer.itemSelectedListener != null) {
                this.outer.currentPosition = this.position;
                this.outer.itemSelectedListener.onItemSelected2(this.outer, this.itemView, this.position);
            }
            // delegateNotified is set only when a loss was reported, so a regain is reported once
            // after each reported loss; moving between rows within focusDelay reports nothing.
            if (this.outer.focusChangeListener != null && this.outer.delegateNotified) {
                this.outer.delegateNotified = false;
                this.outer.focusChangeListener.onFocusChanged(this.outer, this.outer.focused);
                return;
            }
            return;
        }
        this.outer.focused = false;
        this.lblItemName.setVisibility(View.INVISIBLE);
        view.postDelayed(new PlaylistFocusLostRunnable(this), this.outer.focusDelay);
    }
}
