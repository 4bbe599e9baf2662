/*
 * Builds a row of poster cards in a LinearLayout and reports clicks, focus moves, arrival at the
 * last poster, and row-level focus gain or loss to the listeners inherited from
 * HorizontalListViewHolder. setPosters and appendPosters add data and build cards through
 * createItemView. That method binds the image, keeps the title hidden until the card has held
 * focus for 300 ms, and installs the click and focus handlers. The handlers share focused,
 * previousPosition, currentPosition and callbackArmed, so the focus-change listener hears gain
 * once when focus enters the row and loss once, after focusDelay, when it leaves.
 */
package com.quarotro.onebox.widget;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.launcher.model.PosterModel;
import com.quarotro.vod.util.ViewInflater;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalPosterManager extends HorizontalListViewHolder {
    /**
     * Card i in the container is built from index i here.
     */
    List<PosterModel> posters = new ArrayList<PosterModel>();
    /**
     * True while any card holds focus; the delayed loss task reads it to skip reporting when focus
     * only moved to another card.
     */
    boolean focused = false;
    public Context context;
    /**
     * previousPosition lets the end-of-list check fire only when moving forward onto the last
     * poster.
     */
    int previousPosition = 0;
    int currentPosition = 0;
    /**
     * Cleared when a gain is reported and set again only by the delayed loss report.
     */
    boolean callbackArmed = true;
    private LinearLayout container;
    private HorizontalScrollView horizontalScrollView;
    private int selectedPosition;
    /**
     * Binds card `position`, which must index posters; the title starts hidden and marked
     * selected, and the image loads asynchronously with the vertical loader config.
     */
    @SuppressWarnings("deprecation")
    private View createItemView(final int position) {
        View view =
                ViewInflater.inflate(context , R.layout.poster_home_item) ;
        ImageView imageView = (ImageView) view.findViewById(R.id.imagePosterHome);
        final BetterTextView textView = (BetterTextView) view.findViewById(R.id.textPosterHome);
        textView.setText(posters.get(position).getName());
        textView.setVisibility(View.INVISIBLE);
        textView.setSelected(true);
            ImageLoader.getInstance().displayImage(posters.get(position).getImage(),imageView,LoaderConfig.getLoaderVerticalConfig());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        view.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View clickedView) {
                if (itemClickedListener != null) {
                    itemClickedListener.onItemClicked(
                            HorizontalPosterManager.this, position);
                }
            }
        });
        view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {

            public void onFocusChange(final View focusedView, boolean hasFocus) {
                View titleView =
                    focusedView.findViewById(R.id.textView);
                if (hasFocus) {
                    focused = true;
                    // Shows the title after 300 ms only if this card still has focus, so passing
                    // quickly over cards leaves titles hidden.
                    focusedView.postDelayed(new Runnable() {
                        public void run() {
                            if (focusedView.isFocused()) {
                                textView.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 300);
                    // Positions only advance when a selection listener is set.
                    if (itemSelectedListener != null) {
                        previousPosition = currentPosition;
                        currentPosition = position;
                        itemSelectedListener.onItemSelected2(
                                HorizontalPosterManager.this, view,
                                position);
                    }
                    // E.g. with 10 posters, moving focus from 8 to 9 fires scroll end; refocusing
                    // 9 while previousPosition is already 9 does not.
                    if ((scrollEndListener != null)
                            && (position > previousPosition)
                            && (position == (posters.size() - 1))) {
                        scrollEndListener.onScrollEnd(
                        		HorizontalPosterManager.this);

                    }
                    // Gain is reported only while armed, so focus moving between cards does not
                    // report again.
                    if (focusChangeListener != null && callbackArmed) {
                        callbackArmed = false;
                        focusChangeListener.onFocusChanged(
                        		HorizontalPosterManager.this, focused);
                    }
                } else {
                    // The title hides at once, but the loss report waits focusDelay; if another
                    // card gains focus first, focused is true again and both the report and
                    // re-arming are skipped.
                    focused = false;
                    textView.setVisibility(View.INVISIBLE);
                    focusedView.postDelayed(new Runnable() {
                        public void run() {

                            if ((focusChangeListener != null) && (!focused)) {
                                callbackArmed = true;
                                focusChangeListener.onFocusChanged(
                                		HorizontalPosterManager.this, focused);
                            }
                        }
                    }, focusDelay);

                }
            }
        });

        return view;
    }
    
    /**
     * The container itself is made non-focusable; the cards are focusable.
     */
    public HorizontalPosterManager(Context context,
            LinearLayout container) {
        this.context = context;
        this.container = container;
        this.container.setFocusable(false);
    }

    private void focusCurrent() {
        String message = "currentPosition = " + currentPosition;
        MeLog.log();
        container.getChildAt(currentPosition).requestFocus();
    }

    private void focusPosition(int position) {
        String message = "currentPosition = " + currentPosition;
        MeLog.log();
        container.getChildAt(position).requestFocus();
    }

    /**
     * Builds cards only for the new indices, starting at the old size; e.g. 5 existing and 3 new
     * posters build cards 5 to 7.
     */
    private void appendPosters(List<PosterModel> posterList) {

        int position = posters.size();
        for (int i = 0; i < posterList.size(); i++) {
        	posters.add(posterList.get(i));
        }
        for (int i = position; i < posters.size(); i++) {
            container.addView(this.createItemView(i));
        }

    }

    private boolean isFocused() {
        return focused;
    }

	/**
	 * Empties both the list and the views, so a following setPosters starts from an empty list.
	 */
	public final void clear() {
		if (posters != null) {
			posters.clear();
		}
		container.removeAllViews();
	}

	/**
	 * Adds the given posters to the held list instead of replacing it, resets focus state, then
	 * rebuilds one card per entry of posterList, reading posters from index 0.
	 */
	public final void setPosters(List<PosterModel> posterList){
		if( posterList != null && posterList.size() > 0){
			this.posters.addAll(posterList);
		}
        selectedPosition = 0;
        focused = false;
        previousPosition = 0;
        currentPosition = 0;
        callbackArmed = true;
        if ((selectedPosition < 0) || (selectedPosition > posters.size())) {
            selectedPosition = 0;
        }
        container.removeAllViews();
        // The scroll view becomes focusable only for a non-empty list; a null or empty list leaves
        // it unchanged.
        if (posterList != null && posterList.size() > 0) {
            if (horizontalScrollView != null) {
                horizontalScrollView.setFocusable(true);
            }
        }
        // The null test in the loop condition makes a null list build no cards.
        for (int i = 0; posterList != null && i < posterList.size(); i++) {
            container.addView(this.createItemView(i));
        }
        container.invalidate();
	}

    public int getCount() {
        if (posters != null) {
            return posters.size();
        }
        return 0;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Falls back to a new empty list when posters is null.
     */
    public List<PosterModel> getListPoster() {
		return posters != null ? posters : new ArrayList<PosterModel>();
	}

    public void setFocus(boolean focused) {
        this.focused = focused;
    }

    public void setHorizontalScrollView(HorizontalScrollView scrollView) {
        horizontalScrollView = scrollView;
    }

    /**
     * Rebuilds the card at `position` in place from the current posters entry; the position must
     * be a valid child index.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        container.removeViewAt(position);
        container.addView(this.createItemView(position), position);
        container.invalidate();

    }


}
