/*
 * Binds CategoryModel names into rows of a music category list. Each row's label is cached in a
 * CategoryViewHolder stored as the view's tag. getCategory is the typed form of getItem and also
 * serves getView.
 */
package com.quarotro.onebox.adapter.lossless;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarotro.onebox.model.lossless.CategoryModel;
import com.solmedor.stb.R;

import java.util.List;

/**
 * List adapter for music categories: one name per row.
 */
public class CategoryAdapter extends BaseAdapter {

    private Context context;
    private List<CategoryModel> categories;

    public CategoryAdapter(Context context, List<CategoryModel> categories) {
        this.context = context;
        this.categories = categories;
    }

    public CategoryModel getCategory(int position) {
        return this.categories.get(position);
    }

    @Override
    public int getCount() {
        return this.categories.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout's root layout parameters are not applied
            // and the list supplies its own.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.music_item_category, null);
            // The holder is built once per inflated view and read back from the tag on reuse, so
            // findViewById runs only for new rows.
            holder = new CategoryViewHolder(this);
            holder.label = (TextView) convertView.findViewById(R.id.lblItemCategory);
            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        holder.label.setText(getCategory(position).getName());
        return convertView;
    }
}
