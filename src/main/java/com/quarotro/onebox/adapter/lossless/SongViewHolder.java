/*
 * Holds song name and singer TextViews plus the SongAdapter fixed at construction.
 */
package com.quarotro.onebox.adapter.lossless;

import android.widget.TextView;

final class SongViewHolder {
    TextView nameView;
    TextView singerView;
    final SongAdapter adapter;

    SongViewHolder(SongAdapter adapter) {
        this.adapter = adapter;
    }
}
