/*
 * Moves the category list back to the activity's remembered selectedPosition. It only sets the
 * selection and does not request focus.
 */
package com.quarotro.onebox.music;

import org.ztv.karaoke.helper.base.Logger;

final class CategoryRestoreSelectionRunnable implements Runnable{
	final CategoryActivity activity;
	
	CategoryRestoreSelectionRunnable(CategoryActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		Logger.d("CONCRETE", " Focus to ListView");
		activity.categoryList.setSelection(activity.selectedPosition);
	}
}
