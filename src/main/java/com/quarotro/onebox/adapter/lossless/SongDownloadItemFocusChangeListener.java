/*
 * Per-row focus listener that keeps SongDownloadAdapter's shared focused flag, working like the
 * playlist's listener but with no name label. On gaining focus, it posts a check after 300 ms,
 * gives the position to the item-selected listener and reports a regain after a reported loss. On
 * losing focus, it posts a check after focusDelay that reports the loss if no row has focus again.
 */
package com.quarotro.onebox.adapter.lossless;

import android.view.View;

final class SongDownloadItemFocusChangeListener implements View.OnFocusChangeListener {
    final SongDownloadAdapter outer;
    private final View itemView;
    private final int position;

    SongDownloadItemFocusChangeListener(SongDownloadAdapter outer, int i, View view) {
        this.outer = outer;
        this.position = i;
        this.itemView = view;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.outer.focused = true;
            view.postDelayed(new SongDownloadFocusCheckRunnable(this, view), 300L);
            if (this.outer.itemSelectedListener != null) {
                // currentPosition is updated only when an item-selected listener is set.
                this.outer.currentPosition = this.position;
                this.outer.itemSelectedListener.onItemSelected2(this.outer, this.itemView, this.position);
            }
            if (this.outer.focusChangeListener != null && this.outer.delegateNotified) {
                this.outer.delegateNotified = false;
                this.outer.focusChangeListener.onFocusChanged(this.outer, this.outer.focused);
                return;
            }
            return;
        }
        this.outer.focused = false;
        view.postDelayed(new SongDownloadFocusLostRunnable(this), this.outer.focusDelay);
    }
}
