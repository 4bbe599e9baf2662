/*
 * Shows a list of AppCate entries as single-text rows labelled with each category's name. Rows are
 * reused through a CategoryHolder kept as the view tag.
 */
package com.quarotro.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarotro.onebox.model.game.AppCate;
import com.solmedor.stb.R;

import java.util.List;

public final class CategoryAdapter2 extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so changes to the caller's list show after notifyDataSetChanged.
     */
    private List<AppCate> categories;

    private AppCate getCategory(int position) {
        return categories.get(position);
    }

    public CategoryAdapter2(Context c, List<AppCate> list) {
        this.context = c;
        this.categories = list;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int item) {
        return getCategory(item);
    }

    /**
     * The position is returned as the id.
     */
    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryHolder holder = null;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a new row is inflated and has its label looked up. A reused row takes its cached
        // holder from the tag.
        if (convertView == null) {

            holder = new CategoryHolder();
            convertView = inflater.inflate(R.layout.appstore_view_listitem_cate, null);
            holder.label = (TextView) convertView.findViewById(R.id.lblItemCategoryGame);
            convertView.setTag(holder);
        } else {
            holder = (CategoryHolder) convertView.getTag();
        }
        // The name is set on every call, since a reused row still shows its previous category.
        holder.label.setText(getCategory(position).getName());
        return convertView;
    }

}
