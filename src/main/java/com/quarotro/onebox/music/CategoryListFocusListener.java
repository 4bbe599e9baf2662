/*
 * Passes the highlight between the category list and the song grid as focus moves. Gaining focus
 * removes the grid frame and posts a new list frame; losing focus removes the list frame and marks
 * the selected label.
 */
package com.quarotro.onebox.music;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

final class CategoryListFocusListener implements View.OnFocusChangeListener{
	final CategoryActivity activity;
	
	CategoryListFocusListener(CategoryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onFocusChange(View pItem, boolean hasFocus) {
		if (hasFocus) {
			Log.e("LV", "focus");

			activity.focusRestored = false;
			
			// The grid's frame is dropped so that only one frame shows at a time.
			if (activity.songFocus != null) {
				activity.songFocus.reset();
				activity.songFocus = null;
			}

			// The label mark is cleared because the frame now shows the selection.
			if (activity.selectedCategoryLabel != null) {
				activity.selectedCategoryLabel.setBackgroundColor(Color
						.parseColor("#00000000"));
			}
			activity.categoryList.post(new CategoryFocusFrameRunnable(this));
		} else {
			Log.e("LV", "no focus");
			if (activity.categoryFocus != null) {
				activity.categoryFocus.reset();
				activity.categoryFocus = null;
			}

			if (activity.selectedCategoryLabel != null) {
				// When focusRestored is false, the label gets a solid color so the chosen category
				// stays visible while focus is elsewhere. When it is true, the label is left
				// clear.
				if (activity.focusRestored) {
					activity.selectedCategoryLabel.setBackgroundColor(Color
							.parseColor("#00000000"));
				} else {
					activity.selectedCategoryLabel.setBackgroundColor(Color
							.parseColor("#669900"));
				}
			}

		}
	}
}
