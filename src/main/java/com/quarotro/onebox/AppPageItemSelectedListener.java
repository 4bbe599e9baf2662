/*
 * Moves the launcher's focus frame to the selected cell and records the selection on the pager
 * adapter's activity.
 */
package com.quarotro.onebox;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

final class AppPageItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final AppPagerAdapter adapter;

	AppPageItemSelectedListener(AppPagerAdapter pagerAdapter) {
		adapter = pagerAdapter;
	}

	@Override
	@SuppressLint({ "NewApi" })
	public final void onItemSelected(AdapterView<?> parent,
			View view, int position, long id) 
	{
		//SET POSITION OF THE FOCUS FRAME
		adapter.activity.animateSurface(
				adapter.activity.lastX,
				view.getX(), 
				adapter.activity.lastY,
				view.getY());
		adapter.activity.initialX = view.getX();
		adapter.activity.initialY = view.getY();
		
		//SAVE LAST POSITION
		adapter.activity.lastY = view.getY();
		adapter.activity.lastX = view.getX();
		// This is the selected cell's index within its row of five. For example, position 7 gives
		// 2.
		adapter.activity.pageState = position % 5;
		
		//UPDATE INFORMATION OF THE CENTRAL APPLICATION
		adapter.activity.showCenterAppinfo();
		// showCenterAppinfo runs after pageState is set, so it sees the new selection.
		return;
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
