/*
 * When the favourites grid gains focus, it creates a fresh focus highlight on the activity's
 * category container, places it over the selected tile and animates it there. When focus leaves,
 * it resets the highlight and drops it. The highlight is shared through the activity's
 * horizontalFocusView field, which the item-selected listener also moves.
 */
package com.quarotro.onebox.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import org.ztv.karaoke.helper.Logger;

final class FavouriteFocusChangeListener implements View.OnFocusChangeListener {
    final FavouritePagerAdapter pager;
    private final GridView gridView;
    private final ViewGroup container;
     FavouriteFocusChangeListener(FavouritePagerAdapter pager, GridView gridView, ViewGroup container) {
        this.pager = pager;
        this.gridView = gridView;
        this.container = container;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {


        if (hasFocus) {
            Logger.d("CONCRETE", "mGridView onFocusChange focus : " + this.gridView.getChildCount());
            final int selectPosition = this.gridView.getSelectedItemPosition();
            // getChildAt takes an index among the visible children only, so the first visible
            // position is subtracted: selected item 7 with first visible position 6 gives child 1.
            final ViewGroup vGroup = (ViewGroup)this.gridView.getChildAt(selectPosition - this.gridView.getFirstVisiblePosition());
            // If the child is missing or has no children, for example when nothing is laid out
            // yet, the listener only logs and creates no highlight.
            if (vGroup != null && vGroup.getChildCount() != 0) {
                pager.activity.horizontalFocusView = new FocusView(container.getContext(), pager.activity.categoryContainer);
                pager.activity.horizontalFocusView.setBackgroundResource(R.drawable.bg_livetv_favourite_selection);
                pager.activity.horizontalFocusView.setMargin(0, 0, 0, 0);
                // The start point is set 30 to the left of the tile, and the width passed is the
                // tile's width less 70.
                pager.activity.horizontalFocusView.setStartCoordinate(vGroup.getX()-30f, vGroup.getY());
                pager.activity.horizontalFocusView.setLayoutParams(vGroup.getWidth()-70, vGroup.getHeight());
                this.gridView.setSelection(selectPosition);
                pager.activity.horizontalFocusView.animateTo(selectPosition, vGroup.getX(), vGroup.getY(),
                    vGroup.getWidth(),vGroup.getHeight(), vGroup.getWidth(), vGroup.getHeight());
            } else {
                Logger.d("CONCRETE", "mGridView onFocusChange viewgroup null : " + selectPosition);
            }
        }else {
            Logger.d("CONCRETE", "mGridView onFocusChange not focus");
            if (pager.activity.horizontalFocusView != null) {
                pager.activity.horizontalFocusView.reset();
                // Clearing the field lets the selection listener build a new highlight the next
                // time one is needed.
                pager.activity.horizontalFocusView = null;
            }
        }
    }
}
