/*
 * Caches the image, name and singer views of one song cell, so SongInCategoryAdapter can rebind a
 * recycled row without looking them up again.
 */
package com.quarotro.onebox.adapter.lossless;

import android.widget.ImageView;
import android.widget.TextView;

public class SongInCategoryAdapter$ViewHolder {
    public ImageView image;
    public TextView nameLabel;
    public TextView singerLabel;
    final SongInCategoryAdapter adapter;

    public SongInCategoryAdapter$ViewHolder(final SongInCategoryAdapter adapter) {
        this.adapter = adapter;
    }
}
