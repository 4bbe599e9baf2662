/*
 * Handles a new category row being highlighted. It records the row and its label on the activity,
 * moves the focus frame, and starts the delayed song load through selectionHandler.
 */
package com.quarotro.onebox.music;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solmedor.stb.R;

final class CategoryItemSelectedListener implements AdapterView.OnItemSelectedListener{
	final CategoryActivity activity;
	
	CategoryItemSelectedListener(CategoryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> pAp, View pItem,
			int position, long id) {
		Log.e("LV", "select");

		activity.selectedPosition = position;
		
		activity.selectedCategoryLabel = (TextView) pItem
				.findViewById(R.id.lblItemCategory);

		// A new selection means the label mark shows again the next time the list loses focus.
		activity.focusRestored = false;
		
		if (activity.categoryFocus != null) {
			activity.categoryFocus.animateTo(position, pItem.getX(),
					pItem.getY(), pItem.getWidth(),
					pItem.getHeight(), pItem.getWidth(),
					pItem.getHeight());
		}

		// The flag stays true until CategorySelectionLoadHandler handles the message, whether or
		// not that handler loads songs.
		activity.songsLoading = true;
		
		// The row goes in msg.what. The handler loads only if that row is still selected, so fast
		// scrolling loads only the row where scrolling stops.
		activity.selectionHandler.sendEmptyMessageDelayed(position, activity.selectDelay);
			
	}

	@Override
	public final void onNothingSelected(AdapterView<?> pAp) {}
}
