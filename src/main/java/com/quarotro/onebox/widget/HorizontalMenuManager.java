/*
 * Fills a LinearLayout with one equally weighted tab per LiveGenre and forwards tab clicks and
 * focus gains to the selection listener, recording the index in currentPosition. populateTabs
 * stores the genres and builds the tabs, while focusCurrent and focusPosition move focus back onto
 * a tab. Tabs share the focused and notifyArmed flags. Gain is reported once when focus enters the
 * row, and every tab blur is reported at once, which re-arms the gain report.
 */
package com.quarotro.onebox.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarotro.onebox.model.live.LiveGenre;
import com.solmedor.stb.R;

import java.util.List;

public class HorizontalMenuManager extends HorizontalListViewHolder {

	private List<LiveGenre> genres;
	private LinearLayout container;

	public Context context;
	int currentPosition = 0;
	boolean focused = false;
	/**
	 * Cleared when a gain is reported and set again by every blur.
	 */
	boolean notifyArmed = true;

	private HorizontalMenuManager(Context context, LinearLayout container1) {
		this.context = context;
		container = container1;
		container.setFocusable(false);
	}

	/**
	 * Does nothing when no child exists at currentPosition or it is not visible.
	 */
	private void focusCurrent() {
		View view = container.getChildAt(currentPosition);
		if (view != null && view.getVisibility() == View.VISIBLE) {
			view.requestFocus();
		}
	}

	/**
	 * Ignores positions past the last genre; it also requests touch-mode focus and applies the
	 * selected-tab background.
	 */
	private void focusPosition(int position) {
		if (genres == null || position > (genres.size() - 1)) {
			return;
		}
		container.getChildAt(position).requestFocus();
		container.getChildAt(position).requestFocusFromTouch();
		container.getChildAt(position).setBackgroundResource(
				R.drawable.tab_selected_focused_holo);
	}

	/**
	 * currentPosition falls back to 0 when negative or greater than the list size; each tab gets
	 * weight 1/size, e.g. 4 genres give 0.25 each.
	 */
	private void populateTabs(int position, List<LiveGenre> genres) {
		this.genres = genres;
		currentPosition = position;
		if (currentPosition < 0 || currentPosition > this.genres.size()) {
			currentPosition = 0;
		}
		container.removeAllViews();
		for (int i = 0; i < genres.size(); i++) {
			View tabView = createTabView(i);
			tabView.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
					1.0f / genres.size()));
			container.addView(tabView);
		}
	}

	/**
	 * The captured position means each tab always reports the index it was built for.
	 */
	private View createTabView(final int position) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View tabView = inflater.inflate(R.layout.view_tab_item, null);
		TextView nameText = (TextView) tabView.findViewById(R.id.title);
		nameText.setText(genres.get(position).getName());

		tabView.setFocusable(true);
		tabView.setFocusableInTouchMode(true);

		tabView.setOnClickListener(new android.view.View.OnClickListener() {

			public void onClick(View clickedView) {
				// A click updates currentPosition only when a selection listener is set.
				if (itemSelectedListener != null) {
					currentPosition = position;

					itemSelectedListener.onItemSelected2(HorizontalMenuManager.this,
							clickedView, position);
				}
			}
		});
		tabView.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {

			public void onFocusChange(View focusedView, boolean hasFocus) {
				if (hasFocus) {
					focused = true;
					if (itemSelectedListener != null) {
						currentPosition = position;

						itemSelectedListener.onItemSelected2(
								HorizontalMenuManager.this, tabView,
								position);
					}
					if (focusChangeListener != null && notifyArmed) {
						notifyArmed = false;
						focusChangeListener.onFocusChanged(
								HorizontalMenuManager.this, focused);
					}
				} else {
					// Blur is reported immediately rather than after a delay.
					focused = false;
					if (focusChangeListener != null && (!focused)) {
						notifyArmed = true;
						focusChangeListener.onFocusChanged(
								HorizontalMenuManager.this, focused);
					}
				}
			}
		});

		return tabView;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	public List<LiveGenre> getListGenre() {
		return genres;
	}

	public void setFocus(boolean focused) {
		this.focused = focused;
	}

	/**
	 * Rebuilding inflates a new tab view, so a background set by focusPosition is not carried
	 * over.
	 */
	public void setSelectedPosition(int position) {
		if (genres == null || position > (genres.size() - 1))
			return;

		currentPosition = position;

		container.removeViewAt(position);
		container.addView(this.createTabView(position), position);
		container.invalidate();
	}

	/**
	 * Returns the child holding or containing focus, or 0 when none does, so 0 cannot tell the
	 * first tab from no focus.
	 */
	public int getFocusPosition() {
		for (int i = 0; i < container.getChildCount(); i++) {
			View view = container.getChildAt(i);
			if (view != null && view.hasFocus()) {
				return i;
			}
		}
		return 0;
	}
}
