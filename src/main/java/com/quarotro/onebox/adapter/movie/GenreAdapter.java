/*
 * Feeds a list of categories to an Android list, showing one name per row. Rows are inflated once
 * and reused through a GenreViewHolder kept in the view tag. Categories are only ever appended
 * through addCategories, and every change calls notifyDataSetChanged so the attached list redraws.
 */
package com.quarotro.onebox.adapter.movie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarotro.onebox.model.movie.Category;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Chứa Category, cho cột danh sách category
 * 
 */
public class GenreAdapter extends BaseAdapter {

	/**
	 * The field is static, so each new adapter replaces the inflater that every instance uses.
	 */
	static LayoutInflater inflater;
	private List<Category> categories = new ArrayList<Category>();
	/**
	 * Starts at the first row; setSelectedItem overwrites it and requests a redraw.
	 */
	int selectedItem = 0;

	public GenreAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	private void addCategory(Category category) {
		if (category != null) {
			categories.add(category);
			notifyDataSetChanged();
		}
	}

	public final Category getCategory(int position) {
		return categories.get(position);
	}

	public final void addCategories(List<Category> lst) {
		// A null list is ignored. Otherwise the items are appended after any already present,
		// duplicates included.
		if (lst != null) {
			this.categories.addAll(lst);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return getCategory(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parents) {

		GenreViewHolder holder;
		if (convertView == null) {
			holder = new GenreViewHolder(this);
			convertView = inflater.inflate(R.layout.vod_view_listitem_category,null);
			holder.nameText = (TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(holder);
		} 
		else {
			holder = (GenreViewHolder) convertView.getTag();
		}
		// The name is read on every bind, because a recycled row still shows its previous
		// category.
		String name = getCategory(position).getName();
		holder.nameText.setText(name);	

		return convertView;
	}

	public void setSelectedItem(int position) {
		selectedItem = position;
		notifyDataSetChanged();
	}
}
