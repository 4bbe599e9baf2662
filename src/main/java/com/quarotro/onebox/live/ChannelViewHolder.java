/*
 * Caches a tile's name text, logo image and favourite icon so that recycled views are refilled
 * without repeated lookups.
 */
package com.quarotro.onebox.live;

import android.widget.ImageView;
import android.widget.TextView;

final class ChannelViewHolder {

    TextView nameText;
    ImageView thumbnail;
    ImageView stateIcon;
    final ChannelAdapter adapter;

    ChannelViewHolder(ChannelAdapter adapter) {
        this.adapter = adapter;
    }
}
