/*
 * Moves the shared focus highlight to the tile chosen as the grid's selection changes, creating
 * the highlight on first use. It also records the selected index as the activity's focus column.
 */
package com.quarotro.onebox.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import org.ztv.karaoke.helper.Logger;

final class FavouriteItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final FavouritePagerAdapter pager;
    private final ViewGroup container;
    /**
     * The index of the page this grid sits on; animateTo receives this value, not the index of the
     * selected item.
     */
    private final int position;
     FavouriteItemSelectedListener(FavouritePagerAdapter pager, ViewGroup container, int position) {
        this.pager = pager;
        this.container = container;
        this.position = position;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, final int index, long l) {

        Logger.d("CONCRETE", "mGridView onSelect");
        this.pager.activity.focusColumn = index;
        // The visible child is found by subtracting the first visible position from the selected
        // index.
        final ViewGroup vGroup = (ViewGroup)adapterView.getChildAt(index - adapterView.getFirstVisiblePosition());
        if (vGroup != null) {
            // A highlight is built only when none exists, so one already made by the focus
            // listener is reused and simply moved.
            if (this.pager.activity.horizontalFocusView == null) {
                this.pager.activity.horizontalFocusView = new FocusView(this.container.getContext(), this.pager.activity.categoryContainer);
                this.pager.activity.horizontalFocusView.setBackgroundResource(R.drawable.bg_livetv_favourite_selection);
                this.pager.activity.horizontalFocusView.setMargin(0, 0, 0, 0);
                this.pager.activity.horizontalFocusView.setLayoutParams(vGroup.getWidth()-70, vGroup.getHeight());
            }

            MeLog.e();

            MeLog.e();
            this.pager.activity.horizontalFocusView.animateTo(position, vGroup.getX(), vGroup.getY(),
                  vGroup.getWidth(), vGroup.getHeight(), vGroup.getWidth(), vGroup.getHeight());
        } else {
            // When the selected child is not among the visible children, the highlight moves to
            // the selected view's position with all sizes set to zero.
            this.pager.activity.horizontalFocusView.animateTo(position, view.getX(), view.getY(), 0, 0, 0, 0);
            MeLog.e();
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

}
