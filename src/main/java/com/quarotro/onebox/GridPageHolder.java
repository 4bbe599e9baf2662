/*
 * Keeps the wrapper frame and grid view found by id in one page view, next to the GridPagerAdapter
 * it belongs to.
 */
package com.quarotro.onebox;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.solmedor.stb.R;

final class GridPageHolder {
	final GridPagerAdapter adapter;
	public GridView gridView;
	public FrameLayout wrapper;

	public GridPageHolder(GridPagerAdapter adapter, View view) {
		this.adapter = adapter;
		this.wrapper = ((FrameLayout) view.findViewById(R.id.gridwrapper));
		this.gridView = ((GridView) view.findViewById(R.id.gridview));
	}
}
