/*
 * Holds a label TextView and the PlayAdapter fixed at construction.
 */
package com.quarotro.onebox.adapter.lossless;

import android.widget.TextView;

final class PlayViewHolder {
    TextView label;
    
    final PlayAdapter adapter;

    PlayViewHolder(PlayAdapter adapter) {
        this.adapter = adapter;
    }
}
