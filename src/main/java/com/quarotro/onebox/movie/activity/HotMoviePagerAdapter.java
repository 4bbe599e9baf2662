/*
 * Supplies ViewPager pages from HotMovieActivity's moviePages, each a GridView of posters bound
 * through PosterGridAdapter. For each page it wires listeners that move the activity's shared
 * focusView frame onto the selected poster using the activity's fixed itemWidth and itemHeight.
 * The same listeners fade in the selected title, set the blurred background from the movie's
 * cover, and open MovieDetailActivity on click. Grid cells are found by subtracting
 * getFirstVisiblePosition from the adapter position, and the grid of the page built last is stored
 * as the ViewPager's tag.
 */
package com.quarotro.onebox.movie.activity;

import android.content.Intent;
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

import com.quarotro.onebox.adapter.movie.PosterGridAdapter;
import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.onebox.model.movie.ViewHolderPosterGridMovie;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.List;

import org.ztv.karaoke.helper.base.Logger;

final class HotMoviePagerAdapter extends PagerAdapter {
    /**
     * Owning activity; supplies moviePages, flParent, the item size and the shared focusView that
     * the listeners create and reset.
     */
    final HotMovieActivity activity;

    private HotMoviePagerAdapter(HotMovieActivity activity) {
        this.activity = activity;
    }

    /**
     * Package-visible entry point that delegates to the private constructor.
     */
    HotMoviePagerAdapter(HotMovieActivity activity, byte ignored) {
        this(activity);
    }

    /**
     * Detaches a page from the ViewPager, printing and swallowing any exception from the cast or
     * the removal.
     */
    public final void destroyItem(View viewPager, int position, Object obj) {
        try {
            ((ViewPager) viewPager).removeView((GridView) obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final int getCount() {
        // One page per entry in moviePages; an empty list yields no pages.
        return this.activity.moviePages.size();
    }

    public final Object instantiateItem(final ViewGroup container, final int position) {
        View view = ((LayoutInflater) container.getContext().getSystemService("layout_inflater")).inflate(R.layout.vod_item_gridview_viewpager, null);
        final GridView gridView = (GridView) view.findViewById(R.id.gv_storage_movie);
        List<Movie> linearLayout = (List) this.activity.moviePages.get(position);
        PosterGridAdapter movieGmaeAdapter = new PosterGridAdapter(container.getContext(), linearLayout);

        // The grid stays unfocusable for the first 1000 ms after the page is built, then the
        // posted runnable makes it focusable.
        gridView.setFocusable(false);
        gridView.setAdapter(movieGmaeAdapter);
        gridView.postDelayed(new Runnable() {
            public final void run() {
                gridView.setFocusable(true);
            }
        }, 1000);
        gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public final void onItemSelected(AdapterView<?> adapterView, View view, final int index, long j) {
                // Converts the adapter position to a child index: with first visible position 10
                // and index 13, the cell is child 3.
                int positionSub = index - gridView.getFirstVisiblePosition();

                Logger.e("setOnItemSelectedListener GridView | positionSub = " + index + " | trueSelected = " + positionSub);

                if (((ViewHolderPosterGridMovie) gridView.getTag()) != null) {
                    ((ViewHolderPosterGridMovie) gridView.getTag()).title.setVisibility(View.INVISIBLE);
                }

                ViewGroup viewGroup = (ViewGroup) adapterView.getChildAt(positionSub);

                // Only a present, non-empty cell updates the frame, title and background.
                if (viewGroup != null && viewGroup.getChildCount() != 0) {

                    // The frame is created lazily with margins 26 and 4; in both listeners its
                    // size comes from the activity's itemWidth and itemHeight, not from the cell.
                    if (activity.focusView == null) {
                        activity.focusView = new FocusView(container.getContext(), activity.flParent);
                        activity.focusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
                        activity.focusView.setMargin(26, 4, 0, 0);
                    }

                    activity.focusView.animateTo(index, view.getX(), view.getY(), activity.itemWidth, activity.itemHeight, activity.itemWidth, activity.itemHeight);

                    ViewHolderPosterGridMovie viewHolder = (ViewHolderPosterGridMovie) view.getTag();

                    final TextView textView = viewHolder.title;

                    gridView.setTag(viewHolder);
                    // After 300 ms the title fades in over 1000 ms, only if index is still the
                    // grid's selection.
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
                    // index is a position within this page's sublist, so it picks the movie whose
                    // cover becomes the blurred background.
                    activity.setBackground(activity.blurBackground, ((Movie) ((List<Movie>) activity.moviePages.get(position)).get(index)).getCover());
                }
            }

            public final void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        gridView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public final void onFocusChange(View view, boolean isFocus) {
                long currentTimeMillis = System.currentTimeMillis();

                if (isFocus) {
                    // Gaining focus first makes sure a frame exists; it is replaced below once the
                    // cover view is found.
                    if (activity.focusView == null) {
                        activity.focusView = new FocusView(container.getContext(), activity.flParent);
                        activity.focusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
                        activity.focusView.setMargin(26, 4, 0, 0);
                    }

                    int itemSelected = gridView.getSelectedItemPosition();

                    // Same adapter-to-child conversion as in onItemSelected.
                    ViewGroup viewGroup = (ViewGroup) gridView.getChildAt(itemSelected - gridView.getFirstVisiblePosition());

                    if (viewGroup != null && viewGroup.getChildCount() != 0) {
                        View viewGroupPosterCover = viewGroup.getChildAt(0);

                        String poster = "onFocusChange GridView | selected: " + itemSelected + " FistVisible: " + gridView.getFirstVisiblePosition() + " ChildNumb: " + viewGroup.getChildCount();
                        Logger.e(poster);

                        poster = "X: " + viewGroup.getX() + " Y: " + viewGroup.getY();
                        Logger.e(poster);

                        if (viewGroupPosterCover != null) {
                            // A new FocusView replaces the current one, starting at the cell's
                            // coordinates before it is animated onto that cell.
                            activity.focusView = new FocusView(container.getContext(), activity.flParent);
                            activity.focusView.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
                            activity.focusView.setMargin(26, 4, 0, 0);
                            activity.focusView.setStartCoordinate(viewGroup.getX(), viewGroup.getY());

                            gridView.setSelection(itemSelected);

                            activity.focusView.animateTo(itemSelected, viewGroup.getX(), viewGroup.getY(), activity.itemWidth, activity.itemHeight, activity.itemWidth, activity.itemHeight);
                        }

                        // The background follows the selected movie even when the cell has no
                        // cover view.
                        activity.setBackground(activity.blurBackground, ((Movie) ((List<Movie>) activity.moviePages.get(position)).get(itemSelected)).getCover());
                    }
                } else if (activity.focusView != null) {
                    // On losing focus the last shown title is hidden, and the frame is reset and
                    // cleared for the next focus gain.
                    if (((ViewHolderPosterGridMovie) gridView.getTag()) != null) {
                        ((ViewHolderPosterGridMovie) gridView.getTag()).title.setVisibility(View.INVISIBLE);
                    }

                    activity.focusView.reset();
                    activity.focusView = null;
                }
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // i indexes this page's sublist; the chosen Movie is sent to MovieDetailActivity
                // as the "movie" extra.
                Movie movie = (Movie) ((List<Movie>) activity.moviePages.get(position)).get(i);

                Intent intent = new Intent(container.getContext(), MovieDetailActivity.class);
                intent.putExtra("movie", movie);
                activity.startActivity(intent);
            }
        });

        ((ViewPager) container).addView(view);

        Logger.d("CONCRETE", "ViewPager| position = " + position);

        // Each instantiation overwrites this tag, so it holds the grid of the page built last,
        // which need not be the page on screen when neighbouring pages are built ahead.
        activity.viewPager.setTag(gridView);
        return view;
    }

    public final boolean isViewFromObject(View view, Object obj) {
        // A page matches its key only when both are the same inflated root view.
        return view == ((View) obj);
    }
}
