/*
 * Fills a horizontal LinearLayout with one focusable poster view per movie and turns clicks and
 * focus changes into listener calls. Clicking a poster opens MovieDetailActivity with that Movie.
 * Gaining focus shows the title after a short delay, records the previous and current positions,
 * reports the selection, and reports the end of the row when focus moves right onto the last
 * poster. Row-level focus changes go to focusChangeListener through the notifyPending and focused
 * flags, so moving between posters of the same row does not report the row losing focus. The
 * listener fields and focusDelay are inherited from HorizontalListViewHolder.
 */
package com.quarotro.onebox.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.onebox.movie.activity.MovieDetailActivity;
import com.quarotro.vod.util.ViewInflater;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalFilmPosterManager extends HorizontalListViewHolder {

    public Context context;
    private LinearLayout container;
    List<Movie> movies = new ArrayList<Movie>();

    boolean focused=false;

    /**
     * 上次位置
     */
    int previousPosition=0;
    /**
     * 当前位置
     */
    int currentPosition=0;

    boolean notifyPending=true;



    /**
     * 选中位置
     */
    private int selectedPosition;
    private android.widget.HorizontalScrollView horizontalScrollView;

    public void setHorizontalScrollView(android.widget.HorizontalScrollView horizontalScrollView) {
        this.horizontalScrollView = horizontalScrollView;
    }

    public HorizontalFilmPosterManager(Context context, LinearLayout container) {
        this.context = context;
        this.container = container;
        // The row itself does not take focus; focus goes to the poster views, each made focusable
        // in createPosterView.
        this.container.setFocusable(false);
    }
    
    private void requestFocusAt(int position){
    	String message = "currentPosition = " + currentPosition;
    	MeLog.a();
    	container.getChildAt(position).requestFocus();
    }

    public final void requestCurrentFocus(){
        String message = "currentPosition = " + currentPosition;
        MeLog.a();
        // Expects a child to exist at currentPosition, so the row must hold movies.
        container.getChildAt(currentPosition).requestFocus();
    }

    public final void setMovies(List<Movie> movies) {
        // The caller's list is kept, not copied. reset later clears that same list, and the click
        // and focus handlers index into it.
        this.movies = movies;
        this.selectedPosition = 0;
        this.focused=false;

        this.previousPosition=0;
        this.currentPosition=0;

        this.notifyPending=true;

        if (selectedPosition < 0 || selectedPosition > this.movies.size()) {
        	selectedPosition = 0;
        }

        container.removeAllViews();

        if (movies.size() > 0){
            if (horizontalScrollView != null)
                horizontalScrollView.setFocusable(true);

        }

        for (int i=0;i<movies.size();i++){
            container.addView(createPosterView(i));
        }
    }
    
    public final void reset() {
     	movies.clear();
     	selectedPosition = 0;

        currentPosition = 0;

        notifyPending=true;

        container.removeAllViews();
    }

    private void appendMovies(List<Movie> movies) {
    	Movie movie = null;
    	int currentCount = this.movies.size();
    	for (int i = 0; i < movies.size(); i++) {
    		movie = movies.get(i);
    		this.movies.add(movie);
    	}
    	// Only the newly added indices get views. Example: 10 existing plus 5 appended creates
    	// views 10 to 14.
    	for (int i = currentCount; i < this.movies.size(); i++) {
    		this.container.addView(createPosterView(i));
    	}
    }

    /**
     * 创建海报视图
     * @param position
     * @return
     */
    private View createPosterView(final int position) {
        final View view = ViewInflater.inflate(context, R.layout.vod_view_posterhoz_item);
        final ImageView imgView = (ImageView) view.findViewById(R.id.imageView);
        final TextView textView = (TextView) view.findViewById(R.id.textView);
        textView.setSelected(true);

        ImageLoader.getInstance().displayImage(movies.get(position).getPoster(), imgView, LoaderConfig.getLoaderVerticalConfig());
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // position is fixed when the view is made, so the list must still hold that index
                // when the poster is clicked.
                Movie movie = movies.get(position);
                Intent intent = new Intent(context, MovieDetailActivity.class);
                intent.putExtra("movie", movie);
                context.startActivity(intent);

                if (itemClickedListener != null) {
                    itemClickedListener.onItemClicked(HorizontalFilmPosterManager.this, position);
                }
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public final void onFocusChange(final View v, boolean hasFocus) {
                final TextView tv = (TextView) v.findViewById(R.id.textView);
                if(hasFocus){
                    focused = true;
                    // The title appears only if the poster still has focus 300 ms later, so
                    // posters passed over quickly never show it.
                    v.postDelayed(new Runnable() {
                        public final void run() {
                            if (v.isFocused()) {
                                tv.setVisibility(View.VISIBLE);
                                tv.setText(movies.get(position).getName());
                            }
                        }
                    }, 300);

                    if ( itemSelectedListener != null ){
                        // Positions advance only while a selection listener is set, and the
                        // end-of-row check below reads them.
                        previousPosition=currentPosition;
                        currentPosition=position;

                        HorizontalFilmPosterManager.this.itemSelectedListener.onItemSelected2(HorizontalFilmPosterManager.this, view, position);
                    }

                    if ( scrollEndListener != null ){
                        // 向右移动到最后一项
                        if ( position>previousPosition && position == movies.size()-1 ) {
                            // Fires only for a rightward move onto the last poster. Example: with
                            // 8 movies, moving from 6 to 7 fires, but regaining focus on 7 after
                            // already being there does not.
                            HorizontalListViewHolder.OnScrollEndListenerDelegate onScrollEndListenerDelegate = HorizontalFilmPosterManager.this.scrollEndListener;
                            onScrollEndListenerDelegate.onScrollEnd(HorizontalFilmPosterManager.this);
                        }
                    }


                    if(focusChangeListener != null){
                        // Only the first focus gain after the row lost focus is reported.
                        // notifyPending starts true and is set again by the delayed loss check
                        // below.
                        if(notifyPending){

                            notifyPending=false;
                            focusChangeListener.onFocusChanged(HorizontalFilmPosterManager.this, focused);
                        }
                    }
                } else {
                    focused = false;
                    tv.setVisibility(View.INVISIBLE);
                    v.postDelayed(new Runnable() {
                        public final void run() {
                            // Reports a loss only if no poster of this row has regained focus
                            // within focusDelay. A move to a neighbouring poster sets focused back
                            // to true first, so nothing is reported.
                            if(focusChangeListener != null && !focused) {
                                notifyPending=true;
                                focusChangeListener.onFocusChanged(HorizontalFilmPosterManager.this, focused);
                            }
                        }
                    }, focusDelay);
                }
            }
        });
        return view;
    }


    private void clearMovies() {
    	if (movies != null)
    		this.movies.clear();
    }
    
    // 获取海报总个数
    public int getCount() {
        return movies != null ? movies.size() : 0;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Replacing the view at the same index gives the poster fresh listeners and a hidden
        // title.
        this.container.removeViewAt(position);
        this.container.addView(createPosterView(position), position);
        this.container.invalidate();
    }

    public List<Movie> getmMovies()
    {
        return movies;
    }

    public final boolean isFocused(){
        return focused;
    }

    public void setFocus(boolean focus){
        this.focused = focus;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }
}
