/*
 * Builds a horizontal row of movie tiles in a LinearLayout, each showing the poster, a
 * watch-progress bar, and a star for type 2 movies, and hands the clicked Movie to a
 * StreamCallBack. The row can grow in pages: appendMovies adds tiles after the existing ones, and
 * scrollEndListener fires when the last tile gains focus, so a caller can fetch more and append.
 * populateMovies replaces the list, and clear empties it and resets the position and notify state.
 * Focus events feed the listeners inherited from HorizontalListViewHolder, with focused and
 * needsDelegateNotify making the focus listener hear once on entry and once after exit.
 */
package com.quarotro.onebox.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.vod.util.ViewInflater;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalWatchingMannager extends HorizontalListViewHolder {

    private android.widget.HorizontalScrollView scrollView;
    /**
     * Starts empty so appendMovies works before any populateMovies call; populateMovies then swaps
     * in the caller's list, which later appends and clear modify directly.
     */
    List<Movie> movies = new ArrayList<Movie>();
    boolean focused = false;
    int currentPosition = 0;
    /**
     * True while the focus listener is owed an "entered" notice; clear and the delayed exit check
     * set it back to true.
     */
    boolean needsDelegateNotify = true;
    private Context context;
    private LinearLayout container;
    private int selectedPosition;
    /**
     * Receives the Movie of a clicked tile; fixed at construction.
     */
    final StreamCallBack callback;

    public HorizontalWatchingMannager(Context context, LinearLayout cotainer, StreamCallBack call) {
        this.context = context;
        this.container = cotainer;
        this.container.setFocusable(false);

        this.callback = call;
    }

    private void requestCurrentFocus() {
        String message = "currentPosition = " + currentPosition;
        MeLog.logVerbose();
        container.getChildAt(currentPosition).requestFocus();
    }

    private void requestFocusAt(int position) {
        String message = "currentPosition = " + currentPosition;
        MeLog.logVerbose();
        container.getChildAt(position).requestFocus();
    }

    /**
     * Empties the current list in place, so a list passed to populateMovies is cleared too, and
     * the next focus gain reports entry again.
     */
    public final void clear() {
        movies.clear();
        selectedPosition = 0;
        currentPosition = 0;
        needsDelegateNotify = true;
        container.removeAllViews();
    }

    /**
     * With 5 movies already shown and 3 appended, lastIndex is 5 and tiles 5, 6 and 7 are built;
     * addAll must come first because createItemView reads from movies.
     */
    public final void appendMovies(List<Movie> moreMovies) {
        if (movies == null) return;
        int lastIndex = movies.size();
        movies.addAll(moreMovies);
        for (int i = lastIndex; i < moreMovies.size() + lastIndex; i++) {
            container.addView(createItemView(i));
        }
    }

    /**
     * The list is kept by reference, not copied, and the whole row is rebuilt from it.
     */
    public final void populateMovies(List<Movie> movies) {
        this.movies = movies;
        this.selectedPosition = 0;
        if (selectedPosition < 0 || selectedPosition > this.movies.size()) {
            selectedPosition = 0;
        }
        container.removeAllViews();
        if (movies.size() > 0) {
            if (scrollView != null) {
                scrollView.setFocusable(true);
            }
            // The container becomes focusable only when there is at least one movie to show.
            if (container != null) {
                container.setFocusable(true);
            }
        }

        for (int i = 0; i < movies.size(); i++) {
            container.addView(createItemView(i));
        }
    }

    private View createItemView(final int position) {
        final Movie movie = movies.get(position);
        final View itemView = ViewInflater.inflate(context, R.layout.vod_view_item_me_movie);
        // Movies with a chapter get the episode label followed by the chapter number appended to
        // the name; others get an empty suffix.
        final String content = movie.hasChapter() ? context.getString(R.string.txt_episode) + movie.getChapterNumber() : "";
        final String displayName = movie.getName() + content;
        final ImageView posterView = (ImageView) itemView.findViewById(R.id.imageView);
        final TextView textView = (TextView) itemView.findViewById(R.id.textView);
        final ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.pb_percent);
        final View iv_premium_star = itemView.findViewById(R.id.iv_premium_star);
        // The star shows only for movies whose type is 2 and is removed from layout otherwise.
        iv_premium_star.setVisibility(movies.get(position).getType() == 2 ? View.VISIBLE : View.GONE);
        textView.setSelected(true);
        String path = movies.get(position).getPoster();
        ImageLoader.getInstance().displayImage(path, posterView,
                LoaderConfig.getLoaderVerticalConfig());
        progressBar.setVisibility(View.VISIBLE);

        // Integer percent watched: position 45 of duration 90 gives 50; a zero or negative
        // duration gives 0 rather than dividing by it.
        int percent = movie.getDuration() > 0 ? movie.getWatchPosition() * 100 / movie.getDuration() : 0;
        progressBar.setProgress(percent);


        itemView.setFocusable(true);
        itemView.setFocusableInTouchMode(true);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Playback is left to the callback owner; this row only reports which movie was
                // picked.
                callback.onMovieSelected(movie);

            }

        });
        itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(final View view, boolean hasFocus) {

                final TextView textView = (TextView) view.findViewById(R.id.textView);
                if (hasFocus) {
                    focused = true;
                    // The title is only shown if the item is still focused after the delay
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The title is set and shown only if the tile still has focus when the
                            // runnable runs.
                            if (view.isFocused()) {
                                textView.setVisibility(View.VISIBLE);
                                textView.setText(displayName);
                            }
                        }
                    }, 300);
                    if (null != itemSelectedListener) {
                        currentPosition = position;
                        itemSelectedListener.onItemSelected2(HorizontalWatchingMannager.this, itemView, position);
                    }
                    if (null != scrollEndListener) {
                        // Fires each time the last tile gains focus, so repeated visits to the end
                        // can request more than once.
                        if (position == movies.size() - 1) {
                            scrollEndListener.onScrollEnd(HorizontalWatchingMannager.this);
                        }
                    }

                    if (null != focusChangeListener) {
                        if (needsDelegateNotify) {
                            // Cleared before notifying, so tile-to-tile moves inside the row do
                            // not repeat the "entered" notice.
                            needsDelegateNotify = false;

                            focusChangeListener.onFocusChanged(HorizontalWatchingMannager.this, focused);
                        }
                    }
                } else {
                    focused = false;
                    textView.setVisibility(View.INVISIBLE);
                    // If another tile gains focus within focusDelay, focused is true again and
                    // nothing is reported; otherwise the listener gets false and the flag is
                    // re-armed.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (null != focusChangeListener) {
                                if (focused == false) {
                                    needsDelegateNotify = true;
                                    focusChangeListener.onFocusChanged(HorizontalWatchingMannager.this, focused);
                                }
                            }
                        }
                    }, focusDelay);
                }
            }
        });
        return itemView;
    }


    public int getCurrentPosition() {
        return currentPosition;
    }

    public List<Movie> getmMovies() {
        return movies;
    }


    public void setHorizontalScrollView(android.widget.HorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }


    /**
     * Rebuilds only the tile at position and inserts it at the same child index, which must
     * already exist.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        container.removeViewAt(position);
        container.addView(createItemView(position), position);
        container.invalidate();
    }

    /**
     * Implemented by the row's owner to act on the movie chosen by a click.
     */
    public interface StreamCallBack {
        public void onMovieSelected(Movie m);
    }

}
