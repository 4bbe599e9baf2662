/*
 * Fills a grid with one key label for each string of the given array, in array order, and caches
 * each cell's label in a KeyBoardViewHolder. getItem returns the key's string.
 */
package com.quarotro.onebox.adapter.lossless;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmedor.stb.R;

/**
 * Grid adapter for a keyboard: one key per letter, in the order given.
 */
public class KeyBoardAdapter extends BaseAdapter {

    private Context context;
    /**
     * The array is used as given: a changed element shows once the grid redraws, but the number of
     * keys is fixed by its length.
     */
    private String[] keys;

    public KeyBoardAdapter(Context context, String[] keys) {
        this.context = context;
        this.keys = keys;
    }

    @Override
    public int getCount() {
        return this.keys.length;
    }

    @Override
    public Object getItem(int position) {
        return this.keys[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the array.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeyBoardViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.music_item_key, null);
            holder = new KeyBoardViewHolder(this);
            holder.label = (TextView) convertView.findViewById(R.id.lblKey);
            convertView.setTag(holder);
        } else {
            holder = (KeyBoardViewHolder) convertView.getTag();
        }
        holder.label.setText(this.keys[position]);
        return convertView;
    }
}
