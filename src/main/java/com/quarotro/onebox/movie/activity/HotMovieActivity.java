/*
 * Shows hot movies as a paged grid. onCreate binds the views and starts one GetHotMovieTask for
 * 108 items. The task reports back through onPreExecute2 and onPostExecuteSuper, which toggle the
 * progress bar and cut the result into pages of 12 movies in moviePages. Only then are the pager
 * adapter and circle indicator attached. setBackground keeps one background-image task alive at a
 * time, and finish cancels an unfinished hot-movie task before the activity closes.
 */
package com.quarotro.onebox.movie.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.widget.CenterToast;
import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.NoInternetDelegate;
import com.quarotro.onebox.rest.task.movie.GetHotMovieTask;
import com.quarotro.onebox.widget.CirclePageIndicator;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

import org.ztv.karaoke.helper.Logger;
import org.ztv.onebox.help.SetBackgroudTask;

public class HotMovieActivity extends BaseMovieActivity implements NoInternetDelegate {
    ViewPager viewPager;
    FrameLayout flParent;
    ImageView blurBackground;
    ProgressBar progressBar;
    FocusView focusView;
    SetBackgroudTask backgroundTask;
    /**
     * Each non-empty GetHotMovieTask result appends its pages here. The entries are List.subList
     * views backed by that result list, not copies.
     */
    List<List<Movie>> moviePages = new ArrayList<List<Movie>>();
    int itemWidth = 160;
    int itemHeight = 245;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            int position = msg.what;
            TextView tv = (TextView) msg.obj;
            tv.setVisibility(View.VISIBLE);
            String message = "Visible Text : position = " + position;
            MeLog.logVerbose();
        }
    };
    private CirclePageIndicator pageIndicator;
    private GetHotMovieTask hotMovieTask;

    void setBackground(ImageView targetView, String url) {

        // A still-running earlier load is cancelled with interruption allowed, so quick repeated
        // calls leave only the newest load running.
        if (backgroundTask != null && backgroundTask.getStatus() != AsyncTask.Status.FINISHED) {
            backgroundTask.cancel(true);
        }
        backgroundTask = new SetBackgroudTask(targetView, url);
        backgroundTask.execute();
    }

    private void initViews() {
        flParent = (FrameLayout) findViewById(R.id.fl_parent);
        blurBackground = (ImageView) findViewById(R.id.iv_blur_background);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
    }

    private void loadHotMovies() {
        // Starts a request only when none exists or the previous one has finished. While a task is
        // still running, the call does nothing.
        if (hotMovieTask == null || hotMovieTask.getStatus() == AsyncTask.Status.FINISHED) {
            // The first request uses page 1. Later ones carry over whatever page the finished task
            // holds.
            int page = hotMovieTask == null ? 1 : hotMovieTask.getPage();
            hotMovieTask = new GetHotMovieTask(this);
            hotMovieTask.setPage(page);
            // 108 items fill exactly nine pages of 12 in onPostExecuteSuper.
            hotMovieTask.setNpp(108);
            hotMovieTask.setOnPreExecuteDelegate(this);
            hotMovieTask.setOnPostExecuteSuperDelegate(this);
            hotMovieTask.execute();
        }

    }

    private void reloadHotMovies() {
        // Uses the same guard and request setup as loadHotMovies, so a reload during a running
        // request is ignored.
        if (hotMovieTask == null || hotMovieTask.getStatus() == AsyncTask.Status.FINISHED) {
            int page = hotMovieTask == null ? 1 : hotMovieTask.getPage();
            hotMovieTask = new GetHotMovieTask(this);
            hotMovieTask.setPage(page);
            hotMovieTask.setNpp(108);
            hotMovieTask.setOnPreExecuteDelegate(this);
            hotMovieTask.setOnPostExecuteSuperDelegate(this);
            hotMovieTask.execute();
        }

    }

    @Override
    public final void onNoInternet() {
        // View.post queues the hide on the UI thread, so this callback is safe to invoke from a
        // non-UI thread.
        progressBar.post(new Runnable() {
            @Override
            public final void run() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public final void onPreExecute2(RestClientTask task) {
        super.onPreExecute2(task);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPostExecuteSuper(RestClientTask task, Object result) {
        super.onPostExecuteSuper(task, result);
        progressBar.setVisibility(View.GONE);
        List<Movie> movies = (List<Movie>) result;
        // A null result is only logged; the progress bar is already hidden and moviePages stays as
        // it was.
        if (movies == null) {
            Logger.e(getClass(), "Something wrong on Parse Task!");
        } else {
            // Only a GetHotMovieTask result with at least one movie is paged.
            if (task instanceof GetHotMovieTask && movies.size() > 0) {
                // Split the result into pages of 12 movies
                int page = (movies.size()) / 12;
                // For 30 movies, page = 2 and remain = 6, giving sublists [0,12), [12,24) and then
                // [24,30).
                int remain = (movies.size()) % 12;
                for (int i = 0; i < page; i++) {
                    List<Movie> subPage = movies.subList(i * 12, 12 * i + 12);
                    moviePages.add(subPage);
                }
                if (remain != 0) {
                    List<Movie> subPage = movies.subList(page * 12, (page * 12 + remain));
                    moviePages.add(subPage);
                }
                // The adapter and indicator are set only after moviePages has been filled for this
                // result.
                viewPager.setAdapter(new HotMoviePagerAdapter(this, (byte) 0));
                pageIndicator.setViewPager(viewPager);
            }
        }

    }

    @Override
    public void finish() {

        // Cancels the request before closing so that its callbacks do not run against a finished
        // activity.
        if (hotMovieTask != null && hotMovieTask.getStatus() != AsyncTask.Status.FINISHED) {
            hotMovieTask.shutdownAndCancel();
        }

        super.finish();

    }

    @Override
    public void onBackPressed() {
        // Back is routed to CenterToast instead of the default finish.
        CenterToast.toastOrExit(this, getString(R.string.logout_app_message));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vod_activity_premium);
        initViews();
        loadHotMovies();
    }


}
