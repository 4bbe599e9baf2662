/*
 * Binds downloaded songs (SongDownloadModel) into grid cells showing a cover loaded through
 * Universal Image Loader, the song's name and its singer. Unlike the holder-based adapters, it
 * looks up the three views with findViewById on every bind.
 */
package com.quarotro.onebox.adapter.lossless;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.lossless.SongDownloadModel;
import com.solmedor.stb.R;

import java.util.ArrayList;

/**
 * Grid adapter for downloaded songs, in the cells that PlaylistGridAdapter uses (image first).
 */
public class DownloadAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<SongDownloadModel> songs;

    public DownloadAdapter(Context context, ArrayList<SongDownloadModel> songs) {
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
        View rowView = convertView;
        if (rowView == null) {
            // Inflated with a null parent, so the root's layout parameters from the layout file
            // are not applied.
            rowView = LayoutInflater.from(this.context).inflate(R.layout.music_item_category_detail, null);
        }
        SongDownloadModel song = this.songs.get(position);
        // The image is requested on every bind, even for a reused cell, so a recycled cell
        // switches to the new song's cover rather than keeping the old one.
        ImageLoader.getInstance().displayImage(song.getUrlImg(), (ImageView) rowView.findViewById(R.id.imgItemCateDetail), LoaderConfig.getLoaderVerticalConfig());
        ((TextView) rowView.findViewById(R.id.lblNameCateDetail)).setText(song.getName());
        ((TextView) rowView.findViewById(R.id.lblSingerCateDetail)).setText(song.getSinger());
        return rowView;
    }
}
