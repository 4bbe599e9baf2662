/*
 * Runnable that SongDownloadItemFocusChangeListener posts 300 ms after a row gains focus; when
 * run, it reads whether that row still has focus.
 */
package com.quarotro.onebox.adapter.lossless;

import android.view.View;

final class SongDownloadFocusCheckRunnable implements Runnable {
    final SongDownloadItemFocusChangeListener outer;
    private final View itemView;

    SongDownloadFocusCheckRunnable(SongDownloadItemFocusChangeListener listener, View view) {
        this.outer = listener;
        this.itemView = view;
    }

    @Override
    public final void run() {
        this.itemView.isFocused();
    }
}
