/*
 * Supplies channel tiles to a grid: it keeps its own list of channels sorted by ascending key
 * index and builds or reuses one tile view per position. Each tile shows the channel's name, logo
 * and favourite icon. The class is its own comparator, used whenever a list is sorted on the way
 * in. A zoom position of -1 means none, and the value is reset when the list is cleared.
 */
package com.quarotro.onebox.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.quarotro.onebox.model.live.LiveChanel;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChannelAdapter extends BaseAdapter implements Comparator{

    /**
     * -1 marks no zoomed tile; getZoomPosition and setZoomPosition read and write it without any
     * range check.
     */
    private int zoomPosition = -1;
    private Context context;
    /**
     * The adapter's own ArrayList, filled from callers' lists with addAll, so later adds or
     * removals on a caller's list do not change getCount.
     */
    private List<LiveChanel> channels = new ArrayList<LiveChanel>();

    @Override
    public int getCount() {
        return channels.size();
    }

    LiveChanel getChannelAt(int position) {return channels.get(position);}

    ChannelAdapter(Context context, List<LiveChanel> channels) {
        this.context = context;
        if (channels != null) {
            // The sort runs on the caller's list before copying, so the list passed in is
            // reordered as well.
            Collections.sort(channels,this); // sort ASC order
            this.channels.addAll(channels);
        }
    }

    private static int compareKeyIndex(LiveChanel lhs, LiveChanel rhs) {
        return lhs.getKeyIndex() - rhs.getKeyIndex();
    }

    private void clearChannels() {
        zoomPosition = -1;
        this.channels.clear();
        notifyDataSetChanged();
    }

    private void addChannel(LiveChanel channel) {
        if (channel != null) {
            channels.add(channel);
            notifyDataSetChanged();
        }
    }

    private void resetZoomPosition() {
        zoomPosition = -1;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Subtraction gives ascending order: key indexes 2 and 5 yield -3, so the first channel is
        // placed before the second.
        return ((LiveChanel) lhs).getKeyIndex() - ((LiveChanel) rhs).getKeyIndex();
    }

    private void setChannels(List<LiveChanel> channels) {
        if (channels != null) {
            // Clearing first makes this a replace rather than an append; a null list leaves both
            // the contents and the view untouched.
            this.channels.clear();
            Collections.sort(channels,this); // sort ASC order
            this.channels.addAll(channels);
            notifyDataSetChanged();
        }
    }

    @Override
    public Object getItem(int position) {
        return getChannelAt(position);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so a channel's id changes whenever the list is reordered
        // or resized.
        return i;
    }

    public List<LiveChanel> getListChannel(){return this.channels;}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder holder = null;
        // Views are inflated and their children looked up only for new views; recycled views get
        // the cached holder back from their tag.
        if (convertView == null) {
            holder = new ChannelViewHolder(this);
            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(R.layout.livetv_view_item_channel, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.textView);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);
            holder.stateIcon = (ImageView) convertView.findViewById(R.id.state);
            convertView.setTag(holder);
        } else {
            holder = (ChannelViewHolder) convertView.getTag();
        }
        // config holder
        holder.nameText.setText(getChannelAt(position).getName());
        // An empty logo URL falls back to the default image, which also replaces any logo left
        // over from a recycled view.
        if (getChannelAt(position).getLogoUrl().length()>0)
            Picasso.with(this.context).load(getChannelAt(position).getLogoUrl()).noFade().noPlaceholder().into(holder.thumbnail);
        else
            holder.thumbnail.setImageResource(R.drawable.img_default_horizontal);
        // INVISIBLE rather than GONE keeps the tile layout the same whether or not the icon is
        // shown.
        holder.stateIcon.setVisibility(getChannelAt(position).isFavorite() ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    public int getZoomPosition() {
        return zoomPosition;
    }

    public void setZoomPosition(int zoomPosition) {
        this.zoomPosition = zoomPosition;
    }
}
