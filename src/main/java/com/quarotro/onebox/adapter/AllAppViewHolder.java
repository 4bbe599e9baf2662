/*
 * Caches the icon and title views of one inflated add-app row, each found once by id, so the
 * adapter does not search the view tree on every bind.
 */
package com.quarotro.onebox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmedor.stb.R;

final class AllAppViewHolder {
    public ImageView icon;
    public TextView title;
    final AllAppAdapter adapter;

    public AllAppViewHolder(AllAppAdapter adapter, View convertView) {
        this.adapter = adapter;
        icon = (ImageView) convertView.findViewById(R.id.thumb);
        title = (TextView) convertView.findViewById(R.id.title);
    }
}
