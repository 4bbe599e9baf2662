/*
 * Builds one ViewPager page for each entry of the category activity's clipPages, and each page is
 * a grid of posters. Selecting a poster moves an orange FocusView frame, fades in a subtitle and
 * switches the blurred background. The pages read and write state owned by the activity (idle,
 * keyPressCount, focusReturned, gridFocusView, listFocusView, selectedLabel) so that the grid and
 * the category list stay in step. While idle is set, any focus or selection in the grid is handed
 * back to listView. lastFocusTime is shared by all pages of one adapter and decides when a shown
 * subtitle is hidden.
 */
package com.quarotro.onebox.mclip.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.adapter.mclip.PosterGridAdapter;
import com.quarotro.onebox.model.mclip.MClip;
import com.quarotro.onebox.model.mclip.ViewHolderPosterGrid;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import org.ztv.karaoke.helper.base.Logger;

import java.util.List;

final class CategoryGridPagerAdapter extends PagerAdapter {

    final CategoryMClipActivity activity;
    /**
     * Time in ms of the latest selection or focus change on any page, checked by each delayed
     * hide. Example: focus at 0 ms and again at 2000 ms. The first check runs at 5300 and sees
     * 5300 elapsed, so it hides the subtitle shown at 0 ms. The second check runs at 7300 and also
     * sees 5300, so it hides the newer one. A new event in between would have stopped both.
     */
    long lastFocusTime = 0;

    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        final View itemLayout;
        // The page is inflated without a parent and is attached to the pager only at the end of
        // this method. The same view is returned as the page key.
        itemLayout = ((LayoutInflater) container.getContext().getSystemService("layout_inflater")).inflate(R.layout.mclip_layout_cat_gridview_viewpager, null);
        final GridView gridView = (GridView) itemLayout.findViewById(R.id.gv_storage_movie);
        // Each page's grid adapter gets the clip list at this page index, so the selection, click
        // and background lookups all index clipPages the same way.
        PosterGridAdapter adapter = new PosterGridAdapter(container.getContext(), activity.clipPages.get(position));
        // The grid starts unfocusable and becomes focusable 1000 ms later, so a freshly built page
        // cannot take focus during that window.
        gridView.setFocusable(false);
        gridView.setAdapter(adapter);
        gridView.postDelayed(new Runnable() {
            public void run() {
                gridView.setFocusable(true);
            }
        }, 1000);
        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, final int itemPosition, long id) {
                // The time is stamped before the idle check, so even a selection that is handed
                // back to the list pushes back any pending subtitle hide.
                CategoryGridPagerAdapter.this.lastFocusTime = System.currentTimeMillis();
                // While the activity is idle the grid does not react to the selection. The posted
                // request moves focus to the category list after the current event finishes.
                if (activity.idle) {
                    activity.listView.post(new Runnable() {
                        public void run() {
                            activity.listView.requestFocus();
                        }
                    });
                    return;
                }
                // The grid's tag holds the holder of the last subtitle shown. Hiding that subtitle
                // first keeps only one subtitle visible per page.
                if (((ViewHolderPosterGrid) gridView.getTag()) != null) {
                    ((ViewHolderPosterGrid) gridView.getTag()).subtitleView.setVisibility(View.INVISIBLE);
                }
                // getChildAt takes an index among the visible children, so the first visible
                // position is subtracted. With item 9 selected and item 4 first visible, child 5
                // is the cell.
                ViewGroup viewGroup = (ViewGroup) parent.getChildAt(itemPosition - parent.getFirstVisiblePosition());
                // A cell that is off screen or not yet laid out gives null or an empty group. In
                // that case neither the frame nor the subtitle changes.
                if (viewGroup == null || viewGroup.getChildCount() == 0) {
                    return;
                }
                if (viewGroup != null) {
                    // The frame is created lazily at the size and position of the first selected
                    // cell. Losing grid focus resets it and drops it.
                    if (activity.gridFocusView == null) {
                        activity.gridFocusView = new FocusView(container.getContext(), activity.gridContainer);
                        activity.gridFocusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
                        activity.gridFocusView.setStartCoordinate(viewGroup.getX(), viewGroup.getY());
                        activity.gridFocusView.setLayoutParams(activity.itemImageWidth, viewGroup.getHeight());
                    }
                    // When keyPressCount is 2 the frame animates without the check and takes the
                    // cell's full width as its last width. Otherwise animateTo uses itemImageWidth
                    // for both widths.
                    if (activity.keyPressCount == 2) {
                        activity.gridFocusView.animateWithoutCheck(position, viewGroup.getX(), viewGroup.getY(), activity.itemImageWidth, viewGroup.getHeight(), viewGroup.getWidth(), viewGroup.getHeight());
                    } else {
                        activity.gridFocusView.animateTo(position, viewGroup.getX(), viewGroup.getY(), activity.itemImageWidth, viewGroup.getHeight(), activity.itemImageWidth, viewGroup.getHeight());
                    }
                }
                // The selected cell's holder becomes the grid's tag, so the next selection or a
                // focus loss can hide this subtitle.
                ViewHolderPosterGrid viewHolder = (ViewHolderPosterGrid) view.getTag();
                gridView.setTag(viewHolder);
                final TextView label = viewHolder.subtitleView;
                gridView.setTag(viewHolder);
                // After 300 ms the subtitle fades in over 1000 ms, but only if this item is still
                // selected. Scrolling quickly past cells therefore shows no subtitles.
                label.postDelayed(new Runnable() {
                    public void run() {
                        if (itemPosition == gridView.getSelectedItemPosition()) {
                            label.setVisibility(View.VISIBLE);
                            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                            alphaAnimation.setDuration(1000);
                            alphaAnimation.setInterpolator(new DecelerateInterpolator());
                            label.startAnimation(alphaAnimation);
                        }
                    }
                }, 300);
                // After 5300 ms the subtitle fades out, unless another selection or focus change
                // happened within that time.
                label.postDelayed(new Runnable() {
                    public void run() {
                        if (System.currentTimeMillis() - CategoryGridPagerAdapter.this.lastFocusTime >= 5300) {
                            label.setVisibility(View.INVISIBLE);
                            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                            alphaAnimation.setDuration(1000);
                            alphaAnimation.setInterpolator(new DecelerateInterpolator());
                            label.startAnimation(alphaAnimation);
                        }
                    }
                }, 5300);
                // The blurred background switches to the selected clip's cover, found by this
                // page's index and the item's index.
                CategoryMClipActivity.setBackground(activity, activity.blurBackground, ((MClip) ((List) activity.clipPages.get(position)).get(itemPosition)).getCover());
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        final GridView gridView2 = gridView;
        gridView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                CategoryGridPagerAdapter.this.lastFocusTime = System.currentTimeMillis();
                Logger.d("CONCRETE", "mGridView onFocusChange");
                if (hasFocus) {
                    if (activity.idle) {
                        activity.listView.post(new Runnable() {
                            public void run() {
                                activity.listView.requestFocus();
                            }
                        });
                        return;
                    }
                    // When the grid gains focus it takes the highlight from the list. The list's
                    // focus frame is reset and dropped, and the label of the list's selected row
                    // is painted green.
                    if (activity.listFocusView != null) {
                        activity.listFocusView.reset();
                        activity.listFocusView = null;
                    }
                    ViewGroup viewGroup = (ViewGroup) activity.listView.getChildAt(activity.listView.getSelectedItemPosition() - activity.listView.getFirstVisiblePosition());
                    if (viewGroup == null || viewGroup.getChildCount() == 0) {
                        return;
                    }
                    // Child 0 of the selected list row is taken as its label and kept on the
                    // activity.
                    activity.selectedLabel = (TextView) viewGroup.getChildAt(0);
                    activity.selectedLabel.setBackgroundColor(activity.getResources().getColor(R.color.green_ztv));
                    int selectedItemPosition = gridView2.getSelectedItemPosition();
                    Logger.d("CONCRETE", "GridView selectedItemPosition = " + selectedItemPosition);
                    // The grid's frame and subtitle are set up only when the selection is 0 or 3
                    // or the activity's focusReturned flag is set. For other positions this
                    // listener stops here, after marking the list row.
                    if (selectedItemPosition != 0 && selectedItemPosition != 3 && !activity.focusReturned) {
                        return;
                    }
                    ViewGroup viewGroup2 = (ViewGroup) gridView2.getChildAt(selectedItemPosition - gridView2.getFirstVisiblePosition());
                    if (viewGroup2 == null || viewGroup2.getChildCount() == 0) {
                        return;
                    }
                    // The subtitle is the second child of the cell's first child. A fresh holder
                    // wrapping it is stored as the grid's tag so a later focus loss can hide it.
                    final TextView subtitleView = (TextView) ((ViewGroup) viewGroup2.getChildAt(0)).getChildAt(1);
                    ViewHolderPosterGrid viewHolder = new ViewHolderPosterGrid();
                    viewHolder.subtitleView = subtitleView;
                    gridView2.setTag(viewHolder);
                    if (subtitleView == null) {
                        return;
                    }
                    subtitleView.setVisibility(View.INVISIBLE);
                    // Unlike the selection path, this fade-in runs without checking that the item
                    // is still selected.
                    subtitleView.postDelayed(new Runnable() {
                        public void run() {
                            subtitleView.setVisibility(View.VISIBLE);
                            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                            alphaAnimation.setDuration(1000);
                            alphaAnimation.setInterpolator(new DecelerateInterpolator());
                            subtitleView.startAnimation(alphaAnimation);
                        }
                    }, 300);
                    subtitleView.postDelayed(new Runnable() {
                        public void run() {
                            if (System.currentTimeMillis() - CategoryGridPagerAdapter.this.lastFocusTime >= 5300) {
                                subtitleView.setVisibility(View.INVISIBLE);
                                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                                alphaAnimation.setDuration(1000);
                                alphaAnimation.setInterpolator(new DecelerateInterpolator());
                                subtitleView.startAnimation(alphaAnimation);
                            }
                        }
                    }, 5300);
                    String selectedInfo = "selected: " + selectedItemPosition + " FistVisible: " + gridView2.getFirstVisiblePosition() + " ChildNumb: " + viewGroup2.getChildCount();
                    MeLog.logDebug();
                    String positionInfo = "X: " + viewGroup2.getX() + " Y: " + viewGroup2.getY();
                    MeLog.logDebug();
                    // Unless keyPressCount is 2, a new frame replaces any earlier one and starts
                    // at the selected cell. The selection is set again before the unchecked
                    // animation, so the frame and the selection agree.
                    if (activity.keyPressCount != 2) {
                        activity.gridFocusView = new FocusView(container.getContext(), activity.gridContainer);
                        activity.gridFocusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
                        activity.gridFocusView.setStartCoordinate(viewGroup2.getX(), viewGroup2.getY());
                        activity.gridFocusView.setLayoutParams(activity.itemImageWidth, viewGroup2.getHeight());
                        gridView2.setSelection(selectedItemPosition);
                        activity.gridFocusView.animateWithoutCheck(selectedItemPosition, viewGroup2.getX(), viewGroup2.getY(), activity.itemImageWidth, viewGroup2.getHeight(), activity.itemImageWidth, viewGroup2.getHeight());
                    }
                    return;
                }
                // On focus loss the current subtitle is hidden and the grid frame is reset and
                // dropped. The next focus or selection then builds a new frame.
                Logger.d("CONCRETE", "GridView out of focus");
                if (((ViewHolderPosterGrid) gridView2.getTag()) != null) {
                    ((ViewHolderPosterGrid) gridView2.getTag()).subtitleView.setVisibility(View.INVISIBLE);
                }
                if (activity.gridFocusView != null) {
                    activity.gridFocusView.reset();
                    activity.gridFocusView = null;
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int gridIndex, long id) {
                // The clicked clip is found with the page index captured when this page was built,
                // and the activity then requests its stream.
                CategoryMClipActivity.startStream(activity, ((MClip) ((List) activity.clipPages.get(position)).get(gridIndex)));
            }
        });
        ((ViewPager) container).addView(itemLayout);
        return itemLayout;
    }

    private CategoryGridPagerAdapter(CategoryMClipActivity categoryMClipActivity) {
        this.activity = categoryMClipActivity;
    }

    private static CategoryMClipActivity getActivity(CategoryGridPagerAdapter dest) {
        return dest.activity;
    }

    /**
     * The byte argument is ignored, and construction goes through the private constructor.
     */
    CategoryGridPagerAdapter(CategoryMClipActivity categoryMClipActivity, byte unused) {
        this(categoryMClipActivity);
    }

    @Override
    public final void destroyItem(View container, int position, Object object) {
        // An exception during removal is printed and swallowed, so it does not escape to the
        // pager.
        try {
            ((ViewPager) container).removeView((GridView) object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getCount() {
        // There is one page for each inner list in clipPages.
        return activity.clipPages.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the page view itself, so an identity
        // comparison is enough.
        return view == ((View) object);
    }
}
