/*
 * Binds App records to home screen tiles showing an icon, a name and a status or price label.
 * Tiles are reused through a HomeGameHolder stored as their tag. getView loads the icon through
 * the shared ImageLoader, then chooses the label. An installed package gives an update or
 * installed label, depending on a version comparison. Otherwise the purchase flag and price decide
 * the label, and with no flag the label is left blank.
 */
package com.quarotro.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.game.common.AppParser;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.game.App;
import com.quarotro.onebox.untils.GStoreVersion;
import com.solmedor.stb.R;

import java.util.List;

public final class HomeGameAdapter extends BaseAdapter {

    private Context context;
    /**
     * Public and held by reference; every tile reads from it directly, so changes need
     * notifyDataSetChanged.
     */
    public List<App> apps;
    /**
     * Static, shared by all instances and replaced by each constructor call.
     */
    static LayoutInflater inflater;
    private App getApp(int position) {
        return apps.get(position);
    }

    public HomeGameAdapter(Context c, List<App> apps) {
        this.context = c;
        this.apps = apps;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int index) {
        return apps.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeGameHolder holder = null;
        // New tiles are inflated and their views cached in a holder on the tag. Reused tiles read
        // the holder back.
        if (convertView == null) {
            holder = new HomeGameHolder();

            convertView = inflater.inflate(R.layout.item_home_game, null);
            holder.image = (ImageView) convertView.findViewById(R.id.imageView);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            convertView.setTag(holder);
        } else {
            holder = (HomeGameHolder) convertView.getTag();
        }

        ImageLoader.getInstance().displayImage(apps.get(position).getIcon(), holder.image, LoaderConfig.getLoaderVerticalConfig());
        holder.name.setText(apps.get(position).getName());

        // Installation wins: the store version is compared with the installed version to choose
        // between update and installed labels.
        if(AppParser.isPackageInstalled(apps.get(position).getPkgid(), context)) {
            String version = GStoreVersion.getAppVersion(apps.get(position).getPkgid(), context);
            if(AppParser.getInstance().isVersionNewer(apps.get(position).getMarketverion(), version)) {
                holder.price.setText("C\u1eadp nh\u1eadt");
            }else{
                holder.price.setText("\u0110\u00e3 c\u00e0i");
            }
        } else if (apps.get(position).getBought() != null) {
            if (apps.get(position).getBought().equals("true")) {
                holder.price.setText("\u0110\u00e3 mua");
            } else if (apps.get(position).getPrice() == 0) {
                holder.price.setText("Mi\u1ec5n ph\u00ed");
            } else {
                holder.price.setText(apps.get(position).getPrice().toString() + " VND");
            }
        } else {
            // Blanking the label also clears text left on a reused tile.
            holder.price.setText("");
        }
        return convertView;
    }

    /**
     * Clears the list in place, affecting the caller's list too, then redraws.
     */
    private void clearApps() {
        if (apps != null) {
            this.apps.clear();
            notifyDataSetChanged();
        }
    }

}
