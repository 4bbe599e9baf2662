/*
 * Supplies the pages of a ViewPager from the activity's moviePages, each page being a five-column
 * GridView of posters bound through PosterGridAdapter. Building a page wires listeners that move a
 * shared FocusView frame over the selected poster, fade in its title after a short delay, load the
 * movie's cover into the activity's blurred background, and open MovieDetailActivity on click. The
 * focus state lives on the activity (movieFocusView, listFocusView, selectedItemText,
 * isFocusReset, keyPressCount). The grid and the activity's listView hand focus and the highlight
 * back and forth through those fields.
 */
package com.quarotro.onebox.movie.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.quarotro.onebox.adapter.movie.PosterGridAdapter;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.onebox.model.movie.ViewHolderPosterGridMovie;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.List;

import org.ztv.karaoke.helper.base.Logger;

final class CategoryPagerAdapter extends PagerAdapter {
    /**
     * Owning activity; the adapter reads moviePages and both reads and writes its focus fields, so
     * those fields are shared with the activity's own list handling.
     */
    final CategoryActivity activity;

    private CategoryPagerAdapter(CategoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Package-visible entry point that delegates to the private constructor.
     */
    CategoryPagerAdapter(CategoryActivity activity, byte ignored) {
        this(activity);
    }

    /**
     * Detaches a page from the ViewPager; any exception from the cast or the removal is printed
     * and swallowed, so paging carries on.
     */
    public final void destroyItem(View viewPager, int position, Object obj) {
        try {
            ((ViewPager) viewPager).removeView((GridView) obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final int getCount() {
        // One page per entry in moviePages, so an empty list yields no pages; changing that list
        // needs the usual PagerAdapter change notification.
        return this.activity.moviePages.size();
    }

    /**
     * Builds the page at position: inflates the grid layout, binds that page's movie sublist,
     * attaches the listeners below, then adds the inflated root to the container and returns it as
     * the key that isViewFromObject matches.
     */
    public final Object instantiateItem(final ViewGroup container, final int position) {
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
        View view = ((LayoutInflater) container.getContext().getSystemService("layout_inflater")).inflate(R.layout.vod_item_gridview_viewpager, null);
        final GridView gridView = (GridView) view.findViewById(R.id.gv_storage_movie);
        List<Movie> linearLayout = (List) this.activity.moviePages.get(position);
        PosterGridAdapter movieGmaeAdapter = new PosterGridAdapter(container.getContext(), linearLayout);
        gridView.setNumColumns(5);
        // The grid starts unfocusable and only becomes focusable 1000 ms later through the posted
        // runnable, so a newly created page cannot take focus in that window.
        gridView.setFocusable(false);
        gridView.setAdapter(movieGmaeAdapter);
        gridView.postDelayed(new Runnable() {
            public final void run() {
                gridView.setFocusable(true);
            }
        }, 1000);
        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public final void onItemSelected(AdapterView<?> adapterView, final View view, final int index, long j) {
                // While the activity flags a focus reset, any grid selection posts a request that
                // moves focus back to listView and skips all highlight work.
                if (activity.isFocusReset) {
                    activity.listView.post(new Runnable() {
                        public final void run() {
                            activity.listView.requestFocus();
                        }
                    });
                    return;
                }

                // Hides the previous poster's title, whose view holder is kept in the grid's tag
                // further down.
                if (((ViewHolderPosterGridMovie) gridView.getTag()) != null) {
                    ((ViewHolderPosterGridMovie) gridView.getTag()).title.setVisibility(View.INVISIBLE);
                }

                // getChildAt indexes the grid's current child views; a null result sends control
                // to the branch that positions the frame from the selected view alone.
                ViewGroup viewGroup = (ViewGroup) adapterView.getChildAt(index);

                if (viewGroup != null) {
                    View viewGroup2 = viewGroup.getChildAt(0);

                    if (viewGroup2 != null) {
                        // The frame is created lazily at the cell's position and sized 8 px larger
                        // than the cover in each dimension, e.g. a 150x220 cover gives a 158x228
                        // frame.
                        if (activity.movieFocusView == null) {
                            MeLog.logWarning();

                            activity.movieFocusView = new FocusView(container.getContext(), activity.gridContainer);
                            activity.movieFocusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
                            activity.movieFocusView.setMargin(24, 0, 0, 0);
                            activity.movieFocusView.setStartCoordinate(viewGroup.getX(), viewGroup.getY());
                            activity.movieFocusView.setLayoutParams(viewGroup2.getWidth() + 8, viewGroup2.getHeight() + 8);
                        }

                        MeLog.logWarning();

                        // A keyPressCount of exactly 2 picks animateWithoutCheck over animateTo;
                        // both move the frame to the selected view with the cover's width and
                        // height.
                        if (activity.keyPressCount == 2) {
                            activity.movieFocusView.animateWithoutCheck(position, view.getX(), view.getY(), viewGroup2.getWidth(), viewGroup2.getHeight(), viewGroup2.getWidth(), viewGroup2.getHeight());
                        } else {
                            activity.movieFocusView.animateTo(position, view.getX(), view.getY(), viewGroup2.getWidth(), viewGroup2.getHeight(), viewGroup2.getWidth(), viewGroup2.getHeight());
                        }
                    } else {
                        MeLog.logWarning();
                    }
                } else {
                    // Without a child cell the frame is built from the selected view itself and
                    // animated with zero sizes.
                    if (activity.movieFocusView == null) {
                        activity.movieFocusView = new FocusView(container.getContext(), activity.gridContainer);
                        activity.movieFocusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
                        activity.movieFocusView.setMargin(24, 0, 0, 0);
                        activity.movieFocusView.setStartCoordinate(view.getX(), view.getY());
                        activity.movieFocusView.setLayoutParams(view.getWidth() + 8, view.getHeight() + 8);
                    }

                    activity.movieFocusView.animateTo(position, view.getX(), view.getY(), 0, 0, 0, 0);
                    MeLog.logWarning();
                }

                // Assumes every selected view carries a ViewHolderPosterGridMovie tag; storing it
                // on the grid lets the next selection or focus loss hide this title.
                final TextView textView = ((ViewHolderPosterGridMovie) view.getTag()).title;

                gridView.setTag((ViewHolderPosterGridMovie) view.getTag());
                // After 300 ms the title fades in over 1000 ms, but only if the grid's selection
                // is still index, so scrolling quickly past posters reveals only the last one's
                // title.
                textView.postDelayed(new Runnable() {
                    public final void run() {
                        if (index == gridView.getSelectedItemPosition()) {
                            textView.setVisibility(View.VISIBLE);

                            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                            alphaAnimation.setDuration(1000);
                            alphaAnimation.setInterpolator(new DecelerateInterpolator());
                            textView.startAnimation(alphaAnimation);
                        }
                    }
                }, 300);
                // index is a position within this page's sublist, so it selects the movie whose
                // cover becomes the blurred background.
                activity.loadBackground(activity.blurBackground, ((Movie) ((List<Movie>) activity.moviePages.get(position)).get(index)).getCover());
            }

            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        gridView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public final void onFocusChange(View view, boolean isFocus) {
                Logger.d("CONCRETE", "GridView onFocusChange");

                // Under a focus reset, focus goes back to a refocusable listView whether the grid
                // gained or lost focus.
                if (activity.isFocusReset) {
                    activity.listView.post(new Runnable() {
                        public final void run() {
                            activity.listView.setFocusable(true);
                            activity.listView.requestFocus();
                        }
                    });
                } else {
                    // On gaining focus the list's frame is reset and dropped, and the text of the
                    // list's selected row is painted with green_ztv.
                    if (isFocus) {
                        if (activity.listFocusView != null) {
                            activity.listFocusView.reset();
                            activity.listFocusView = null;
                        }

                        int selected = activity.listView.getSelectedItemPosition();
                        ViewGroup viewGroup = (ViewGroup) activity.listView.getChildAt(selected);

                        if (viewGroup != null && viewGroup.getChildCount() != 0) {
                            activity.selectedItemText = (TextView) viewGroup.getChildAt(0);
                            activity.selectedItemText.setBackgroundColor(activity.getResources().getColor(R.color.green_ztv));

                            // Puts the frame back on the grid's current selection; the cell is
                            // looked up with getChildAt, so nothing happens when no child exists
                            // at that index.
                            final int itemSelected = gridView.getSelectedItemPosition();
                            ViewGroup viewGroupPoster = (ViewGroup) gridView.getChildAt(itemSelected);

                            if (viewGroupPoster != null && viewGroupPoster.getChildCount() != 0) {
                                View viewGroupPosterCover = viewGroupPoster.getChildAt(0);
                                final TextView tvTitlePoster = (TextView) viewGroupPoster.getChildAt(1);

                                String posters = "X: " + viewGroupPoster.getX() + " Y: " + viewGroupPoster.getY();

                                MeLog.logDebug();

                                // After 300 ms the title is shown, with no fade, if the selection
                                // has not moved in the meantime.
                                tvTitlePoster.postDelayed(new Runnable() {
                                    public final void run() {
                                        if (itemSelected == gridView.getSelectedItemPosition()) {
                                            tvTitlePoster.setVisibility(View.VISIBLE);

                                            tvTitlePoster.setMaxWidth(100);
                                        }
                                    }
                                }, 300);

                                // With keyPressCount 2 or no cover view, the delayed title is the
                                // only effect of gaining focus.
                                if (activity.keyPressCount == 2 || viewGroupPosterCover == null) {
                                    return;
                                }

                                Log.e("Move FOCUS", itemSelected + "");

                                if (activity.movieFocusView == null) {
                                    Log.e("Move FOCUS", itemSelected + "mFocusViewGridView == null");

                                    activity.movieFocusView = new FocusView(container.getContext(), activity.gridContainer);
                                    activity.movieFocusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
                                    activity.movieFocusView.setMargin(24, 0, 0, 0);
                                    activity.movieFocusView.setStartCoordinate(viewGroupPoster.getX(), viewGroupPoster.getY());
                                    activity.movieFocusView.setLayoutParams(viewGroupPosterCover.getWidth() + 8, viewGroupPosterCover.getHeight() + 8);
                                }

                                // Re-applies the current selection before the frame is moved with
                                // animateWithoutCheck.
                                gridView.setSelection(itemSelected);
                                activity.movieFocusView.animateWithoutCheck(itemSelected, viewGroupPoster.getX(), viewGroupPoster.getY(), viewGroupPosterCover.getWidth(), viewGroupPosterCover.getHeight(), viewGroupPosterCover.getWidth(), viewGroupPosterCover.getHeight());
                            }
                        }
                    } else if (activity.movieFocusView != null) {
                        // On losing focus with a frame present, the last shown title is hidden and
                        // the frame is reset and cleared, so the next selection or focus gain
                        // creates a new one.
                        if (((ViewHolderPosterGridMovie) gridView.getTag()) != null) {
                            ((ViewHolderPosterGridMovie) gridView.getTag()).title.setVisibility(View.INVISIBLE);
                        }

                        activity.movieFocusView.reset();
                        activity.movieFocusView = null;
                    }
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // i is an adapter position within this page, so it indexes the page's sublist
                // directly; the Movie travels to MovieDetailActivity as the "movie" extra.
                Movie movie = (Movie) ((List<Movie>) activity.moviePages.get(position)).get(i);

                Intent intent = new Intent(container.getContext(), MovieDetailActivity.class);
                intent.putExtra("movie", movie);
                activity.startActivity(intent);
            }
        });

        ((ViewPager) container).addView(view);
        return view;
    }

    public final boolean isViewFromObject(View view, Object obj) {
        // A page matches its key only when both are the same inflated root view.
        return view == ((View) obj);
    }

    /**
     * Takes no action when the ViewPager marks a page as primary.
     */
    public final void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {

    }
}
