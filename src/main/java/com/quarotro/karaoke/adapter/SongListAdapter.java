/*
 * A list adapter for SongInfo items. Each cell is the platform's two-line row, with the song name
 * on the first line and the singer on the second.
 */
package com.quarotro.karaoke.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarotro.karaoke.model.SongInfo;

import java.util.List;

/**
 * A song per cell: its name, then its singer.
 */
public class SongListAdapter extends BaseAdapter {
    private final Context context;
    private final List<SongInfo> songs;

    public SongListAdapter(Context context, List<SongInfo> songs) {
        this.context = context;
        this.songs = songs;
    }

    @Override
    public int getCount() {
        // This reads the list it was given, so it follows changes made to that list after a
        // refresh.
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is reused as is. Both text lines are rewritten below, so no old text
        // remains.
        if (view == null)
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(songs.get(position).getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(songs.get(position).getSinger());
        return view;
    }
}
