package com.quarotro.onebox.adapter.lossless;

import android.view.View;

/**
 * Runs 300 ms after an item of this list gains focus.
 */
final class SongDownloadAdapter$2$1 implements Runnable {
    final SongDownloadAdapter$2 outer;
    private final View itemView;

    SongDownloadAdapter$2$1(SongDownloadAdapter$2 listener, View view) {
        this.outer = listener;
        this.itemView = view;
    }

    @Override
    public final void run() {
        this.itemView.isFocused();
    }
}
