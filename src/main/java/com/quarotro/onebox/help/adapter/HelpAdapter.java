/*
 * Feeds a list view with help entries, each row pairing a caller-supplied name with a fixed icon.
 * getView inflates a new row or reuses one, then hands the icon to the shared ImageLoader with the
 * vertical placeholder options from LoaderConfig.
 */
package com.quarotro.onebox.help.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.solmedor.stb.R;

/**
 * The Class HelpAdapter show image and content help
 */
public class HelpAdapter extends BaseAdapter {

    /**
     * Icons are matched to names by position, so name 0 gets the first drawable and name 1 the
     * second.
     */
    private int[] imageIds = {R.drawable.help_ic_service, R.drawable.help_ic_setup};

    private String[] names;

    public HelpAdapter(String[] nameList) {
        names = nameList;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup vg) {
        // The list passes back old rows for reuse, so a row is inflated only when none is given;
        // the image and text are set again on every call.
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) vg.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.help_item_icon, null);
        }
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_help_image);
        TextView textView = (TextView) v.findViewById(R.id.tv_help_name);
        // display image
        ImageLoader.getInstance().displayImage(
                "drawable://"
                        + imageIds[position], imageView,
                LoaderConfig.getLoaderVerticalConfig());
        textView.setText(names[position]);
        return v;
    }
}
