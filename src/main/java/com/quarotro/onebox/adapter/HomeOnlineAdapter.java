/*
 * Binds launcher items to the same tile layout used for home apps, setting each tile's name and
 * loading its icon URL through Universal Image Loader with the vertical loader config. Views are
 * recycled through a HomeOnlineViewHolder kept in the tile's tag, so the child lookups happen only
 * when a tile is first inflated.
 */
package com.quarotro.onebox.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.launcher.model.ItemLauncherModel;
import com.quarotro.onebox.widget.BetterTextView;
import com.solmedor.stb.R;

import java.util.List;

public class HomeOnlineAdapter extends BaseAdapter {
    private Context context;
    private List<ItemLauncherModel> items;

    public HomeOnlineAdapter(Context context, List<ItemLauncherModel> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeOnlineViewHolder holder;
        if (convertView == null) {
            holder = new HomeOnlineViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.ztvone_item_app, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.iconApp);
            // The label is cast to BetterTextView, so the lblNameApp view in this layout has to be
            // that type or this cast throws ClassCastException.
            holder.label = (BetterTextView) convertView
                    .findViewById(R.id.lblNameApp);
            convertView.setTag(holder);
        } else {
            holder = (HomeOnlineViewHolder) convertView.getTag();
        }

        ItemLauncherModel item = items.get(position);
        holder.label.setText(item.getName());
        // Runs on every bind, recycled or not, so the loader can replace a reused tile's icon with
        // the current item's image.
        ImageLoader.getInstance().displayImage(item.getIcon(), holder.icon,
                LoaderConfig.getLoaderVerticalConfig());

        return convertView;
    }

}
