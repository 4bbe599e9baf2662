/*
 * Moves the song frame to each newly selected grid item. The frame is built only when the grid
 * gains focus, so a selection made before that moves nothing.
 */
package com.quarotro.onebox.music;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.quarotro.onebox.widget.FocusView;

final class CategoryPageSongSelectedListener implements AdapterView.OnItemSelectedListener {
	final CategoryPagerAdapter adapter;

	CategoryPageSongSelectedListener(CategoryPagerAdapter pagerAdapter) {
		this.adapter = pagerAdapter;
	}

    public final void onItemSelected(AdapterView<?> parent,
                                     View view, int position, long id) {
        Log.e("GV", "select");
        if (this.adapter.activity.songFocus != null) {

            FocusView focusView = this.adapter.activity.songFocus;

            float x = view.getX();

            float y = view.getY();

            int width = view.getWidth();

            int height = view.getHeight();

            int targetW = view.getWidth();

            int targetH = view.getHeight();

            // The item's own size is passed both as the current size and as the target size, as
            // the other callers of animateTo do.
            focusView.animateTo(position, x, y, width, height, targetW, targetH);
        }
    }

	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
