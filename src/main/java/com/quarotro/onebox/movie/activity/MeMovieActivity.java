/*
 * Shows the signed-in user's "watching" (resume) and favourite movie rows, each driven by a
 * horizontal list manager. setupLayout wires both managers' focus, selection and scroll-end
 * callbacks to this activity. If the "login_status" preference is true it loads both lists;
 * otherwise it hides them and shows the login button. Every REST task reports to onPreExecute2 and
 * onPostExecuteSuper, which branch on the task type. List results fill the rows, a
 * CheckListMovieResumeTask result decides whether the resume row is reloaded, and a
 * GetMovieInfoTask result chains into GetMovieStreamTask, whose stream URL opens
 * VideoPlayerActivity. onResume repeats the resume check and the favourites reload each time the
 * activity comes back.
 */
package com.quarotro.onebox.movie.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.widget.CenterToast;
import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.NoInternetDelegate;
import com.quarotro.onebox.rest.parser.MovieParser;
import com.quarotro.onebox.rest.task.movie.BuyMoviePayPerViewTask;
import com.quarotro.onebox.rest.task.movie.CheckListMovieResumeTask;
import com.quarotro.onebox.rest.task.movie.GetFavoriteMovieTask;
import com.quarotro.onebox.rest.task.movie.GetListMovieResumeTask;
import com.quarotro.onebox.rest.task.movie.GetMovieInfoTask;
import com.quarotro.onebox.rest.task.movie.GetMovieStreamTask;
import com.quarotro.onebox.widget.FocusView;
import com.quarotro.onebox.widget.HorizontalFilmPosterManager;
import com.quarotro.onebox.widget.HorizontalListViewHolder;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnFocusChangeListenerDelegate;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnItemSelectedListenerDelegate;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnScrollEndListenerDelegate;
import com.quarotro.onebox.widget.HorizontalWatchingMannager;
import com.quarotro.onebox.widget.HorizontalWatchingMannager.StreamCallBack;
import com.quarotro.onebox.widget.PayDialog;
import com.solmedor.stb.R;

import java.util.List;

import org.ztv.karaoke.helper.Logger;
import org.ztv.onebox.help.MToast;
import org.ztv.onebox.help.SetBackgroudTask;

public class MeMovieActivity extends BaseMovieActivity implements View.OnClickListener, View.OnFocusChangeListener, NoInternetDelegate, OnFocusChangeListenerDelegate,
        OnItemSelectedListenerDelegate, OnScrollEndListenerDelegate, StreamCallBack {

    private HorizontalScrollView watchingScroll, favoriteScroll;
    private LinearLayout watchingLayout, favoriteLayout;
    private FrameLayout watchingParent;
    private FrameLayout favoriteParent;
    private ProgressBar progressBar;

    private ImageView blurBackground;
    private Button loginButton;

    private HorizontalWatchingMannager watchingManager;
    private HorizontalFilmPosterManager favoriteManager;

    private FocusView watchingFocus;
    private FocusView favoriteFocus;

    private SetBackgroudTask backgroundTask;
    private GetFavoriteMovieTask favoriteTask;
    private GetListMovieResumeTask resumeTask;

    private ScrollView scrollView;
    private Movie movie;
    private BuyMoviePayPerViewTask buyTask;
    private PayDialog payDialog;
    private CheckListMovieResumeTask checkResumeTask;
    public final static int TYPE_WATCHING = 0;
    public final static int TYPE_FAVORITE = 1;

    /**
     * The result is handled in the GetMovieInfoTask branch of onPostExecuteSuper, which goes on to
     * request the stream.
     */
    private void loadMovieInfo(int movieId) {

        GetMovieInfoTask task = new GetMovieInfoTask(this, movieId);
        task.setOnPreExecuteDelegate(this);
        task.setOnPostExecuteSuperDelegate(this);
        task.execute();
    }

    private void setBackground(ImageView targetView, String url) {

        // Cancels an unfinished earlier load so that only the newest cover request keeps running.
        if (backgroundTask != null && backgroundTask.getStatus() != AsyncTask.Status.FINISHED) {
            backgroundTask.cancel(true);
        }
        backgroundTask = new SetBackgroudTask(targetView, url);
        backgroundTask.execute();
    }

    private void initViews() {
        watchingScroll = (HorizontalScrollView) findViewById(R.id.hsv_watching_movie);
        favoriteScroll = (HorizontalScrollView) findViewById(R.id.hsv_farvorite_movie);
        watchingLayout = (LinearLayout) findViewById(R.id.ll_watching_movie);
        favoriteLayout = (LinearLayout) findViewById(R.id.horizontalFarvoriteView);
        watchingManager = new HorizontalWatchingMannager(this, watchingLayout, this);
        favoriteManager = new HorizontalFilmPosterManager(this, favoriteLayout);
        watchingParent = (FrameLayout) findViewById(R.id.fl_parent_watching_movie);
        favoriteParent = (FrameLayout) findViewById(R.id.fl_parent_farvorite_movie);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        blurBackground = (ImageView) findViewById(R.id.iv_blur_background);
        scrollView = (ScrollView) findViewById(R.id.sv_me_movie);

        loginButton = (Button) findViewById(R.id.bt_login);

        // getParent() returns the embedding activity when this one runs as a child activity, and
        // null otherwise.
        payDialog = new PayDialog(getParent());
    }


    private void setupLayout() {
        watchingManager.setHorizontalScrollView(watchingScroll);
        favoriteManager.setHorizontalScrollView(favoriteScroll);
        // With the scroll containers not focusable, D-pad focus goes to the items inside them
        // rather than to the containers.
        watchingScroll.setFocusable(false);
        favoriteScroll.setFocusable(false);

        watchingManager.setOnFocusChangeListenerDeleagate(this);
        watchingManager.setOnItemSelectedListenerDelegate(this);
        watchingManager.setOnScrollEndListenerDelegate(this);

        favoriteManager.setOnFocusChangeListenerDeleagate(this);
        favoriteManager.setOnItemSelectedListenerDelegate(this);
        favoriteManager.setOnScrollEndListenerDelegate(this);

        loginButton.setOnClickListener(this);
        // Logged-in users see the rows and both lists start loading. Others see only the login
        // button and no request is made.
        if (Prefs.getBoolean2(this, "login_status")) {
            scrollView.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.GONE);

            loadResumeList();
            loadFavoriteList();
        } else {
            scrollView.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);
        }

    }

    private void refreshAll() {
        // Each call does nothing if a resume request is still running, because of the guard in
        // loadResumeList. The favourites request is sent unconditionally.
        loadResumeList();
        loadFavoriteList();
    }

    private void loadResumeList() {
        // Allows only one resume request at a time. The page and per-page count carry over from
        // the finished task and default to 1 and 20. onPostExecuteSuper advances resumeTask.page
        // after each non-empty result, so successive calls fetch successive pages.
        if (resumeTask == null || resumeTask.getStatus() == AsyncTask.Status.FINISHED) {
            int page = resumeTask == null ? 1 : resumeTask.page;
            int itemPerPage = resumeTask == null ? 20 : resumeTask.npp;
            resumeTask = new GetListMovieResumeTask(this, page, itemPerPage);
            resumeTask.setOnPreExecuteDelegate(this);
            resumeTask.setOnPostExecuteSuperDelegate(this);
            resumeTask.execute();
        }
    }


    private void checkResumeList() {
        // Asks for a single item, page 1 by default, which is enough to compare the head of the
        // server's resume list with the row already shown.
        if (checkResumeTask == null || checkResumeTask.getStatus() == AsyncTask.Status.FINISHED) {
            int page = checkResumeTask == null ? 1 : checkResumeTask.page;
            int itemPerPage = checkResumeTask == null ? 1 : checkResumeTask.npp;
            checkResumeTask = new CheckListMovieResumeTask(this, page, itemPerPage);
            checkResumeTask.setOnPreExecuteDelegate(this);
            checkResumeTask.setOnPostExecuteSuperDelegate(this);
            checkResumeTask.execute();
        }
    }

    private void loadFavoriteList() {
        // The task built below is local and is not stored in favoriteTask. Because of that, page
        // and count come from favoriteTask's defaults of 1 and 20, and overlapping calls are not
        // guarded.
        int page = favoriteTask == null ? 1 : favoriteTask.page;
        int itemPerPage = favoriteTask == null ? 20 : favoriteTask.npp;
        GetFavoriteMovieTask task = new GetFavoriteMovieTask(this, page, itemPerPage);
        task.setOnPreExecuteDelegate(this);
        task.setOnPostExecuteSuperDelegate(this);
        task.execute();
    }


    private void refreshFavorites() {
        // Resets first because the favourites branch of onPostExecuteSuper fills the manager only
        // while getmMovies() is empty.
        favoriteManager.reset();
        loadFavoriteList();
    }

    @Override
    public final void onNoInternet() {

    }

    @Override
    public final void onMovieSelected(Movie movie) {
        // Loads full details by id. The GetMovieInfoTask branch of onPostExecuteSuper then
        // requests the stream and opens the player.
        int itemId = movie.getId();
        GetMovieInfoTask task = new GetMovieInfoTask(this, itemId);
        task.setOnPreExecuteDelegate(this);
        task.setOnPostExecuteSuperDelegate(this);
        task.execute();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }


    @Override
    public final void onPreExecute2(RestClientTask task) {
        super.onPreExecute2(task);
        // Every task start shows the bar and every result hides it, so with overlapping tasks the
        // first one to finish hides it.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPostExecuteSuper(RestClientTask task, Object result) {
        super.onPostExecuteSuper(task, result);
        progressBar.setVisibility(View.GONE);
        // A null result from any task is ignored apart from hiding the progress bar.
        if (result != null) {
            if (task instanceof GetFavoriteMovieTask) {
                List<Movie> movies = (List<Movie>) result;
                if (movies != null && movies.size() > 0) {
                    // Favourites are taken only into an empty manager. A result arriving while the
                    // row already has movies is dropped.
                    if (favoriteManager.getmMovies().size() == 0) {
                        favoriteManager.setMovies(movies);
                    }
                }
            } else
            if (task instanceof GetListMovieResumeTask) {
                List<Movie> movies = (List<Movie>) result;
                if (movies != null && movies.size() > 0) {
                    // This reads the resumeTask field, not the task parameter; the guard in
                    // loadResumeList keeps them the same task. Page 1 clears the row, so a reset
                    // reload replaces the movies instead of appending. Example: a page 1 result
                    // clears, populates and sets page to 2, and the next scroll end fetches page 2
                    // and appends it.
                    if (resumeTask.page == 1) {
                        watchingManager.clear();
                    }
                    resumeTask.page++;
                    if (watchingManager.getmMovies().size() == 0)
                        watchingManager.populateMovies(movies);
                    else {
                        watchingManager.appendMovies(movies);
                    }
                }
            } else if (task instanceof CheckListMovieResumeTask) {
                List<Movie> movies = (List<Movie>) result;
                if (movies != null && movies.size() > 0) {
                    // If the row is still empty, the full list is simply loaded. That call does
                    // nothing if a resume request is already running.
                    if (watchingManager.getmMovies().size() == 0) {
                        loadResumeList();
                    } else {
                        // A different first movie, or the same movie with a different watch
                        // position, resets the page to 1. The following load then clears and
                        // rebuilds the row. Equal values leave the row untouched.
                        if (movies.get(0).getId() != watchingManager.getmMovies().get(0).getId()) {
                            resumeTask.page = 1;
                            loadResumeList();

                            Logger.d("CONCRETE", "Reset Resume Movie List");
                        } else if (movies.get(0).getWatchPosition() != watchingManager.getmMovies().get(0).getWatchPosition()) {
                            resumeTask.page = 1;
                            loadResumeList();
                            Logger.d("CONCRETE", "Reset Resume Movie List");
                        } else {
                            Logger.d("CONCRETE", "Nothing changes Resume Movie List");
                        }
                    }

                }
            } else if (task instanceof GetMovieInfoTask) {

                Log.e("DETAIL MOVIE", result.toString());
                // Stored in a field because the stream branch below attaches the stream URLs to
                // this movie. That means the info result must arrive before its stream result.
                movie = (Movie) result;
                // The stream type comes from the saved "vod_speed" preference, else the first
                // stream type id; with no saved preference, an empty stream type list makes get(0) throw.
                GetMovieStreamTask getMovieStreamTask = new GetMovieStreamTask(this, movie.getId(), "movie",
                        Prefs.getDefaultPrefs(this).contains("vod_speed")
                                ? Prefs.getDefaultPrefs(this).getInt("vod_speed", 0)
                                : movie.getListStreamTypes().get(0).getId());
                getMovieStreamTask.setOnPreExecuteDelegate(this);
                getMovieStreamTask.setOnPostExecuteSuperDelegate(this);
                getMovieStreamTask.execute();
            } else if (task instanceof GetMovieStreamTask || task instanceof BuyMoviePayPerViewTask) {
                MovieParser urlParser = (MovieParser) result;
                // A result code of 900 opens the pay dialog and 902 shows the not-enough-money
                // message. Only other results with JSON go on to read a stream URL.
                if (urlParser.getCode() == 900) {
                    payDialog.show();
                } else if (urlParser.getCode() == 902) {
                    new MToast(this, getString(R.string.message_not_enough_money), 1).show();
                } else if (urlParser.hasJson()) {
                    if (task instanceof BuyMoviePayPerViewTask) {
                        new MToast(this, getString(R.string.message_buy_movie_successful), 1).show();
                    }
                    String streamUrl = urlParser.getStreamUrl();
                    if (streamUrl != null) {
                        movie.setStreamUri(streamUrl);
                        movie.setBitrateUri(urlParser.getBitrateUrl());
                        // Only a non-trailer stream starts VideoPlayerActivity with the movie, the
                        // ad key and the flags shown. No player is started when the stream URL is
                        // null.
                        if (!((GetMovieStreamTask) task).isTrailer()) {
                            Intent intent = new Intent(this, VideoPlayerActivity.class);
                            intent.putExtra("movie", movie);
                            intent.putExtra("isMovie", true);
                            intent.putExtra("adkey", urlParser.getAdkey());
                            intent.putExtra("isSeasonMeMovie", true);
                            startActivity(intent);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onScrollEnd(HorizontalListViewHolder list) {
        // Only the watching row loads more pages when its end is reached. A scroll end on the
        // favourites row triggers nothing.
        if (list.equals(watchingManager)) {
            MeLog.logInfo();
            loadResumeList();
        }
    }

    @Override
    public final void onItemSelected2(HorizontalListViewHolder list, View view, int position) {
        if (list.equals(watchingManager)) {
            // The focus frame is created lazily at the selected view's position and sized 160x245,
            // with a 24-pixel left margin and a 2-pixel top margin.
            if (watchingFocus == null) {
                watchingFocus = new FocusView(this, watchingParent);
                watchingFocus.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
                watchingFocus.setMargin(24, 2, 0, 0);
                watchingFocus.setLayoutParams(160, 245);
                watchingFocus.setStartCoordinate(view.getX(), view.getY());
            }
            ImageView iv = (ImageView) view.findViewById(R.id.imageView);
            int paddingLeft = iv.getWidth();
            int paddingRight = iv.getHeight();
            // Moves the frame to the selected view's bounds, passing the poster image's width and
            // height as the last two arguments.
            watchingFocus.animateWithoutCheck(position, view.getX(), view.getY(), view.getWidth(), view.getHeight(), paddingLeft, paddingRight);
            // position must be a valid index into the row's movie list. That movie's cover then
            // becomes the blurred background.
            setBackground(blurBackground, watchingManager.getmMovies().get(position).getCover());
        }
        if (list.equals(favoriteManager)) {
            // Mirrors the watching-row handling using the favourites frame and parent layout.
            if (favoriteFocus == null) {
                favoriteFocus = new FocusView(this, favoriteParent);
                favoriteFocus.setBackgroundResource(R.drawable.vod_round_rectangle_orange);
                favoriteFocus.setMargin(24, 2, 0, 0);
                favoriteFocus.setLayoutParams(160, 245);
                favoriteFocus.setStartCoordinate(view.getX(), view.getY());
            }
            ImageView iv = (ImageView) view.findViewById(R.id.imageView);
            int paddingLeft = iv.getWidth();
            int paddingRight = iv.getHeight();
            favoriteFocus.animateWithoutCheck(position, view.getX(), view.getY(), view.getWidth(), view.getHeight(), paddingLeft, paddingRight);
            setBackground(blurBackground, favoriteManager.getmMovies().get(position).getCover());
        }
    }

    @Override
    public final void onFocusChanged(HorizontalListViewHolder list, boolean isFocused) {
        if (list.equals(watchingManager)) {
            String message = "HorizontalWatchingMannager | isFocused = " + isFocused;
            MeLog.logInfo();
            // Gaining focus creates an unstyled frame if none exists. Losing focus resets the
            // frame and drops it, so the next selection recreates it with the background and size
            // from onItemSelected2.
            if (isFocused) {
                if (watchingFocus == null) {
                    watchingFocus = new FocusView(this, watchingParent);
                    watchingFocus.setMargin(24, 2, 0, 0);
                }
            } else {
                watchingFocus.reset();
                watchingFocus = null;
            }
        }
        if (list.equals(favoriteManager)) {
            String message = "Favorite HorizontalPosterManager  | isFocused = " + isFocused;
            MeLog.logInfo();
            if (isFocused) {
                if (favoriteFocus == null) {
                    favoriteFocus = new FocusView(this, favoriteParent);
                    favoriteFocus.setMargin(24, 2, 0, 0);
                }
            } else {
                favoriteFocus.reset();
                favoriteFocus = null;
            }
        }
    }

    @Override
    public void finish() {
        // Cancels unfinished resume and purchase requests before closing. The favourites, check
        // and info tasks are not tracked here.
        if (resumeTask != null && resumeTask.getStatus() != AsyncTask.Status.FINISHED) {
            resumeTask.shutdownAndCancel();
        }
        if (buyTask != null && buyTask.getStatus() != AsyncTask.Status.FINISHED) {
            buyTask.shutdownAndCancel();
        }

        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes to CenterToast.toastOrExit rather than finishing directly, as in
        // HotMovieActivity.
        CenterToast.toastOrExit(this, getString(R.string.logout_app_message));
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vod_activity_memovie);
        initViews();
        setupLayout();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after onCreate as well, so a first start sends both setupLayout's requests and
        // these. The check result then reloads the resume row only if it is empty or differs.
        // Favourites are requested twice, and the reset-then-fill rule means the first result to
        // arrive is the one kept.
        if (Prefs.getBoolean2(this, "login_status")) {
            Logger.d("CONCRETE", "CHECK LIST MOVIE RESUME CHANGE");
            scrollView.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.GONE);
            if (checkResumeTask == null || checkResumeTask.getStatus() == AsyncTask.Status.FINISHED) {
                int page = checkResumeTask == null ? 1 : checkResumeTask.page;
                int itemPerPage = checkResumeTask == null ? 1 : checkResumeTask.npp;
                // Uses the same one-item check request as checkResumeList, guarded so that only
                // one check runs at a time.
                checkResumeTask = new CheckListMovieResumeTask(this, page, itemPerPage);
                checkResumeTask.setOnPreExecuteDelegate(this);
                checkResumeTask.setOnPostExecuteSuperDelegate(this);
                checkResumeTask.execute();
            }
            favoriteManager.reset();
            loadFavoriteList();
        }

    }
}
