/*
 * Manages the song frame for one category page's grid as focus arrives and leaves. While the
 * activity is navigating, any focus change posts a runnable that sends focus back to the category
 * list. Otherwise, gaining focus removes the category frame and builds the song frame over the
 * selected item, and losing focus removes the song frame.
 */
package com.quarotro.onebox.music;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

final class CategoryPageGridFocusListener implements View.OnFocusChangeListener {
	final CategoryPagerAdapter adapter;

	private final GridView gridView;
	private final ViewGroup group;
	private final FrameLayout layout;

	CategoryPageGridFocusListener(CategoryPagerAdapter pagerAdapter,
			GridView grid, ViewGroup container, FrameLayout frameLayout) {
		adapter = pagerAdapter;
		gridView = grid;
		group = container;
		layout = frameLayout;
	}

	public final void onFocusChange(View view, boolean hasFocus) {
		// This check comes before hasFocus, so during navigation the song frame is neither built
		// nor removed.
		if (this.adapter.activity.navigating) {
			this.adapter.activity.categoryList.post(new CategoryPageRefocusListRunnable(this));
		} else if (hasFocus) {
			Log.e("GV", "focus");
			if (this.adapter.activity.categoryFocus != null) {
				this.adapter.activity.categoryFocus.reset();
				this.adapter.activity.categoryFocus = null;
			}
			if (this.adapter.activity.songFocus == null) {
				int index = this.gridView.getSelectedItemPosition();
                if (index == -1) {
                    index = 0;
                }
				// The position is used as a child index. Each child is expected to be a group
				// whose first child is the item view.
				ViewGroup itemGroup = (ViewGroup) this.gridView.getChildAt(index);
				// When there is no child or no item view yet, songFocus stays null, so a later
				// focus gain can try again.
				if (itemGroup == null)
					return;
				if (itemGroup.getChildCount() == 0)
					return;
				View itemView = itemGroup.getChildAt(0);
				this.adapter.activity.songFocus = new FocusView(
						this.group.getContext(), this.layout);
				this.adapter.activity.songFocus
						.setBackgroundResource(R.drawable.bg_app_focused);
				// The frame is 3 wider than the item, so a 200-wide item gets a 203-wide frame.
				this.adapter.activity.songFocus.setLayoutParams(
						3 + itemView.getWidth(), itemView.getHeight());
				this.adapter.activity.songFocus.setMargin(10, 10, 0, 0);
				// The frame is placed at the group's position but sized from the item view.
				this.adapter.activity.songFocus.animateTo(0,
						itemGroup.getX(), itemGroup.getY(),
						itemView.getWidth(), itemView.getHeight(),
						itemView.getWidth(), itemView.getHeight());
			}
		} else {
			Log.e("GV", "no focus");
			if (this.adapter.activity.songFocus != null)
				this.adapter.activity.songFocus.reset();
			this.adapter.activity.songFocus = null;
			return;
		}

	}
}
