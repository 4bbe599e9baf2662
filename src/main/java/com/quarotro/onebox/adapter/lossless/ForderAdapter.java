/*
 * Shows each ForderModel as its name and a check box that mirrors isCheck, with views cached in a
 * ForderViewHolder. The check box only reflects the model; to change what it shows, update the
 * model and call notifyDataSetChanged.
 */
package com.quarotro.onebox.adapter.lossless;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quarotro.onebox.model.lossless.ForderModel;
import com.solmedor.stb.R;

import java.util.ArrayList;

/**
 * List adapter for the storage places: the path and a check box that shows the model's check.
 */
public class ForderAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ForderModel> folders;

    public ForderAdapter(Context context, ArrayList<ForderModel> folders) {
        this.context = context;
        this.folders = folders;
    }

    @Override
    public int getCount() {
        return this.folders.size();
    }

    @Override
    public Object getItem(int position) {
        return this.folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ForderViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the root layout parameters from the layout file are
            // not applied.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.music_item_forder, null);
            holder = new ForderViewHolder(this);
            holder.label = (TextView) convertView.findViewById(R.id.lblForder);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.chkForder);
            convertView.setTag(holder);
        } else {
            holder = (ForderViewHolder) convertView.getTag();
        }
        ForderModel folder = this.folders.get(position);
        holder.label.setText(folder.getName());
        // Set on every bind so a recycled row does not keep the previous folder's check state.
        holder.checkBox.setChecked(folder.isCheck());
        return convertView;
    }
}
