/*
 * Shows a grid of hot movies loaded page by page, 21 per request, fetching the next page when the
 * adapter asks for more. Only one page request runs at a time. The page number lives on the last
 * task and moves forward only when a page comes back non-empty. Selecting a cell moves a floating
 * focus frame to it, hides the cell's title until the frame animation ends and loads the movie's
 * cover as the background.
 */
package com.quarotro.onebox.fragment.movie;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarotro.onebox.adapter.movie.PosterGridAdapter;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.fragment.BaseFragment;
import com.quarotro.onebox.impl.LoadMoreListener;
import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.onebox.model.movie.ViewHolderPosterGridMovie;
import com.quarotro.onebox.movie.activity.MovieDetailActivity;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.parser.MovieParser;
import com.quarotro.onebox.rest.task.movie.GetHotMovieTask;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.ztv.onebox.help.SetBackgroudTask;

public class UpcomingFragment extends BaseFragment implements View.OnFocusChangeListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, LoadMoreListener, RestClientTask.NoInternetDelegate {

    private GridView gridView;
    private FrameLayout contentContainer;
    private PosterGridAdapter adapter;
    private FocusView focusView;
    private SetBackgroudTask backgroundTask;
    private ImageView blurBackground;

    /**
     * Requests cancellation of a still-running background load before starting the new one, so a
     * fast run of selections does not leave loads going for cells already passed.
     */
    private void setBackground(ImageView score, String url) {
        if (backgroundTask != null && backgroundTask.getStatus() != AsyncTask.Status.FINISHED) {
            backgroundTask.cancel(true);
        }
        backgroundTask = new SetBackgroudTask(score, url);
        backgroundTask.execute();
    }

    /**
     * Last page request; its page value is the page the next request asks for.
     */
    private GetHotMovieTask hotMovieTask;

    /**
     * Does nothing while a request is running, so repeated load-more calls during a fetch send no
     * duplicate request. The new task copies the page from the old one: after page 1 returns
     * movies, the page becomes 2 and the next call asks for page 2. An empty page leaves the
     * number unchanged, so that page is asked for again.
     */
    private void loadHotMovies() {
        if (hotMovieTask == null || hotMovieTask.getStatus() == AsyncTask.Status.FINISHED) {
            int page = hotMovieTask == null ? 1 : hotMovieTask.getPage();
            hotMovieTask = new GetHotMovieTask(getActivity());
            hotMovieTask.setPage(page);
            hotMovieTask.setNpp(21);
            hotMovieTask.setOnPreExecuteDelegate(this);
            hotMovieTask.setOnPostExecuteDelegate(this);
            hotMovieTask.execute();
        }
    }

    @Override
    public void onNoInternet() {

    }

    @Override
    public void onLoadMore(BaseAdapter adapter) {
        // Ignores load-more calls from any other adapter.
        if (adapter.equals(this.adapter))
            loadHotMovies();
    }

    /**
     * Unlike onPostExecute2, this does not call the superclass method.
     */
    @Override
    public void onPreExecute2(RestClientTask task) {
        setProgressVisible(true);
    }

    @Override
    public void onPostExecute2(RestClientTask task, JSONObject json) {
        super.onPostExecute2(task, json);
        setProgressVisible(false);
        MovieParser parser = new MovieParser(json);
        // An error response only hides the progress bar; the list and the page number stay as they
        // were.
        if (!parser.isErrorResponse()) {
            if (task instanceof GetHotMovieTask) {
                List<Movie> list = parser.parseMovies();
                if (list.size() > 0) {
                    hotMovieTask.setPage(hotMovieTask.getPage() + 1);
                }
                adapter.addMovies(list);
                // Moves focus into the grid after each page, which lets onFocusChange place the
                // frame if the grid did not have focus yet.
                gridView.requestFocus();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new PosterGridAdapter(getActivity(), new ArrayList<Movie>());
        gridView.setAdapter(adapter);
        adapter.setLoadMoreListener(this);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemSelectedListener(this);
        gridView.setOnFocusChangeListener(this);
        // First load; with no previous task the request is for page 1.
        loadHotMovies();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.vod_activity_premium, null);
        contentContainer = (FrameLayout) view.findViewById(R.id.fl_parent);
        gridView = (GridView) view.findViewById(R.id.gv_storage_movie);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        blurBackground = (ImageView) view.findViewById(R.id.iv_blur_background);
        return view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Lose focus - remove the focus view
        if (!hasFocus && focusView != null) {
            focusView.reset();
            focusView = null;
        } else if (v instanceof GridView) {
            if (focusView == null) {
                int selectedPos = gridView.getSelectedItemPosition();
                ViewGroup selectedContainer = (ViewGroup) gridView.getChildAt(selectedPos - gridView.getFirstVisiblePosition());
                if (selectedContainer != null && selectedContainer.getChildCount() != 0) {
                    View view1 = selectedContainer.getChildAt(0);
                    String selectionMessage = "selected: " + selectedPos + " FistVisible: " + gridView.getFirstVisiblePosition() + " ChildNumb: " + selectedContainer.getChildCount();
                    MeLog.logDebug();
                    String positionMessage = "X: " + selectedContainer.getX() + " Y: " + selectedContainer.getY();
                    MeLog.logDebug();
                    if (view1 != null) {
                        focusView = new FocusView(getActivity(), contentContainer);
                        focusView.setBackgroundResource(R.drawable.vod_bg_grid_focused);
                        // Left margin of 22, the same one onItemSelected uses.
                        focusView.setMargin(22, 0, 0, 0);
                        focusView.setStartCoordinate(selectedContainer.getX(), selectedContainer.getY());
                        focusView.setLayoutParams(view1.getWidth(), view1.getHeight());

                        gridView.setSelection(selectedPos);
                        focusView.animateTo(selectedPos, selectedContainer.getX(), selectedContainer.getY(), view1.getWidth(), view1.getHeight(), view1.getWidth(), view1.getHeight());
                    }
                }
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.equals(gridView)) {
            Movie movie = adapter.getMovie(position);
            Intent intent = new Intent(getActivity(), MovieDetailActivity.class);
            intent.putExtra("movie", movie);
            startActivity(intent);
        }
    }

    /**
     * Shows a title again when its message fires. msg.obj is the TextView hidden in
     * onItemSelected, and msg.what is only logged.
     */
    Handler delayHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            int position = msg.what;
            TextView title = (TextView) msg.obj;
            title.setVisibility(View.VISIBLE);
            String logMessage = "Visible Text : position = " + position;
            MeLog.logVerbose();
        }
    };

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Selection changes while the grid is unfocused move no frame and change no background.
        if (gridView.hasFocus()) {
            ViewGroup selectedContainer = (ViewGroup) parent.getChildAt(position - gridView.getFirstVisiblePosition());
            if (selectedContainer != null && selectedContainer.getChildCount() != 0) {
                View view1 = selectedContainer.getChildAt(0);
                if (focusView == null) {
                    focusView = new FocusView(getActivity(), contentContainer);
                    focusView.setBackgroundResource(R.drawable.vod_bg_grid_focused);
                    focusView.setMargin(22, 0, 0, 0);
                }
                // X and Y come from the selected cell, width and height from its first child.
                focusView.animateTo(position, view.getX(), view.getY(), view1.getWidth(), view1.getHeight(), view1.getWidth(), view1.getHeight());
                TextView title = ((ViewHolderPosterGridMovie) view.getTag()).title;
                Message msg = new Message();
                msg.what = position;
                msg.obj = title;
                // The title stays hidden for the frame's animation duration, then delayHandler
                // reveals it.
                title.setVisibility(View.INVISIBLE);
                delayHandler.sendMessageDelayed(msg, focusView.getmDuration());
                setBackground(blurBackground, adapter.movies.get(position).getCover());
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
