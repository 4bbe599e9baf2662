/*
 * Supplies banner images for a Gallery, padding the app list with extra positions so the strip
 * seems to wrap at both ends. getCount reports the padded size, while getRealCount gives the plain
 * list size. getView maps each padded position back to a list index, then loads that app's image.
 * The constructor initialises the shared ImageLoader with default settings, and getView loads
 * through that instance.
 */
package com.quarotro.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.game.App;
import com.solmedor.stb.R;

import java.util.List;

public final class GalleryAdapter extends BaseAdapter {

    private Context context;
    private List<App> apps;

    /**
     * Total padding positions, split evenly: 3 before the first app and 3 after the last.
     */
    public final static int EXTRA_ITEMS = 6;

    private ImageLoader imageLoader;

    private static void doNothing() {

    }

    private App getApp(int position) {
        return apps.get(position);
    }

    public GalleryAdapter(Context c, List<App> apps) {
        this.context = c;
        this.apps = apps;

        this.imageLoader = ImageLoader.getInstance();
        this.imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public int getCount() {
        // An empty list reports 0, so getView is never asked for a row; otherwise the modulo
        // mapping would divide by zero. With 10 apps this gives 16.
        return apps.isEmpty() ? 0 : apps.size() + EXTRA_ITEMS;
    }

    public int getRealCount() {
        return apps.size();
    }

    /**
     * Takes a real list index, not the padded position that getView receives.
     */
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
        GalleryHolder holder = null;

        int realPosition = 0;
        // Maps a padded position to a list index. With 10 apps: 0 → 7, 2 → 9, 3 → 0, 12 → 9, 13 →
        // 0, 15 → 2. Indices wrap modulo the list size, so lists shorter than the pad stay in range.
        if (position < (EXTRA_ITEMS /2))
            realPosition = ((apps.size() - ((EXTRA_ITEMS /2) - position)) % apps.size() + apps.size()) % apps.size(); // round around
        else if (position >= (apps.size() + EXTRA_ITEMS /2))
            realPosition = (position - (apps.size() + EXTRA_ITEMS /2)) % apps.size(); // round around
        else
            realPosition = position - EXTRA_ITEMS /2;

        // New rows are inflated once and keep their image view in a holder on the tag; reused rows
        // fetch it back.
        if (convertView == null) {
            holder = new GalleryHolder();
            LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(this.context);
            convertView = inflater.inflate(R.layout.appstore_gallery_main, null);
            holder.image = (ImageView) convertView.findViewById(R.id.imageView);

            convertView.setTag(holder);
        } else {
            holder = (GalleryHolder) convertView.getTag();
        }

        // Every row, new or reused, gets a fixed 456 by 280 size and 4 pixels of padding on each
        // side.
        Gallery.LayoutParams layoutParams = new Gallery.LayoutParams(456, 280);
        convertView.setLayoutParams(layoutParams);
        convertView.setPadding(4, 4, 4, 4);

        // Loads the image of the mapped app, not of the padded position, using the horizontal
        // display options.
        this.imageLoader.displayImage(apps.get(realPosition).getImage(),
                holder.image,
                LoaderConfig.getLoaderHorizontalConfig());

        return convertView;
    }
}
