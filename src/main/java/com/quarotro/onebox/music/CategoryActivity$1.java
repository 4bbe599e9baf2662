package com.quarotro.onebox.music;

import android.os.Handler;
import android.os.Message;

final class CategoryActivity$1 extends Handler {
	final CategoryActivity activity;
	
	CategoryActivity$1(CategoryActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Any message makes the category list focusable again.
	 */
	@Override
	public final void handleMessage(Message pVe) {
		activity.categoryList.setFocusable(true);
		activity.categoryList.setFocusableInTouchMode(true);
	}
}
