/*
 * Shows a movie's Meta entries in a left-hand list and posters of related movies in a grid, with
 * FocusView frames that animate to the focused row or cell. onCreate reads the "movie" extra,
 * creates both adapters, binds the list and grid, then starts a GetMovieMeta request. Selecting or
 * clicking a list row resets page to 1 and posts a MovieRelationLoadRunnable after DELAY_MS.
 * Related-movie results come back through onPostExecuteSuper, which clears the grid on page 1 and
 * appends otherwise. Clicking a poster opens MovieDetailActivity and finishes this screen.
 */
package com.quarotro.onebox.movie.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarotro.onebox.adapter.movie.PosterGridAdapter;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.widget.CenterToast;
import com.quarotro.onebox.impl.ContinueLoadListener;
import com.quarotro.onebox.impl.EndlessScrollListener;
import com.quarotro.onebox.model.movie.Meta;
import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.onebox.model.movie.ViewHolderPosterGridMovie;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.NoInternetDelegate;
import com.quarotro.onebox.rest.task.movie.GetMovieMeta;
import com.quarotro.onebox.rest.task.movie.GetMovieRelateTask;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

import org.ztv.karaoke.helper.Logger;

public class MovieRelationActivity extends BaseMovieActivity implements
        View.OnFocusChangeListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener,
        ContinueLoadListener, RestClientTask.NoInternetDelegate {
    /**
     * Milliseconds each posted load waits before it runs; moving quickly through several rows
     * queues one runnable per row, each carrying its own position.
     */
    private final static int DELAY_MS = 1500;

    ListView listView;
    private GridView gridView;
    private FrameLayout listContainer, gridContainer;
    private FocusView listFocusView, gridFocusView;
    private TextView titleView, totalItemsView;
    private PosterGridAdapter posterAdapter;
    private MovieRelationActivity$CrewAdapter crewAdapter;
    GetMovieRelateTask relateTask;
    private GetMovieMeta metaTask;
    private ProgressBar progressBar;

    private Movie movie;

    /**
     * The same instance is handed to crewAdapter, and list positions index straight into it, so
     * list row n shows and loads metas.get(n).
     */
    private List<Meta> metas = new ArrayList<Meta>();
    List<Integer> titlePositions = new ArrayList<Integer>();
    /**
     * Whether pressing UP on the first list item finishes the activity
     */
    private boolean backArmed = true;
    /**
     * to detect whether position has changed
     */
    private int selectedPosition = -1;

    /** For load more */
    int page = 1;
    /**
     * Cleared only when a poster is clicked, so finish skips the slide-down transition when
     * handing over to the detail screen.
     */
    private boolean finishWithAnimation = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vod_activity_movie_relation);
        // Order matters: loadMeta reads movie.getId(), so the extra must be read first, and
        // initLists binds the adapters that initViews creates.
        readMovieExtra();
        initViews();
        initLists();
        loadMeta();
    }

    private void readMovieExtra() {
        // If the intent carries no "movie" extra, this stays null and loadMeta fails on
        // movie.getId().
        movie = (Movie) getIntent().getSerializableExtra("movie");
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        totalItemsView = (TextView) findViewById(R.id.tv_total_items);
        listContainer = (FrameLayout) findViewById(R.id.fl_parent_listview);
        gridContainer = (FrameLayout) findViewById(R.id.fl_parent_gridview);
        // Created here because initListView and initGridView bind them to the list and the grid.
        posterAdapter = new PosterGridAdapter(this, new ArrayList<Movie>());
        crewAdapter = new MovieRelationActivity$CrewAdapter(this, metas);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    private void initLists() {
        initListView();
        initGridView();
    }

    private void initListView() {
        // Runs from initLists and again each time the list loses focus. Each run finds the view
        // again, reattaches all three listeners and sets the adapter anew.
        listView = (ListView) findViewById(R.id.listview);

        listView.setOnItemSelectedListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnFocusChangeListener(this);

        if (posterAdapter != null)
            listView.setAdapter(crewAdapter);
    }

    private void initGridView() {
        gridView = (GridView) findViewById(R.id.gv_items);

        gridView.setOnItemSelectedListener(this);
        gridView.setOnItemClickListener(this);
        gridView.setOnFocusChangeListener(this);
        gridView.setOnScrollListener(new EndlessScrollListener(this));

        gridView.setAdapter(posterAdapter);
    }

    private void loadMeta() {
        // A request that is still pending or running is not duplicated; a new task is created only
        // when none exists yet or the last one has finished.
        if (metaTask == null
                || metaTask.getStatus() == AsyncTask.Status.FINISHED) {
            metaTask = new GetMovieMeta(MovieRelationActivity.this,
                    movie.getId());
            metaTask.addDefaultParam("npp");
            metaTask.addDefaultParam("page");
            // This activity is both delegates, so the progress bar is shown before the request and
            // hidden when its result arrives.
            metaTask.setOnPreExecuteDelegate(MovieRelationActivity.this);
            metaTask.setOnPostExecuteSuperDelegate(MovieRelationActivity.this);
            metaTask.execute();
        }
    }

    @Override
    public void onNoInternet() {
        AlertDialog.Builder build = null;
        // When this activity is hosted inside a parent activity, the dialog is built on the
        // parent's context; otherwise it is built on this one.
        if (this.getParent() != null) {
            build = new AlertDialog.Builder(getParent());
        } else {
            build = new AlertDialog.Builder(this);
        }
        build.setIcon(android.R.drawable.ic_dialog_alert);
        build.setMessage(getString(R.string.nonetwork));
        build.setPositiveButton(getString(R.string.setting),
                new MovieRelationWifiSettingsListener(this));
        build.setNegativeButton(getString(R.string.quit),
                new MovieRelationQuitListener(this));
        AlertDialog alert = build.create();
        alert.show();
    }

    @Override
    public void loadNextPage(int page) {
        // The page argument is not used; the field page tracks progress instead. A row must have
        // been selected or clicked first, since selectedPosition starts at -1.
        String message = "Load More | page = " + this.page;
        MeLog.logObject();
        loadRelatedDelayed(selectedPosition, metas.get(selectedPosition), true);
    }

    /**
     * Run {@link GetMovieRelateTask} after a short delay
     *
     * @param position
     *            to detect selected item is being scrolled fast or slow
     * @param meta
     *            {@link GetMovieRelateTask} parameter
     * @param force
     *            run the task even if the selection has moved
     */
    private void loadRelatedDelayed(final int position, final Meta meta,
                                    final boolean force) {
        // The runnable runs on the UI thread after DELAY_MS. Earlier posts are not removed, so
        // each selection change leaves its own runnable queued.
        listView.postDelayed(new MovieRelationLoadRunnable(this, position, force, meta), DELAY_MS);
    }

    /** {@link RestClientTask}'s delegate */
    @Override
    public void onPreExecute2(RestClientTask task) {
        // Shows the bar for any task that names this activity as its pre-execute delegate, such as
        // the meta task in loadMeta.
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    /** {@link RestClientTask}'s delegate */
    @Override
    public void onPostExecuteSuper(RestClientTask task, Object result) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        if (result == null) {
            Logger.e(getClass(), "SOMETHING WRONG!");
        } else if (task instanceof GetMovieRelateTask) {
            String message = "result = " + result;
            MeLog.logObject();
            // Unchecked cast: a GetMovieRelateTask result is expected to be a List of Movie.
            List<Movie> movies = (List<Movie>) result;
            // page 1 marks a fresh query, because row selection, row click and grid focus loss all
            // reset it. Example: selecting a row returns 20 movies, so the grid is cleared, filled
            // with 20 and page becomes 2. A following page of 20 is appended and page becomes 3,
            // while an empty page leaves page unchanged.
            if (page == 1) {
                posterAdapter.clearMovies();
            }
            posterAdapter.addMovies(movies);
            if (movies.size() > 0) {
                page++;
            }
            // The total is the adapter's running count across all loaded pages, not the size of
            // this page.
            totalItemsView.setText(String.format(
                    getString(R.string.txt_total_items),
                    posterAdapter.getCount()));
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (finishWithAnimation)
            overridePendingTransition(R.anim.vod_slide_down_in,
                    R.anim.vod_slide_down_out);
    }

    @Override
    public void onBackPressed() {
        // Back goes through CenterToast with the logout message rather than finishing directly.
        CenterToast.toastOrExit(this, getString(R.string.logout_app_message));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When the list loses focus, its frame is dropped and the list is rebound. The grid
        // creates its frame once when it gains focus; when it loses focus, it drops the frame,
        // resets page to 1 and rebinds.
        if (v.equals(listView)) {
            String message = "Listview hasFocus = " + hasFocus;
            MeLog.logInfo();
            if (!hasFocus) {
                if (listFocusView != null) {
                    listFocusView.reset();
                    listFocusView = null;
                }
                initListView();
            }
        }
        if (v.equals(gridView)) {
            if (hasFocus) {
                if (gridFocusView == null) {
                    gridFocusView = new FocusView(this, gridContainer);
                    gridFocusView.setStartCoordinate(0.0F, 0.0F);
                    gridFocusView.setMargin(22, 0, 0, 0);
                    gridFocusView.setLayoutParams(gridView.getSelectedView().getWidth(),
                            gridView.getSelectedView().getHeight());
                }
            } else {
                if (gridFocusView != null) {
                    gridFocusView.reset();
                    gridFocusView = null;
                }
                // With page back at 1, the next related result replaces the grid content instead
                // of appending to it.
                page = 1;
                initGridView();

            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> view) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        if (parent.equals(listView)) {
            // Row 0 neither changes the title nor triggers a load.
            if (position == 0) {
                // crew line
            } else {
                // Any row other than 1 disarms backArmed. Example: moving up from row 3 to row 1
                // leaves it false, so the first UP released on row 1 only re-arms it and the next
                // one finishes.
                if (position != 1) {
                    backArmed = false;
                }
                titleView.setText(metas.get(position).getName());
                if (listFocusView == null) {
                    listFocusView = new FocusView(this, listContainer);
                    listFocusView.setBackgroundResource(R.drawable.list_focus_left);
                }
                if (listFocusView != null) {
                    listFocusView.animateTo(position, view.getX(), view.getY(),
                            view.getWidth(), view.getHeight(), view.getWidth(),
                            view.getHeight());
                }
                Meta meta = metas.get(position);
                page = 1;
                // Here force is false, whereas a click passes true; selectedPosition is taken from
                // the list's current selection.
                selectedPosition = listView.getSelectedItemPosition();
                loadRelatedDelayed(position, meta, false);
            }
        } else if (parent.equals(gridView)) {
            // Only animates while the grid owns a frame, which onFocusChange creates when the grid
            // gains focus.
            if (gridFocusView != null) {
                TextView tv = ((ViewHolderPosterGridMovie) view.getTag()).title;
                // hide the title briefly while the focus moves
                tv.setVisibility(View.INVISIBLE);
                tv.postDelayed(new MovieRelationTitleShowRunnable(this, tv), 300);

                int width = 0, height = 0;
                // getChildAt indexes the visible children, so the first visible position is taken
                // off. If nothing is there, the frame animates with width and height 0.
                ViewGroup item = (ViewGroup) parent.getChildAt(position - parent.getFirstVisiblePosition());
                // Example: with first visible position 8 and position 11, child 3 is fetched. Its
                // first child, a FrameLayout, supplies the last two size arguments, while the
                // selected view supplies the others.
                if (item != null) {
                    MeLog.logWarning();
                    FrameLayout img = (FrameLayout) item.getChildAt(0);
                    width = img.getWidth();
                    height = img.getHeight();
                }

                MeLog.logWarning();
                gridFocusView.animateTo(position, view.getX(), view.getY(),
                        view.getWidth(), view.getHeight(), width, height);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.equals(listView)) {
            // Row 0 and the row already held in selectedPosition return early, so no reload is
            // queued for them.
            if (position == 0) {
                return;
            } else if (selectedPosition == position) {
                // Selecting the same item
                return;
            }
            if (position != 1) {
                backArmed = false;
            }
            titleView.setText(metas.get(position).getName());
            if (listFocusView == null) {
                listFocusView = new FocusView(this, listContainer);
                listFocusView.setBackgroundResource(R.drawable.list_focus_left);
            }
            if (listFocusView != null) {
                MeLog.logObject();
                listFocusView.animateTo(position, view.getX(), view.getY(),
                        view.getWidth(), view.getHeight(), view.getWidth(),
                        view.getHeight());
            }
            Meta meta = metas.get(position);
            page = 1;
            selectedPosition = position;
            loadRelatedDelayed(position, meta, true);
        }
        if (parent.equals(gridView)) {
            // The chosen poster goes to MovieDetailActivity under the same "movie" key this screen
            // reads. The activity then reports RESULT_OK and finishes without the slide-down
            // animation.
            Movie movie_ = posterAdapter.getMovie(position);
            Intent intent = new Intent(getApplicationContext(),
                    MovieDetailActivity.class);
            intent.putExtra("movie", movie_);
            startActivity(intent);
            finishWithAnimation = false;
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Log focus coordinate
            int[] location = new int[2];
            // getCurrentFocus is dereferenced directly, so this relies on some view holding focus
            // when UP is released.
            getCurrentFocus().getLocationOnScreen(location);
            String message = "(x:y) = (" + location[0] + ":" + location[1] + ")";
            MeLog.logObject();

            // Finish activity when press UP at first item of listview
            if (listView.isFocused() && listView.getSelectedItemPosition() == 1) {
                // Finishing needs backArmed. If it was cleared, this release only re-arms it, so a
                // second UP on row 1 exits.
                if (backArmed) {
                    MeLog.logObject();
                    finish();
                } else {
                    backArmed = true;
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

}
