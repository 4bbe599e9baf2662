/*
 * Builds the category list's highlight frame after the list gains focus, first moving the list
 * back to the activity's selectedPosition if its selection drifted. It runs posted from the focus
 * listener. Once a frame exists, it only restores the selection, and the selection listener moves
 * the frame after that.
 */
package com.quarotro.onebox.music;

import android.view.View;

import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

final class CategoryFocusFrameRunnable implements Runnable{
	
	final CategoryListFocusListener listener;
	
	CategoryFocusFrameRunnable(CategoryListFocusListener listener){
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		int pos = listener.activity.categoryList.getSelectedItemPosition();
		
		// -1 is AdapterView.INVALID_POSITION, which is treated as row 0.
		if (pos == -1) pos = 0;

		if (pos != listener.activity.selectedPosition)
			listener.activity.categoryList.setSelection(listener.activity.selectedPosition);

		if (listener.activity.categoryFocus == null) {
			
			View vI = listener.activity.categoryList.getSelectedView();
			// Falls back to the first visible child. If the list has no children, the frame is
			// built but not placed.
			if (vI == null) {
				vI = listener.activity.categoryList.getChildAt(0);
			}
			
			listener.activity.categoryFocus = new FocusView(
					listener.activity, listener.activity.categoryLayout);
			listener.activity.categoryFocus
					.setBackgroundResource(R.drawable.bg_app_focused);								
			
			if (listener.activity.categoryFocus != null
					&& vI != null) {
				listener.activity.categoryFocus.animateTo(pos, vI.getX(),
						vI.getY(), vI.getWidth(),
						vI.getHeight(), vI.getWidth(),
						vI.getHeight());
			}
		} 
	}
}
