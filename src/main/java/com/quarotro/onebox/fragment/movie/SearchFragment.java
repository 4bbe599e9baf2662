/*
 * Drives a movie search screen. Keystrokes from the on-screen keyboard are debounced through a
 * Handler, and a search request goes out only when the text is still unchanged after the delay and
 * has at least three characters. The first request replaces the result list; later pages, pulled
 * in by endless scrolling, are appended using the stored keyword. A floating focus frame follows
 * the selected row, and that row's cover is loaded into the blurred background. The handler and
 * adapter are rebuilt in each onStart, and a debounced search still waiting at onStop is queued
 * again on the next start.
 */
package com.quarotro.onebox.fragment.movie;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.onebox.adapter.movie.MovieListAdapter;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.fragment.BaseFragment;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.impl.ContinueLoadListener;
import com.quarotro.onebox.impl.EndlessScrollListener;
import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.onebox.movie.activity.MovieDetailActivity;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.parser.MovieParser;
import com.quarotro.onebox.rest.task.movie.ListVODTask;
import com.quarotro.onebox.service.movie.LogTrackingManager;
import com.quarotro.onebox.widget.BetterKeyboard;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class SearchFragment extends BaseFragment implements View.OnFocusChangeListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, ContinueLoadListener, RestClientTask.NoInternetDelegate, BetterKeyboard.OnKeyboardListener {
    /**
     * Debounce delay bounds in milliseconds: each typed character shortens the wait by delayStep,
     * from maxDelay down to minDelay.
     */
    private static final long maxDelay = 2500;
    private static final long minDelay = 1000;
    private static final long delayStep = 500;
    private ListView listView;
    private FrameLayout listContainer;
    private TextView resultText;
    BetterKeyboard keyboard;
    private Handler delayHandler;
    /**
     * Set in onStop when the delayed search for the current input had not fired yet, so that
     * onStart can queue it again.
     */
    private boolean searchPending;
    /**
     * Keyword of the last search actually started; page loads from scrolling reuse it rather than
     * the live keyboard text.
     */
    private String searchKeyword = "";
    private MovieListAdapter adapter;
    private FocusView focusView;
    private ImageView blurBackground;

    /**
     * Appends page 0 for the stored searchKeyword, and only when the keyboard holds text other
     * than whitespace.
     */
    private void searchIfInputPresent() {
        if (keyboard.getInputContent().trim().length() > 0) {
            loadNextPage(0);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        resultText.setVisibility(View.GONE);
        keyboard.setOnKeyboardListener(this);
        keyboard.setDoneButtonHidden(false);
        resultText.setText(String.format(getString(R.string.result), 0));
        // A fresh empty adapter on every start, so results from before a stop are not kept in the
        // list.
        adapter = new MovieListAdapter(getActivity(), new ArrayList<Movie>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new EndlessScrollListener(this));
        listView.setOnItemSelectedListener(this);
        listView.setOnFocusChangeListener(this);

        // Each message carries the hash of the text it was posted for. A message whose hash no
        // longer matches the keyboard text is stale and is dropped, so only the message from the
        // last keystroke can start a search. Text shorter than three characters never searches.
        delayHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String content = keyboard.getInputContent();
                if (content.hashCode() == msg.what && content.length() >= 3) {
                    startSearch(content);
                } else {
                    int length = content.length();
                }
            }
        };
        // The old handler's messages were removed in onStop, so the pending search is posted again
        // here with a new delay.
        if (searchPending) {
            searchPending = false;
            onInputChanged(keyboard.getInputContent());
        }
    }

    @Override
    public void onStop() {
        // Checked before the messages are removed, because afterwards hasMessages would always be
        // false.
        searchPending = delayHandler != null && delayHandler.hasMessages(keyboard.getInputContent().hashCode());
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        super.onStop();
    }

    /**
     * Called by the endless-scroll listener for further pages, 15 items each. needReplace false
     * makes onPostExecute2 append instead of replace.
     */
    @Override
    public void loadNextPage(int page) {
        ListVODTask task = new ListVODTask(getActivity(), "search");
        task.setName(searchKeyword.toLowerCase(Locale.US));
        task.setNpp(15);
        task.setPage(page);
        task.setNeedReplace(false);
        task.setOnPostExecuteDelegate(this);
        task.setOnPreExecuteDelegate(this);
        task.execute();
    }

    @Override
    public void onNoInternet() {
    }

    @Override
    public void onDonePressed() {
    }

    @Override
    public void onInputChanged(String input) {
        // The hash becomes the message id that handleMessage compares against the current text.
        int what = input.hashCode();
        Message msg = new Message();
        msg.what = what;
        msg.obj = input.toString();
        // longer input waits less before searching, but never less than minDelay
        long maxDelaylText = Math.max(minDelay, maxDelay - (input.length() - 1) * delayStep);
        // Before the first onStart there is no handler, and the input is not queued.
        if (delayHandler != null) {
            delayHandler.sendMessageDelayed(msg, maxDelaylText);
        }
    }

    /**
     * Starts a new query at page 1 and stores it as searchKeyword so later page loads continue the
     * same query. The result replaces the list, and the query is reported to the tracking manager.
     */
    public void startSearch(String input) {
        ListVODTask task = new ListVODTask(getActivity(), "search");
        searchKeyword = input;
        task.setName(input.toLowerCase(Locale.US));
        task.setNeedReplace(true);
        task.setPage(1);
        task.setNpp(15);
        task.setOnPostExecuteDelegate(this);
        task.setOnPreExecuteDelegate(this);
        task.execute();
        LogTrackingManager.getInstance().trackQueryEvent(getActivity(), input);
    }

    @Override
    public void onPreExecute2(RestClientTask task) {
        super.onPreExecute2(task);
    }

    /**
     * Whether results are replaced or appended depends on which method built the task; the count
     * label is then refreshed from the adapter's total.
     */
    @Override
    public void onPostExecute2(RestClientTask task, JSONObject json) {
        super.onPostExecute2(task, json);
        MovieParser parser = new MovieParser(json);
        if (task instanceof ListVODTask) {
            if (task.isNeedReplace()) {
                adapter.setMovies(parser.parseMovies());
            } else {
                adapter.appendMovies(parser.parseMovies());
            }
            resultText.setText(String.format(getString(R.string.result), adapter.getCount()));
                /*forget the remembered focus position*/
            listView.setTag(R.string.last_position, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; view and progressBar are fields inherited from BaseFragment.
        view = inflater.inflate(R.layout.vod_activity_search, null);
        keyboard = (BetterKeyboard) view.findViewById(R.id.keyboard);
        listView = (ListView) view.findViewById(R.id.listView);
        listContainer = (FrameLayout) view.findViewById(R.id.fl_parent_listview);
        resultText = (TextView) view.findViewById(R.id.result);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        blurBackground = (ImageView) view.findViewById(R.id.iv_blur_background);
        return view;
    }

    /**
     * The focus frame exists only while the list has focus. On gain it is created at the
     * remembered row, or at the first visible child if none is remembered. On loss its row and
     * geometry are stored as view tags and the frame is discarded.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.equals(listView)) {
            if (hasFocus) {
                MeLog.logObject();
                if (focusView == null) {
                    // init focus for the first time.
                    int lastFocusPosition = 0;
                    // Off-screen start point and zero size, used when there is neither a
                    // remembered position nor a child view.
                    float Ox = -400;
                    float Oy = -400;
                    int width = 0;
                    int height = 0;
                    // All five tags are written together on focus loss, so when last_position is
                    // present the other four are present too.
                    if (listView.getTag(R.string.last_position) != null) {
                        lastFocusPosition = (int) listView.getTag(R.string.last_position);
                        Ox = (float) listView.getTag(R.string.Ox);
                        Oy = (float) listView.getTag(R.string.Oy);
                        width = (int) listView.getTag(R.string.width);
                        height = (int) listView.getTag(R.string.height);
                    } else {
                        View firstView = listView.getChildAt(0);
                        if (firstView != null) {
                            Ox = firstView.getX();
                            Oy = firstView.getY();
                            width = firstView.getWidth();
                            height = firstView.getHeight();
                        }
                    }
                    String logMessage = "lastFocusPosition = " + lastFocusPosition;
                    MeLog.logWarning();
                    focusView = new FocusView(getActivity(), listContainer);
                    focusView.setBackgroundResource(R.drawable.vod_bg_grid_focused);
                    focusView.animateTo(lastFocusPosition, Ox, Oy, width, height, width, height);
                    // Shows the cover of the focused row in the blurred background.
                    ImageLoader.getInstance().displayImage(adapter.movies.get(lastFocusPosition).getCover(), this.blurBackground, LoaderConfig.getLoaderVerticalConfig());
                }
            } else {
                // Saved so the next focus gain restarts the frame where it left off.
                if (focusView != null) {
                    // lose focus.
                    listView.setTag(R.string.last_position, focusView.getLastPositonView());
                    listView.setTag(R.string.Ox, focusView.getFromX());
                    listView.setTag(R.string.Oy, focusView.getFromY());
                    listView.setTag(R.string.width, focusView.getWidthView());
                    listView.setTag(R.string.height, focusView.getHeightView());

                    focusView.reset();
                    focusView = null;
                }
            }
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Movie movie = (Movie) parent.getItemAtPosition(position);
        Intent intent = new Intent(getActivity(), MovieDetailActivity.class);
        intent.putExtra("movie", movie);
        startActivity(intent);
    }

    /**
     * Moves the existing frame to the newly selected row and swaps the background cover. While
     * there is no frame, that is while the list is unfocused, nothing moves.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String logMessage = "position = " + position;
        MeLog.logObject();
        if (parent.equals(listView)) {
            if (focusView != null) {
                MeLog.logObject();
                focusView.animateTo(position, view.getX(), view.getY(), view.getWidth(), view.getHeight(), view.getWidth(), view.getHeight());
                ImageLoader.getInstance().displayImage(adapter.movies.get(position).getCover(), this.blurBackground, LoaderConfig.getLoaderVerticalConfig());
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
