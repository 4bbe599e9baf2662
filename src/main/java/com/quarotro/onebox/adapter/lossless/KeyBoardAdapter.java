package com.quarotro.onebox.adapter.lossless;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmedor.stb.R;

/**
 * The keys of an on-screen keyboard grid, one label each.
 */
public class KeyBoardAdapter extends BaseAdapter {
    private final Context context;
    private final String[] keys;

    public KeyBoardAdapter(Context context, String[] keys) {
        this.context = context;
        this.keys = keys;
    }

    @Override
    public int getCount() {
        return keys.length;
    }

    @Override
    public Object getItem(int position) {
        return keys[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        KeyBoardViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_keyboard_letter, parent, false);
            holder = new KeyBoardViewHolder(this);
            holder.label = (TextView) view;
            // A grid cell: the grid takes the focus and the OK key.
            view.setFocusable(false);
            view.setClickable(false);
            view.setTag(holder);
        } else {
            holder = (KeyBoardViewHolder) view.getTag();
        }
        holder.label.setText(keys[position]);
        return view;
    }
}
