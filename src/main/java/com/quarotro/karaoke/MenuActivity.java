/*
 * Drives a remote-control karaoke menu with five tabs (favorite, top hot, singing queue, search
 * and background-video settings), switching among a main pager view, a search view with an
 * on-screen keyboard, and a settings grid. A tab opens on click, or from focus alone: each key
 * release over a tab posts that tab's view id to focusHandler. If focus still rests there after
 * focusCheckDelayMs and it is not already the current tab, showTab switches to it. showTab takes
 * songs from the DownloadState and PlaylistPlayer singletons or from REST tasks answered by
 * KaraokeResponseHandler, splits them into pages of nine or six stored with
 * DownloadState.setGroups, and shows one fragment per page index. Keyboard presses append terms
 * and post a delayed message keyed by the query's hash, so only a query left unchanged through its
 * delay is searched; receivers live between onResume and onPause.
 */
package com.quarotro.karaoke;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarotro.karaoke.adapter.FragmentListPagerAdapter;
import com.quarotro.karaoke.adapter.KaraokeSettingAdapter;
import com.quarotro.karaoke.background.AppConstants;
import com.quarotro.karaoke.background.KaraUtil;
import com.quarotro.karaoke.download.DownloadState;
import com.quarotro.karaoke.menu.ActionMenu;
import com.quarotro.karaoke.menu.ItemMenuListener;
import com.quarotro.karaoke.mixer.PlaylistPlayer;
import com.quarotro.karaoke.model.SongInfo;
import com.quarotro.onebox.adapter.lossless.KeyBoardAdapter;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPreExecuteDelegate;
import com.quarotro.onebox.rest.task.karaoke.GetFavoriteKaraokeTask;
import com.quarotro.onebox.rest.task.karaoke.GetHotKaraokeTask;
import com.quarotro.onebox.rest.task.karaoke.GetResultSearchKaraokeTask;
import com.quarotro.onebox.rest.task.karaoke.GetTreamingKaraokeTask;
import com.quarotro.onebox.rest.task.karaoke.GetUrlMp3KaraokeTask;
import com.quarotro.onebox.rest.task.karaoke.GetVideoSetingKaraTask;
import com.quarotro.onebox.untils.Until;
import com.quarotro.onebox.widget.CirclePageIndicator;
import com.quarotro.onebox.widget.PayDialog;
import com.solmedor.stb.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The tab buttons and tab group use this class as click listener; its focus, checked-change and
 * pre-execute callbacks are empty, so those events have effect only through the other handlers set
 * up below.
 */
public class MenuActivity extends FragmentActivity implements OnClickListener,
        OnFocusChangeListener, OnCheckedChangeListener,
        OnPreExecuteDelegate {

    // streaming karaoke
    GetTreamingKaraokeTask streamingTask;
    /**
     * Task fields hold the most recent instance of each request and each start replaces the
     * reference; cancelTasks checks the hot, search, setting, mp3 and favorite tasks for RUNNING
     * status in onStop.
     */
    private GetHotKaraokeTask hotTask;
    // favorite
    private GetFavoriteKaraokeTask favoriteTask;
    protected ProgressBar progressBar;
    protected RadioGroup tabGroup;
    private Button favoriteTab, tophotTab, singingTab, searchTab, settingTab;
    /**
     * Current action that user is running on main tabs
     */
    int currentTab;
    /**
     * Exactly one of these three views is visible at a time; showTab picks it from the tab id, and
     * currentTab above holds the R.id of the tab button last opened.
     */
    protected View mainView, searchView, settingView;
    private GridView keyboardGrid;
    private KeyBoardAdapter keyboardAdapter;
    EditText searchEdit;
    private Button clearButton, deleteButton, spaceButton;
    /**
     * One entry per on-screen key or space press, in order; on delete the search text is rebuilt
     * from these entries, so every edit path must keep this list and searchEdit's text in step.
     */
    ArrayList<String> searchTerms;
    GetResultSearchKaraokeTask searchTask;
    KaraokeSettingAdapter videoAdapter;
    GetUrlMp3KaraokeTask urlMp3Task;
    private GetVideoSetingKaraTask settingTask;
    GridView settingGrid;
    /**
     * Index into videoAdapter's songs of the last clicked setting tile; the popups and background
     * dialog read it later, so the grid click must set it before they run.
     */
    int selectedPosition;
    TextView noSearchResultLabel;
    PayDialog payDialog;
    RelativeLayout searchResultLayout;
    private CirclePageIndicator mainIndicator, searchIndicator;
    private ViewPager mainPager, searchPager;
    private TextView noResultLabel;
    // paging
    int offset = 0;
    /**
     * 90 items fill ten pages of nine on the main pager; offset above is never changed in this
     * class, so each request asks for the start of the results.
     */
    private int hotLimit = 90;
    /**
     * 60 search results fill ten pages of six on the search pager.
     */
    int searchLimit = 60;
    /**
     * Page counts are recomputed by showSingingPages and showSearchPages just before the matching
     * split method reads them.
     */
    private int singingPageCount, searchPageCount;
    /**
     * singingSongs holds whichever list the main pager shows (top hot, playlist or favorites), not
     * only the singing queue; searchSongs feeds the search pager.
     */
    List<SongInfo> singingSongs = new ArrayList<SongInfo>(),
            searchSongs = new ArrayList<SongInfo>();
    private List<List<SongInfo>> songPages = new ArrayList<List<SongInfo>>();
    /**
     * These sizes must match the literals 9 and 6 used in splitSingingPages and splitSearchPages,
     * or page counts and slices disagree.
     */
    private final int singingPageSize = 9, searchPageSize = 6;

    // timers
    private static final long minSearchDelayMs = 1000;
    /**
     * The search delay shrinks by searchDelayStepMs per extra character, from this maximum down to
     * minSearchDelayMs; scheduleSearch shows the values.
     */
    private static final long maxSearchDelayMs = 2500;
    private static final long searchDelayStepMs = 500;
    private Handler searchHandler;
    private Handler focusHandler;
    /**
     * How long focus must stay on a tab button after a key release before that tab opens.
     */
    private int focusCheckDelayMs = 1000;
    /**
     * Set when a key is released on a tab; on the search tab the next release off the tab bar uses
     * it to move focus to the keyboard once.
     */
    private boolean focusSearchPending;

    // receivers
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        // The song id extra defaults to 0, so an intent without it is ignored; the price defaults
        // to 0 and is passed with the id to the mp3 URL request.
        @Override
        public void onReceive(Context context, Intent intent) {
            int songId = intent.getIntExtra("ID_SONG_KARA", 0);
            int priceSong = intent.getIntExtra("PRICE_SONG_KARA", 0);
            if (songId != 0) {
                startMp3Task(songId, priceSong);
            }
        }
    };
    private BroadcastReceiver streamingReceiver = new BroadcastReceiver() {
        // Reads the same extras as the download receiver but starts the streaming request instead.
        @Override
        public void onReceive(Context context, Intent intent) {
            int songId = intent.getIntExtra("ID_SONG_KARA", 0);
            int priceSong = intent.getIntExtra("PRICE_SONG_KARA", 0);
            if (songId != 0) {
                startStreamingTask(songId, priceSong);
            }
        }
    };
    private BroadcastReceiver singingReceiver = new BroadcastReceiver() {
        // Acts only while the singing tab is current; a null playlist leaves the pager as it was.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (currentTab == R.id.tab_singing) {
                singingSongs = new ArrayList<SongInfo>();
                singingSongs = PlaylistPlayer.getInstance().getPlaylist();
                if (singingSongs != null) {
                    showSingingPages();
                }
            }
        }
    };
    private BroadcastReceiver unlikeReceiver = new BroadcastReceiver() {

        // When this broadcast arrives while the favorite tab is current, showTab rebuilds the tab
        // from DownloadState's songs-by-id map.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (currentTab == R.id.tab_favorite) {
                showTab(currentTab);
            }
        }
    };
    private BroadcastReceiver checkSingingReceiver = new BroadcastReceiver() {

        // playNextQueued sends this action after removing the playlist head; reopening the singing
        // tab then shows the shortened queue or the empty message.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (currentTab == R.id.tab_singing) {

                showTab(currentTab);
            }
        }
    };

    private BroadcastReceiver settingReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (currentTab == R.id.tab_setting) {
                videoAdapter.notifyDataSetChanged();
            }
        }
    };

    private BroadcastReceiver backgroundVideoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String videoName = intent
                    .getStringExtra("NAME_VIDEO_BACKGROUND_KARA");
            String videoUrl = intent
                    .getStringExtra("URL_VIDEO_BACKGROUND_KARA");
            new KaraokeFileDownloadTask(MenuActivity.this).execute(videoUrl,
                    videoName);
            Toast.makeText(MenuActivity.this,
                    "Bắt đầu tải video. Vui lòng đợi 1 chút xíu!",
                    Toast.LENGTH_LONG).show();
        }

    };

    /**
     * Cleared by onBackPressed; afterwards showSingingPages and showSearchPages no longer install
     * new pager adapters.
     */
    private boolean isActive = true;

    private boolean spareFlag = false;

    private boolean spareEnabledFlag = true;
    // search keyboard flags
    boolean keyboardFocusAllowed = true;

    /**
     * True while the search pager reflects searchSongs; every other tab resets it, so returning to
     * search rebuilds the pages once.
     */
    boolean searchPagesBuilt = false;

    boolean extraFlag = false;

    // popup
    ActionMenu existingFilePopup;
    ActionMenu missingFilePopup;
    /**
     * Opens the initial tab from a child index of tabGroup, then attaches tab listeners. Index 3
     * opens search. Index 1 loads favorites if DownloadState is ready (clearing that flag), shows
     * cached songs if finished, or else fetches hot songs; in all three cases currentTab becomes
     * top hot. Any other index only moves focus. The index must be a valid child position of
     * tabGroup.
     */
    private void selectTab(int i) {
        tabGroup.getChildAt(i).setFocusableInTouchMode(true);
        tabGroup.getChildAt(i).setFocusable(true);
        tabGroup.getChildAt(i).requestFocus();
        // DownloadState's retry count doubles as the selected page index, set in onPageSelected,
        // so it is reset to the first page whenever a tab is opened.
        DownloadState.getInstance().setRetryCount(0);
        if (i == 3) {
            showTab(R.id.tab_search_karaoke);
            currentTab = R.id.tab_search_karaoke;
            // DownloadState's total count is kept equal to currentTab; focusHandler compares
            // against it so it does not reopen the tab already shown.
            DownloadState.getInstance().setTotalCount(currentTab);
        } else if (i == 1) {
            if (DownloadState.getInstance().isReady()) {
                progressBar.setVisibility(View.VISIBLE);
                // load favorites
                favoriteTask = new GetFavoriteKaraokeTask(this);
                favoriteTask.setOnPostExecuteDelegate(new KaraokeResponseHandler(
                        this));
                favoriteTask.setOnPreExecuteDelegate(this);
                favoriteTask.execute();
                DownloadState.getInstance().setReady(false);
            } else if (DownloadState.getInstance().isFinished()) {
                showTab(R.id.tab_tophot);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                // load hot song
                loadHotSongs();
            }
            currentTab = R.id.tab_tophot;
            DownloadState.getInstance().setTotalCount(currentTab);
        }
        // Listeners are attached only after the first tab is chosen, so the initial load above
        // does not go through onClick.
        tabGroup.setOnClickListener(this);
        tabGroup.setOnCheckedChangeListener(this);
        tabGroup.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        favoriteTab.setOnClickListener(this);
        tophotTab.setOnClickListener(this);
        singingTab.setOnClickListener(this);
        searchTab.setOnClickListener(this);
        settingTab.setOnClickListener(this);
    }

    /**
     * Requests the mp3 URL for one song; the response handler is given the song id and price along
     * with the result.
     */
    private void startMp3Task(int songId, int priceSong) {
        urlMp3Task = new GetUrlMp3KaraokeTask(this, songId);
        urlMp3Task.setOnPostExecuteDelegate(new KaraokeResponseHandler(this,
                songId, priceSong));
        urlMp3Task.setOnPreExecuteDelegate(this);
        urlMp3Task.execute();
    }

    /**
     * Confirmation dialog for the tile at selectedPosition. Accept re-checks that name + ".mp4"
     * exists in the VideoKaraoke folder on external storage: if so it broadcasts the
     * set-background action, saves that name and refreshes the grid; if not it downloads the
     * tile's video URL under that name. Both buttons dismiss the dialog.
     */
    private void showBackgroundDialog(final Context context) {
        final Dialog dialog = new Dialog(context);

        dialog.setCanceledOnTouchOutside(true);
        // A ColorDrawable of 0 is fully transparent, so only the dialog layout is visible.
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(0));
        // setting layout cho dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Content is set only after the no-title request, since Android rejects window feature
        // requests once content has been set.
        dialog.setContentView(R.layout.set_video_background_kara);
        Button accept = (Button) dialog.findViewById(R.id.btnSettingKaraOk);
        Button cancel = (Button) dialog.findViewById(R.id.btnSettingKaraCancel);
        accept.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String vName = videoAdapter.getSongs().get(selectedPosition).getName() + ".mp4";
                String vUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoKaraoke/"
                        + vName;
                if (Until.getInstance().fileExists(vUrl)) {
                    Intent it = new Intent("com.vtc.set.background");
                    sendBroadcast(it);
                    KaraUtil.getInstance().saveVideoName(MenuActivity.this, vName);
                    if (currentTab == R.id.tab_setting) {
                        videoAdapter.notifyDataSetChanged();
                    }
                } else {
                    String vPath = videoAdapter.getSongs().get(selectedPosition).getVideoUrl();
                    new KaraokeFileDownloadTask(MenuActivity.this).execute(vPath, vName);
                }
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Replaces the main pager and its indicator with a text label; showSingingPages makes the
     * pager visible again and hides the label.
     */
    void showMessage(String message) {
        mainPager.setVisibility(View.INVISIBLE);
        mainIndicator.setVisibility(View.INVISIBLE);
        noResultLabel.setVisibility(View.VISIBLE);
        noResultLabel.setText(message);
    }

    // dynamic tab show
    private void showTab(int tab) {
        // Picks the visible view, then loads the tab's data. Top hot uses DownloadState's cached
        // songs once finished, else requests hot songs; singing uses the playlist; favorite copies
        // the songs-by-id values; search builds its pages only when needed; setting requests the
        // video list. Every tab except search clears searchPagesBuilt.
        DownloadState.getInstance().setRetryCount(0);
        if (tab == R.id.tab_setting) {
            settingView.setVisibility(View.VISIBLE);
            mainView.setVisibility(View.GONE);
            searchView.setVisibility(View.GONE);
        } else if (tab == R.id.tab_search_karaoke) {
            settingView.setVisibility(View.GONE);
            mainView.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);
        } else {
            settingView.setVisibility(View.GONE);
            mainView.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.GONE);
        }
        switch (tab) {
            case R.id.tab_tophot:
                searchPagesBuilt = false;
                if (DownloadState.getInstance().isFinished()) {
                    singingSongs = new ArrayList<SongInfo>();
                    singingSongs = DownloadState.getInstance().getSongs();
                    if (singingSongs != null) {
                        showSingingPages();
                    }
                } else {
                    loadHotSongs();
                }
                break;
            case R.id.tab_singing:
                searchPagesBuilt = false;
                singingSongs = new ArrayList<SongInfo>();
                singingSongs = PlaylistPlayer.getInstance().getPlaylist();
                // An empty playlist shows a text message instead of an empty pager.
                if (singingSongs.size() != 0) {
                    showSingingPages();
                } else {
                    showMessage("Mời Bạn chọn thêm bài hát");
                }
                break;
            case R.id.tab_favorite:
                searchPagesBuilt = false;
                singingSongs = new ArrayList<SongInfo>();
                HashMap<Integer, SongInfo> tmp = DownloadState.getInstance()
                        .getSongsById();
                // HashMap values come in no defined order, so favorites may appear in a different
                // order from one visit to the next.
                singingSongs.addAll(tmp.values());
                if (singingSongs.size() != 0) {
                    showSingingPages();
                } else {
                    showMessage("Chưa có bài hát nào được yêu thích");
                }
                break;
            case R.id.tab_search_karaoke:
                // Check if the search pages are built previously
                if (!searchPagesBuilt) {
                    // create song page for tab karaoke
                    showSearchPages();
                    // Pages are built from whatever searchSongs holds at this moment, which may be
                    // an earlier result or empty.
                    searchPagesBuilt = true;
                }
                // The keyboard adapter and click listener are recreated on every visit; each key
                // press appends its character to both searchEdit and searchTerms, then schedules a
                // search.
                keyboardAdapter = new KeyBoardAdapter(this,
                        AppConstants.ALPHABET_CHARS);
                keyboardGrid.setAdapter(keyboardAdapter);
                keyboardGrid.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        String tempText = searchEdit.getText().toString()
                                + AppConstants.ALPHABET_CHARS[position];
                        searchTerms.add(AppConstants.ALPHABET_CHARS[position]);
                        searchEdit.setText(tempText);
                        scheduleSearch();
                    }
                });
                break;
            case R.id.tab_setting:
                searchPagesBuilt = false;
                // A new settings task runs on every visit, so the video list is fetched again each
                // time the tab opens.
                settingTask = new GetVideoSetingKaraTask(this);
                settingTask
                        .setOnPostExecuteDelegate(new KaraokeResponseHandler(
                                this));
                settingTask.setOnPreExecuteDelegate(this);
                settingTask.execute();
                break;
        }
    }

    private void startStreamingTask(int songId, int priceSong) {
        streamingTask = new GetTreamingKaraokeTask(this, songId);
        streamingTask.setOnPostExecuteDelegate(new KaraokeResponseHandler(this,
                songId, priceSong));
        streamingTask.setOnPreExecuteDelegate(this);
        streamingTask.execute();
    }

    /**
     * Sends the query with two empty secondary parameters plus offset and searchLimit, and shows
     * the progress bar.
     */
    private void startSearch(String query) {
        searchTask = new GetResultSearchKaraokeTask(this, query, "", "",
                offset, searchLimit);
        searchTask.setOnPostExecuteDelegate(new KaraokeResponseHandler(this));
        searchTask.setOnPreExecuteDelegate(this);
        searchTask.execute();
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Stops only tasks whose status is RUNNING; null fields and finished or pending tasks are
     * skipped. Called from onStop.
     */
    private void cancelTasks() {
        // hotTask (stop running)
        if (hotTask != null && hotTask.getStatus() == AsyncTask.Status.RUNNING) {
            hotTask.shutdownAndCancel();
        }
        // search task (stop running)
        if (searchTask != null
                && searchTask.getStatus() == AsyncTask.Status.RUNNING) {
            searchTask.shutdownAndCancel();
        }
        // setting task (stop running)
        if (settingTask != null
                && settingTask.getStatus() == AsyncTask.Status.RUNNING) {
            settingTask.shutdownAndCancel();
        }
        // mp3 http stream
        if (urlMp3Task != null
                && urlMp3Task.getStatus() == AsyncTask.Status.RUNNING) {
            urlMp3Task.shutdownAndCancel();
        }
        // favorite task
        if (favoriteTask != null
                && favoriteTask.getStatus() == AsyncTask.Status.RUNNING) {
            favoriteTask.shutdownAndCancel();
        }
    }

    /**
     * Leaves only tabGroup child i focusable, with the non-select background, so D-pad moves out
     * of the content land on the current tab. The key handlers map children as 0 favorite, 1 top
     * hot, 2 singing, 3 search, 4 setting, and the loop assumes five children.
     */
    private void highlightTab(int i) {
        for (int i1 = 0; i1 < 5; i1++) {
            if (i1 == i) {
                tabGroup.getChildAt(i1).setFocusable(true);
                tabGroup.getChildAt(i1).setBackgroundResource(
                        R.drawable.bg_kara_tab_menu_nonselect);
            } else {
                tabGroup.getChildAt(i1).setFocusable(false);
            }
        }
    }

    /**
     * Must run after setContentView and before setupListeners, which uses these views; the
     * progress bar starts hidden and searchTerms starts empty.
     */
    private void bindViews() {
        tabGroup = (RadioGroup) findViewById(R.id.tab_controls);
        searchResultLayout = (RelativeLayout) findViewById(R.id.rlSearchResult);
        progressBar = (ProgressBar) findViewById(R.id.kara_progress);
        favoriteTab = (Button) findViewById(R.id.tab_favorite);
        tophotTab = (Button) findViewById(R.id.tab_tophot);
        singingTab = (Button) findViewById(R.id.tab_singing);
        searchTab = (Button) findViewById(R.id.tab_search_karaoke);
        settingTab = (Button) findViewById(R.id.tab_setting);
        settingGrid = (GridView) findViewById(R.id.grVideoSetting);
        mainIndicator = (CirclePageIndicator) findViewById(R.id.indicatorMainKara);
        searchIndicator = (CirclePageIndicator) findViewById(R.id.indicatorSearchKara);
        mainPager = (ViewPager) findViewById(R.id.pagerMainKara);
        searchPager = (ViewPager) findViewById(R.id.pagerSearchKara);
        noSearchResultLabel = (TextView) findViewById(R.id.lblSearchNoResult);
        noResultLabel = (TextView) findViewById(R.id.lblKaraNoResult);
        keyboardGrid = (GridView) findViewById(R.id.gvKeyBoardKaraoke);
        searchEdit = (EditText) findViewById(R.id.edtKaraokeSearch);
        deleteButton = (Button) findViewById(R.id.btnKaraDel);
        spaceButton = (Button) findViewById(R.id.btnkaraSpace);
        clearButton = (Button) findViewById(R.id.btnKaraClear);
        searchView = findViewById(R.id.view_search);
        mainView = findViewById(R.id.view_main);
        settingView = findViewById(R.id.view_setting);
        progressBar = (ProgressBar) findViewById(R.id.kara_progress);
        progressBar.setVisibility(View.GONE);
        // init variable
        searchTerms = new ArrayList<String>();
    }

    private void loadFavorites() {
        // load favorites
        favoriteTask = new GetFavoriteKaraokeTask(this);
        favoriteTask.setOnPostExecuteDelegate(new KaraokeResponseHandler(this));
        favoriteTask.setOnPreExecuteDelegate(this);
        favoriteTask.execute();
    }

    /**
     * Sets the setting grid, clear, delete and space handlers and creates the two delayed-message
     * handlers; posting to those handlers is skipped while they are still null.
     */
    private void setupListeners() {
        // setting tab
        settingGrid.setOnItemClickListener(new OnItemClickListener() {

            // Remembers the tile, then builds the expected local path name + ".mp4" in the
            // VideoKaraoke folder. An existing file that is not the saved background opens the
            // apply/delete popup; a missing file opens the download popup; clicking the current
            // background does nothing.
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1,
                                    int position, long id) {
                selectedPosition = position;
                String vName = videoAdapter.getSongs().get(position).getName() + ".mp4";
                String vUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoKaraoke/"
                        + vName;
                if (Until.getInstance().fileExists(vUrl)) {
                    String curVideoName = KaraUtil.getInstance().getVideoName(MenuActivity.this);
                    Log.e("video nền ", videoAdapter.getSongs().get(position).getName() + ".mp4" + "  " + curVideoName);
                    if (!curVideoName.equals(videoAdapter.getSongs().get(position).getName() + ".mp4")) {
                        existingFilePopup.showAt(arg1);
                        existingFilePopup.show();
                    }
                } else {
                    missingFilePopup.showAt(arg1);
                    missingFilePopup.show();
                }
            }
        });
        // clear
        clearButton.setOnClickListener(new OnClickListener() {

            // Clears the terms and the text together and hides results. No search is posted, so
            // any pending message sees text under two characters and only hides the results again.
            @Override
            public void onClick(View arg0) {
                searchTerms.clear();
                searchEdit.setText("");
                singingSongs = new ArrayList<SongInfo>();
                searchResultLayout.setVisibility(View.INVISIBLE);
                noSearchResultLabel.setVisibility(View.GONE);
                keyboardFocusAllowed = true;
            }
        });
        // delete character
        deleteButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                deleteSearchChar();
            }
        });
        // space character
        spaceButton.setOnClickListener(new OnClickListener() {

            // A space becomes its own term, so a delete removes it alone; no search is scheduled
            // for it.
            @Override
            public void onClick(View arg0) {
                String tempText = searchEdit.getText().toString() + " ";
                searchTerms.add(" ");
                searchEdit.setText(tempText);
            }
        });
        // search handler
        searchHandler = new Handler() {
            // msg.what holds the hash of the query when it was scheduled. Example: typing "ab"
            // then "abc" posts two messages; when the "ab" one arrives the text is "abc", the
            // hashes differ and nothing happens, and only the "abc" message searches. Text under
            // two characters hides the results and allows keyboard focus again.
            @Override
            public void handleMessage(final Message msg) {
                String currentValue = searchEdit.getText().toString().trim();
                /*
                 * search only when the text is unchanged since the message was
                 * sent and has at least 2 characters
                 */
                if (currentValue.hashCode() == msg.what
                        && currentValue.length() >= 2) {
                    startSearch(currentValue);
                } else if (currentValue.length() < 2) {
                    searchResultLayout.setVisibility(View.INVISIBLE);
                    noSearchResultLabel.setVisibility(View.GONE);
                    keyboardFocusAllowed = true;
                }
            }
        };
        // focus handler
        focusHandler = new Handler() {
            // msg.what is the id of the tab focused at key release. After the delay that tab opens
            // only if it is not already current by DownloadState's total count and focus is still
            // on that same view, so quickly passing over tabs opens only the one where focus
            // rests.
            @Override
            public void handleMessage(final Message msg) {
                View viewInFocus = getCurrentFocus();
                if (!(DownloadState.getInstance().getTotalCount() == msg.what)) {
                    if (viewInFocus != null && (viewInFocus.getId() == msg.what)) {
                        currentTab = viewInFocus.getId();
                        DownloadState.getInstance().setTotalCount(currentTab);
                        showTab(viewInFocus.getId());
                    }
                }
            }
        };
        mainView.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the text from all terms except the last, then drops that term. Example: terms "a",
     * "b", " " give "ab". With no terms nothing changes and no search is posted.
     */
    final void deleteSearchChar() {
        if (searchTerms.size() != 0) {
            String temp = "";
            for (int i = 0; i < searchTerms.size() - 1; i++) {
                temp += searchTerms.get(i);
            }
            searchTerms.remove(searchTerms.size() - 1);
            searchEdit.setText(temp);
            scheduleSearch();
        }
    }

    /**
     * Create a timer to check in focus status of current menu item
     */
    private void scheduleFocusCheck() {
        View viewInFocus = getCurrentFocus();
        if (viewInFocus == null) {
            return;
        }
        Message msg = new Message();
        msg.what = viewInFocus.getId();
        if (focusHandler != null) {
            focusHandler.sendMessageDelayed(msg, focusCheckDelayMs);
        }
    }

    /**
     * The delay is max(1000, 2500 - (length - 1) * 500) ms for the trimmed query, so longer
     * queries search sooner: length 1 waits 2500, length 2 waits 2000, length 3 waits 1500, and
     * length 4 or more waits 1000. An empty query gives 3000.
     */
    final void scheduleSearch() {
        String query = searchEdit.getText().toString().trim();
        Message msg = new Message();
        msg.what = query.hashCode();
        msg.obj = query.toString();
        int queryLength = query.length();
        long searchDelayMs = Math.max(minSearchDelayMs, maxSearchDelayMs
                - (queryLength - 1) * searchDelayStepMs);
        if (searchHandler != null) {
            searchHandler.sendMessageDelayed(msg, searchDelayMs);
        }
    }

    private void setupKeyboard() {
        keyboardAdapter = new KeyBoardAdapter(this,
                AppConstants.ALPHABET_CHARS);
        keyboardGrid.setAdapter(keyboardAdapter);
        keyboardGrid.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String tempText = searchEdit.getText().toString()
                        + AppConstants.ALPHABET_CHARS[position];
                searchTerms.add(AppConstants.ALPHABET_CHARS[position]);
                searchEdit.setText(tempText);
                scheduleSearch();
            }
        });
    }

    /**
     * Fetches hotLimit hot songs from offset; showing the progress bar is left to callers such as
     * selectTab.
     */
    final void loadHotSongs() {
        hotTask = new GetHotKaraokeTask(this, offset, hotLimit);
        hotTask.setOnPostExecuteDelegate(new KaraokeResponseHandler(this));
        hotTask.setOnPreExecuteDelegate(this);
        hotTask.execute();
    }

    /**
     * Makes the playlist head the current song, notifies the player, clears the cancelled flag,
     * removes the head and stores the list back. It then broadcasts so checkSingingReceiver can
     * refresh the singing tab. An empty playlist does nothing.
     */
    private void playNextQueued() {
        List<SongInfo> playlist = PlaylistPlayer.getInstance().getPlaylist();
        if (playlist.size() > 0) {
            DownloadState.getInstance().setCurrentSong(playlist.get(0));
            PlaylistPlayer.getInstance().notifySongChange(DownloadState.getInstance().getCurrentSong());
            DownloadState.getInstance().setCancelled(false);
            // Remove the playing song from playlist
            playlist.remove(0);
            PlaylistPlayer.getInstance().setPlaylist(playlist);
            // broadcast message to notify the change in playlist
            Intent playingIntent = new Intent(
                    "com.vtc.check.singing");
            sendBroadcast(playingIntent);
        }
    }

    /**
     * Undoes highlightTab: all five tabs get the normal background and become focusable, so the
     * user can move between them while on the tab bar.
     */
    private void resetTabBackgrounds() {
        for (int i1 = 0; i1 < 5; i1++) {
            tabGroup.getChildAt(i1).setBackgroundResource(
                    R.drawable.bg_kara_tab_menu);
            tabGroup.getChildAt(i1).setFocusable(true);
        }
    }

    /**
     * Cuts searchSongs into slices of six using searchPageCount, which showSearchPages sets first.
     * Example: 14 results give pages [0,6), [6,12) and [12,14), because 14 % 6 = 2. With one page
     * or none, the whole list becomes a single group. The slices are subList views, so searchSongs
     * must not change structurally while they are in use.
     */
    private void splitSearchPages() {
        songPages = new ArrayList<List<SongInfo>>();
        if (searchPageCount <= 1) {
            songPages.add(searchSongs);
        } else {
            for (int i = 0; i < searchPageCount; i++) {
                if (i < (searchPageCount - 1)) {
                    songPages.add(searchSongs.subList(i * 6, (i + 1) * 6));
                } else if (i == (searchPageCount - 1)) {
                    if (searchSongs.size() % 6 == 0) {
                        songPages.add(searchSongs.subList(i * 6, (i + 1) * 6));
                    } else {
                        songPages.add(searchSongs.subList(i * 6, i * 6
                                + searchSongs.size() % 6));
                    }
                }
            }
        }
        // Update song page list in current download state
        DownloadState.getInstance().setGroups(songPages);
    }

    /**
     * Same slicing for singingSongs in nines: 20 songs give [0,9), [9,18) and [18,20); 18 songs
     * give exactly two full pages since 18 % 9 = 0. An empty list is stored as one empty group.
     */
    private void splitSingingPages() {
        songPages = new ArrayList<List<SongInfo>>();
        if (singingPageCount <= 1) {
            songPages.add(singingSongs);
        } else {
            for (int i = 0; i < singingPageCount; i++) {
                if (i < (singingPageCount - 1)) {
                    songPages.add(singingSongs.subList(i * 9, (i + 1) * 9));
                } else if (i == (singingPageCount - 1)) {
                    if (singingSongs.size() % 9 == 0) {
                        songPages.add(singingSongs.subList(i * 9, (i + 1) * 9));
                    } else {
                        songPages.add(singingSongs.subList(i * 9, i * 9
                                + singingSongs.size() % 9));
                    }
                }
            }
        }
        // Update song page list in current download state
        DownloadState.getInstance().setGroups(songPages);
    }

    /**
     * Popups for each individual item menu
     */
    private void setupPopups() {
        // popup when file is missing
        missingFilePopup = new ActionMenu(this);
        // popup when file existed
        existingFilePopup = new ActionMenu(this);
        KaraUtil.getInstance();
        KaraUtil.addBackgroundOnlyMenu(missingFilePopup);
        KaraUtil.getInstance();
        KaraUtil.addBackgroundMenu(existingFilePopup);
        // The missing-file popup opens the confirmation dialog for any item; the existing-file
        // popup maps item 0 to applying the video as background and item 1 to deleting it.
        missingFilePopup.setItemMenuListener(new ItemMenuListener() {
            @Override
            public void onMenuItemClick(int position) {
                showBackgroundDialog(MenuActivity.this);
            }
        });
        existingFilePopup.setItemMenuListener(new ItemMenuListener() {
            @Override
            public void onMenuItemClick(int position) {
                switch (position) {
                    case 0: {
                        applyBackgroundVideo();
                        break;
                    }
                    case 1: {
                        deleteVideoFile();
                        break;
                    }
                }
            }
        });

    }

    /**
     * Follows the same rule as the dialog's accept button: an existing file is broadcast, saved as
     * the background name and the grid refreshed; a missing one is downloaded and a toast is
     * shown.
     */
    private void applyBackgroundVideo() {
        String vName = videoAdapter.getSongs().get(selectedPosition).getName() + ".mp4";
        String vUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoKaraoke/"
                + vName;
        if (Until.getInstance().fileExists(vUrl)) {
            Intent it = new Intent("com.vtc.set.background");
            sendBroadcast(it);
            KaraUtil.getInstance().saveVideoName(MenuActivity.this, vName);
            if (currentTab == R.id.tab_setting) {
                videoAdapter.notifyDataSetChanged();
            }
        } else {
            String vPath = videoAdapter.getSongs().get(selectedPosition).getVideoUrl();
            new KaraokeFileDownloadTask(MenuActivity.this).execute(vPath, vName);
            Toast.makeText(this, "Bắt đầu tải video. Vui lòng đợi 1 chút xíu!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Removes the tile's local .mp4 under the VideoKaraoke folder and refreshes the grid only
     * while the setting tab is current.
     */
    private void deleteVideoFile() {
        String vName = videoAdapter.getSongs().get(selectedPosition).getName() + ".mp4";
        String vUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoKaraoke/"
                + vName;
        Log.e("File delete", vUrl);
        File file = new File(vUrl);
        file.delete();
        if (currentTab == R.id.tab_setting) {
            videoAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The page count is the ceiling of size / 9: 20 songs give 20 / 9 + 1 = 3, and 18 songs give
     * 2. The count must be set before splitSingingPages reads it. Each fragment gets only its page
     * index, and a new adapter replaces the old one unless back was pressed.
     */
    protected final void showSingingPages() {
        // Show main pager and hide no result label
        mainPager.setVisibility(View.VISIBLE);
        mainIndicator.setVisibility(View.VISIBLE);
        noResultLabel.setVisibility(View.INVISIBLE);
        // Set list of pages
        final List<Fragment> pages = new ArrayList<Fragment>();
        if (singingSongs.size() % singingPageSize == 0) {
            singingPageCount = singingSongs.size() / singingPageSize;
        } else {
            singingPageCount = singingSongs.size() / singingPageSize + 1;
        }
        splitSingingPages();
        for (int i = 0; i < singingPageCount; i++) {
            pages.add(new TestFragment(i));
        }
        // Implement pager
        if (isActive) {
            FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(
                    getSupportFragmentManager(), pages);
            mainPager.setAdapter(adapter);
            mainIndicator.setViewPager(mainPager);
        }
        // On each page change the selected index is written to DownloadState's retry count.
        mainIndicator.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                DownloadState.getInstance().setRetryCount(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    public final void onPreExecute2(RestClientTask asyncTask) {
    }

    /**
     * Works like showSingingPages with pages of six: 60 results give 10 pages and 61 give 11.
     * Before building, it makes the search result area visible.
     */
    protected final void showSearchPages() {
        searchResultLayout.setVisibility(View.VISIBLE);
        // Set list of pages
        final List<Fragment> pages = new ArrayList<Fragment>();
        if (searchSongs.size() % searchPageSize == 0) {
            searchPageCount = searchSongs.size() / searchPageSize;
        } else {
            searchPageCount = searchSongs.size() / searchPageSize + 1;
        }
        // split the search result to corresponding pages
        splitSearchPages();
        for (int i = 0; i < searchPageCount; i++) {
            pages.add(new TestFragment(i));
        }
        // Implement pager
        if (isActive) {
            FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(
                    getSupportFragmentManager(), pages);
            searchPager.setAdapter(adapter);
            searchIndicator.setViewPager(searchPager);
        }
        searchIndicator.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                DownloadState.getInstance().setRetryCount(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * isActive is cleared before finishing, so later calls to the show-pages methods skip adapter
     * setup; the transition override comes right after the finish so that it applies to it.
     */
    @Override
    public void onBackPressed() {
        isActive = false;
        super.onBackPressed();
        overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    /**
     * The clicked tab button takes focus, becomes currentTab and the DownloadState mirror, then
     * opens through showTab; other view ids are ignored.
     */
    @Override
    public void onClick(View view) {
        int i = 0;
        switch (view.getId()) {
            case R.id.tab_tophot:
                tophotTab.requestFocus();
                currentTab = i = R.id.tab_tophot;
                DownloadState.getInstance().setTotalCount(currentTab);
                showTab(i);
                break;
            case R.id.tab_singing:
                singingTab.requestFocus();
                currentTab = i = R.id.tab_singing;
                DownloadState.getInstance().setTotalCount(currentTab);
                showTab(i);
                break;
            case R.id.tab_favorite:
                favoriteTab.requestFocus();
                currentTab = i = R.id.tab_favorite;
                DownloadState.getInstance().setTotalCount(currentTab);
                showTab(i);
                break;
            case R.id.tab_search_karaoke:
                searchTab.requestFocus();
                currentTab = i = R.id.tab_search_karaoke;
                DownloadState.getInstance().setTotalCount(currentTab);
                showTab(i);
                break;
            case R.id.tab_setting:
                settingTab.requestFocus();
                currentTab = i = R.id.tab_setting;
                DownloadState.getInstance().setTotalCount(currentTab);
                showTab(i);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme, no-title and fullscreen settings come before super.onCreate and setContentView,
        // because window features must be requested before content exists. Views are bound,
        // listeners and handlers created, the tab from the karaoke_tab_position extra (default 1)
        // selected, and the setting-grid popups built last.
        setTheme(R.style.ThemeOpacity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // bind variables
        bindViews();
        // add listeners for interactive objects
        setupListeners();
        // Select initial tab
        selectTab(getIntent().getIntExtra("karaoke_tab_position", 1));
        setupPopups();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    /**
     * While focus is inside the content, left and right make every tab unfocusable so horizontal
     * moves stay in the content, and up and down use highlightTab to leave only the current tab
     * focusable. Keys pressed on a tab button pass through unchanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        View viewInFocus = getCurrentFocus();
        if (viewInFocus == null) {
            return super.onKeyDown(keyCode, event);
        }
        if (viewInFocus.getId() == R.id.tab_favorite
                || viewInFocus.getId() == R.id.tab_tophot
                || viewInFocus.getId() == R.id.tab_setting
                || viewInFocus.getId() == R.id.tab_singing
                || viewInFocus.getId() == R.id.tab_search_karaoke) {
        } else {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                    || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                for (int i1 = 0; i1 < 5; i1++) {
                    tabGroup.getChildAt(i1).setFocusable(false);
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                    || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                switch (currentTab) {
                    case R.id.tab_tophot:
                        highlightTab(1);
                        break;
                    case R.id.tab_singing:
                        highlightTab(2);
                        break;
                    case R.id.tab_favorite:
                        highlightTab(0);
                        break;
                    case R.id.tab_search_karaoke:
                        highlightTab(3);
                        break;
                    case R.id.tab_setting:
                        highlightTab(4);
                        break;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Releasing a key on a tab button makes all tabs focusable, posts the delayed focus check and
     * marks a pending jump to the keyboard. Releasing a key elsewhere re-applies the current tab's
     * highlight; on the search tab the first such release also moves focus to the keyboard grid if
     * keyboardFocusAllowed is set.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        View viewInFocus = getCurrentFocus();
        if (viewInFocus != null && (viewInFocus.getId() == R.id.tab_favorite
                || viewInFocus.getId() == R.id.tab_tophot
                || viewInFocus.getId() == R.id.tab_setting
                || viewInFocus.getId() == R.id.tab_singing
                || viewInFocus.getId() == R.id.tab_search_karaoke)) {
            resetTabBackgrounds();
            Message msg = new Message();
            msg.what = viewInFocus.getId();
            if (focusHandler != null) {
                focusHandler.sendMessageDelayed(msg, focusCheckDelayMs);
            }
            focusSearchPending = true;
        } else {
            switch (currentTab) {
                case R.id.tab_tophot:
                    highlightTab(1);
                    break;
                case R.id.tab_singing:
                    highlightTab(2);
                    break;
                case R.id.tab_favorite:
                    highlightTab(0);
                    break;
                case R.id.tab_search_karaoke:
                    if (focusSearchPending) {
                        // focusSearchPending is cleared even when the jump is skipped, so the
                        // keyboard is focused at most once per visit to the tab bar.
                        if (keyboardFocusAllowed)
                            keyboardGrid.requestFocus();
                        focusSearchPending = false;
                    }
                    highlightTab(3);
                    break;
                case R.id.tab_setting:
                    highlightTab(4);
                    break;
            }
        }

        // These keys act wherever focus was: the search key focuses tabGroup child 3 and opens
        // search, delete removes the last term only on the search tab, and media next plays the
        // queued song.
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            tabGroup.getChildAt(3).requestFocus();
            showTab(R.id.tab_search_karaoke);
            currentTab = R.id.tab_search_karaoke;
            DownloadState.getInstance().setTotalCount(currentTab);
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (currentTab == R.id.tab_search_karaoke) {
                deleteSearchChar();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
            playNextQueued();
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * All five receivers registered here must be unregistered in onPause as the same set; Android
     * throws IllegalArgumentException when unregistering a receiver that is not registered.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.vtc.check.tab.singing");
        registerReceiver(singingReceiver, filter);
        filter = new IntentFilter();
        filter.addAction("com.kara.vtc.start.dowload");
        registerReceiver(downloadReceiver, filter);
        filter = new IntentFilter();
        filter.addAction("com.kara.vtc.start.treaming");
        registerReceiver(streamingReceiver, filter);
        filter = new IntentFilter();
        filter.addAction("com.vtc.check.unlike.notify");
        registerReceiver(unlikeReceiver, filter);
        filter = new IntentFilter();
        filter.addAction("com.vtc.check.singing");
        registerReceiver(checkSingingReceiver, filter);

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        // Mirrors onResume, so none of these broadcasts is handled while the activity is paused.
        unregisterReceiver(singingReceiver);
        unregisterReceiver(downloadReceiver);
        unregisterReceiver(streamingReceiver);
        unregisterReceiver(unlikeReceiver);
        unregisterReceiver(checkSingingReceiver);
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Make sure that all running tasks got canceled
        cancelTasks();
        // cancelTasks runs first, so requests still running are stopped when the activity is no
        // longer visible.
        super.onStop();
    }


    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    private static final Handler sharedHandler = new Handler();
}
