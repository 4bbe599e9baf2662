/*
 * Lists the play queue's songs by name, each with a 1-based number; for example the song at
 * position 0 shows as "1. " followed by its name. Each label is cached in a PlayViewHolder.
 */
package com.quarotro.onebox.adapter.lossless;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarotro.onebox.model.lossless.SongModel;
import com.solmedor.stb.R;

import java.util.ArrayList;

/**
 * List adapter for the play queue: one song name per row. The list is the queue itself, so
 * notifyDataSetChanged shows its changes.
 */
public class PlayAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<SongModel> songs;

    public PlayAdapter(Context context, ArrayList<SongModel> songs) {
        this.context = context;
        this.songs = songs;
    }

    @Override
    public int getCount() {
        return this.songs.size();
    }

    @Override
    public Object getItem(int position) {
        return this.songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout parameters from the layout file
            // are not applied.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.music_item_play, null);
            holder = new PlayViewHolder(this);
            holder.label = (TextView) convertView.findViewById(R.id.lblItemPlay);
            convertView.setTag(holder);
        } else {
            holder = (PlayViewHolder) convertView.getTag();
        }
        // The number comes from the position, so the rows renumber after queue edits once the list
        // redraws.
        holder.label.setText((position + 1) + ". " + this.songs.get(position).getName());
        return convertView;
    }
}
