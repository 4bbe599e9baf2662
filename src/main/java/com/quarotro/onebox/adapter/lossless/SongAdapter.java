/*
 * Binds song names to list rows, inflating a row only when no convertView is offered and keeping
 * its two labels in a SongViewHolder stored as the tag. Only the name changes per position; the
 * second label gets an asset font once, when its row is created.
 */
package com.quarotro.onebox.adapter.lossless;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarotro.onebox.model.lossless.SongModel;
import com.solmedor.stb.R;

import java.util.ArrayList;

public class SongAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SongModel> songs;
    private int selectedIndex = 0;

    public SongAdapter(Context context, ArrayList<SongModel> songs) {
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        SongViewHolder viewHolder;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SongModel mSong = this.songs.get(position);
        // rowView equals convertView here, so a recycled row takes the else branch and reads its
        // holder from the tag.
        if (convertView == null) {
            viewHolder = new SongViewHolder(this);
            rowView = inflater.inflate(R.layout.music_item_song, null);
            viewHolder.nameView = (TextView) rowView.findViewById(R.id.lblNameSongNew);
            // Stored as singerView but found by the lbl_ic_play id; only its typeface is set here,
            // never its text.
            viewHolder.singerView = (TextView) rowView.findViewById(R.id.lbl_ic_play);
            // The font is loaded once per newly inflated row, not per bind; recycled rows keep the
            // typeface.
            Typeface font = Typeface.createFromAsset(this.context.getAssets(), "fonts/Awesome.ttf");
            viewHolder.singerView.setTypeface(font);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (SongViewHolder) rowView.getTag();
        }
        // Only the name is rebound, so the second label keeps whatever text the layout gave it.
        viewHolder.nameView.setText(mSong.getName());
        return rowView;
    }
}
