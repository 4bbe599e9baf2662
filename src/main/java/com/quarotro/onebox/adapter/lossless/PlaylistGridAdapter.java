/*
 * Backs a grid or list view with playlists, showing each one's image and name in a recycled cell.
 * getView inflates a cell only when no convertView is offered, keeps its views in a
 * PlaylistGridAdapter$ViewHolder stored as the tag, and rebinds every field on each call.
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
import com.quarotro.onebox.model.lossless.PlayList;
import com.solmedor.stb.R;

import java.util.List;

public class PlaylistGridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference from the constructor, so the count and items follow whatever the caller's
     * list contains when the view asks.
     */
    private List<PlayList> playlists;

    public PlaylistGridAdapter(Context context, List<PlayList> playlists) {
        this.context = context;
        this.playlists = playlists;

    }

    @Override
    public int getCount() {
        return this.playlists.size();
    }

    @Override
    public Object getItem(int position) {
        return this.playlists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        PlaylistGridAdapter$ViewHolder viewHolder;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PlayList playList = this.playlists.get(position);
        // A recycled row already carries the holder that was set as its tag when it was first
        // inflated.
        if (rowView == null) {
            viewHolder = new PlaylistGridAdapter$ViewHolder(this);
            rowView = inflater.inflate(R.layout.music_item_category_detail, null);
            viewHolder.nameLabel = (TextView) rowView.findViewById(R.id.lblNameCateDetail);
            viewHolder.singerLabel = (TextView) rowView.findViewById(R.id.lblSingerCateDetail);
            viewHolder.image = (ImageView) rowView.findViewById(R.id.imgItemCateDetail);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (PlaylistGridAdapter$ViewHolder) convertView.getTag();
        }

        // Runs on every bind, recycled rows included, so the image view is pointed at the new URL
        // each time.
        ImageLoader.getInstance().displayImage(playList.getImageUrl(), viewHolder.image, LoaderConfig.getLoaderVerticalConfig());
        viewHolder.nameLabel.setText(playList.getName());
        // The shared cell layout has a singer line that playlists hide; it is set on every bind
        // because recycled cells keep their earlier state.
        viewHolder.singerLabel.setVisibility(View.GONE);

        return rowView;
    }
}
