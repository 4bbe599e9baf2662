/*
 * Clicking a category loads its songs at once by the category id, without waiting for the delayed
 * load that selection starts.
 */
package com.quarotro.onebox.music;

import android.view.View;
import android.widget.AdapterView;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener{
	final CategoryActivity activity;
	
	CategoryItemClickListener(CategoryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		activity.loadSongs(activity.categories.get(position).getId());
	}
}
