/*
 * Makes the category list focusable again, both by key and by touch, on any message. The message
 * content is ignored.
 */
package com.quarotro.onebox.music;

import android.os.Handler;
import android.os.Message;

final class CategoryListFocusEnableHandler extends Handler {
	final CategoryActivity activity;
	
	CategoryListFocusEnableHandler(CategoryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		activity.categoryList.setFocusable(true);
		activity.categoryList.setFocusableInTouchMode(true);
	}
}
