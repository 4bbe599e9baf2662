/*
 * Backs a category list view in which categories accumulate in an internal list and each row shows
 * one category name. Views are recycled through a GenreViewHolder stored in the tag. A selected
 * position can be recorded, which triggers a redraw, but getView never reads it.
 */
package com.quarotro.onebox.adapter.mclip;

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

public class GenreAdapter extends BaseAdapter {
	int selectedItem = 0;
	/**
	 * Starts empty, so the adapter works before any data arrives; items are only ever appended.
	 */
	private List<Category> categories = new ArrayList<Category>();
	/**
	 * Static, so each new GenreAdapter replaces the inflater every instance uses with one built
	 * from the latest context.
	 */
	static LayoutInflater inflater;
	
	public GenreAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}
	
	private void addCategory(Category category) {
		// A null category is skipped without a redraw.
		if (category != null) {
		    this.categories.add(category);
			notifyDataSetChanged();
		}
	}
	
	public final Category getCategory(int i) {
		return categories.get(i);
	}
	
	public final void addCategories(List<Category> list) {
	    // A null list is ignored without a refresh. Otherwise the items are appended after the
	    // existing ones, and duplicates are kept.
	    if (list != null) {
    	    this.categories.addAll(list);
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
	public View getView(int position, View convertView, ViewGroup parent) {
	    GenreViewHolder holder = null;
	    if(convertView ==  null) {
	    	holder = new GenreViewHolder(GenreAdapter.this);
	    	convertView = inflater.inflate(R.layout.vod_view_listitem_category, null);
	    	holder.nameText = (TextView) convertView.findViewById(R.id.textView);
	    	convertView.setTag(holder);
	    } else {
	    	holder = (GenreViewHolder) convertView.getTag();
	    }
	    holder.nameText.setText(getCategory(position).getName());
		return convertView;
	}
	
	public void setSelectedItem(int position)
	{
	    // Stored and followed by a refresh, but rows render the same whatever this value is.
	    selectedItem = position;
	    notifyDataSetChanged();
	}
	
	public static interface OnItemFocusChangedCallback
	{
	   public void onItemFocusChanged();
	}
}
