/*
 * Holds the image and two labels of one grid cell, so getView can rebind a recycled cell without
 * looking them up again.
 */
package com.quarotro.onebox.adapter.lossless;

import android.widget.ImageView;
import android.widget.TextView;

public class PlaylistGridAdapter$ViewHolder {
    public ImageView image;
    public TextView nameLabel;
    public TextView singerLabel;
    final PlaylistGridAdapter adapter;

    public PlaylistGridAdapter$ViewHolder(final PlaylistGridAdapter adapter) {
        this.adapter = adapter;
    }
}
