/*
 * Binds songs to recycled cells that show cover image, name and singer, using the same cell layout
 * as the playlist grid. The constructor calls init on the process-wide ImageLoader singleton with
 * a default configuration. getView then reuses the SongInCategoryAdapter$ViewHolder kept in each
 * row's tag.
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
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.lossless.SongModel;
import com.solmedor.stb.R;

import java.util.List;

public class SongInCategoryAdapter extends BaseAdapter {

    private Context context;
    private List<SongModel> songs;
    /**
     * The library's singleton, kept in a field for use in getView.
     */
    private ImageLoader imageLoader;

    public SongInCategoryAdapter(Context context, List<SongModel> songs) {
        this.context = context;
        this.songs = songs;
        this.imageLoader = ImageLoader.getInstance();
        // In Universal Image Loader, init on an already initialised loader keeps the first
        // configuration, so this default applies only if nothing initialised the loader earlier.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this.context));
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
        SongInCategoryAdapter$ViewHolder viewHolder;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SongModel songItem = this.songs.get(position);
        // A recycled row carries its holder in the tag from when it was first inflated.
        if (convertView == null) {
            viewHolder = new SongInCategoryAdapter$ViewHolder(this);
            rowView = inflater.inflate(R.layout.music_item_category_detail, null);
            viewHolder.nameLabel = (TextView) rowView.findViewById(R.id.lblNameCateDetail);
            viewHolder.singerLabel = (TextView) rowView.findViewById(R.id.lblSingerCateDetail);
            viewHolder.image = (ImageView) rowView.findViewById(R.id.imgItemCateDetail);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (SongInCategoryAdapter$ViewHolder) convertView.getTag();
        }

        // Uses the horizontal loader config, unlike the playlist grid's vertical one on the same
        // cell layout.
        imageLoader.displayImage(songItem.getUrlImg(), viewHolder.image, LoaderConfig.getLoaderHorizontalConfig());
        viewHolder.nameLabel.setText(songItem.getName());
        // Unlike PlaylistGridAdapter, which hides this label, this adapter fills it with the
        // singer on every bind.
        viewHolder.singerLabel.setText(songItem.getSinger());

        return rowView;
    }
}
