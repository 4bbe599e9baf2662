/*
 * Runs a full-screen top-music screen that shows a cover flow of top albums above a horizontal row
 * of top songs. onCreate builds the layout and, only when the network is up, wires the cover flow
 * listeners and starts the refresh thread. onStart loads the data, reusing cached lists or running
 * GetTopSongTask and GetTopAlbumTask. Both tasks report to the same two callbacks, which tell them
 * apart by task type. The song row's delegate callbacks move a FocusView highlight and open a
 * QuickMenuPlayingDialog, whose choice returns to onActionChosen to play or queue a song. Media
 * keys drive PlayerService.
 */
package com.quarotro.onebox.music;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quarotro.onebox.adapter.lossless.CoverFlowAdapter;
import com.quarotro.onebox.adapter.lossless.TopSongAdpater;
import com.quarotro.onebox.common.network.ConnectManager;
import com.quarotro.onebox.model.lossless.AlbumModel;
import com.quarotro.onebox.model.lossless.SongModel;
import com.quarotro.onebox.model.lossless.TopAlbumModel;
import com.quarotro.onebox.model.lossless.TopSongModel;
import com.quarotro.onebox.music.coverflow.FancyCoverFlow;
import com.quarotro.onebox.music.dialog.QuickMenuPlayingDialog;
import com.quarotro.onebox.music.provider.SongProviderManager;
import com.quarotro.onebox.music.service.PlayerService;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.task.music.GetTopAlbumTask;
import com.quarotro.onebox.rest.task.music.GetTopSongTask;
import com.quarotro.onebox.untils.Until;
import com.quarotro.onebox.widget.FocusView;
import com.quarotro.onebox.widget.HorizontalListViewHolder;
import com.solmedor.stb.R;

import java.util.ArrayList;

public class TopMusicActivity extends MusicBaseActivity implements
        QuickMenuPlayingDialog.OnChooseActionDialogDismiss,
        RestClientTask.OnPostExecuteSuperDelegate,
        RestClientTask.OnPreExecuteDelegate,
        HorizontalListViewHolder.OnFocusChangeListenerDelegate,
        HorizontalListViewHolder.OnItemSelectedListenerDelegate,
        HorizontalListViewHolder.OnItemClickedListenerDelegate {
    private FocusView focusView;
    private LinearLayout topSongLayout;
    private LinearLayout coverFlowLayout;
    private FrameLayout topSongFrame;
    private GetTopSongTask topSongTask;
    /**
     * Stays null until the top-song task returns a list. Positions from the song row and from the
     * dialog index into it.
     */
    private ArrayList<SongModel> songs;
    FancyCoverFlow coverFlow;
    CoverFlowAdapter coverFlowAdapter;
    private TopSongAdpater topSongAdapter;
    /**
     * Written by both key handlers from the cover flow's focus state.
     */
    boolean coverFlowFocused = false;
    private QuickMenuPlayingDialog quickMenuDialog;
    private ProgressBar progressBar;

    // networking
    private RelativeLayout noNetworkLayout;
    private RelativeLayout networkLayout;

    // sdcard path
    private String storagePath = Environment.getExternalStorageDirectory()
            .getAbsolutePath();

    private GetTopAlbumTask topAlbumTask;
    ArrayList<AlbumModel> albums;
    /**
     * Set by onItemSelected2. The yellow key uses it to pick which song to queue.
     */
    private int focusedPosition;
    /**
     * Becomes true on the first song selection and is not cleared afterwards by this class.
     */
    private boolean songFocused = false;
    /**
     * Exists only when the network was available in onCreate. onDestroy interrupts it.
     */
    private TopMusicRefreshThread refreshThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hide title bar and status bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.lossless_activity_main);

        // init view
        noNetworkLayout = (RelativeLayout) findViewById(R.id.mainNoNetwork);
        networkLayout = (RelativeLayout) findViewById(R.id.mainNetwork);

        coverFlowLayout = (LinearLayout) findViewById(R.id.layout_coverflow);
        topSongLayout = (LinearLayout) findViewById(R.id.llTopSong);
        topSongFrame = (FrameLayout) findViewById(R.id.flTopSong);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // init cover flow
        coverFlow = new FancyCoverFlow(TopMusicActivity.this);
        coverFlow.setUnselectedAlpha(0.0f);
        coverFlow.setUnselectedSaturation(0.3f);
        coverFlow.setUnselectedScale(0.5f);
        coverFlow.setSpacing(-100);
        coverFlow.setAnimationDuration(1500);
        coverFlow.setMaxRotation(0);
        coverFlow.setScaleDownGravity(0.1f);
        coverFlow.setActionDistance(Integer.MAX_VALUE);

        // The cover flow gets a fixed height of 380 pixels inside coverFlowLayout.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1,
                380, 2006, 0, -3);
        coverFlowLayout.addView(coverFlow, params);

        // init sdcard: the external storage root until the user picks a place in the setting tab
        if (Until.getInstance().getSdCardPath(this).isEmpty()) {
            Until.getInstance().setSdCardPath(this, storagePath);
        }

        // Network state is checked only here. The data tasks in onStart run whether or not the
        // network is available.
        if (ConnectManager.getInstance(TopMusicActivity.this)
                .isNetworkAvailable()) {
            networkLayout.setVisibility(View.VISIBLE);
            noNetworkLayout.setVisibility(View.GONE);

            coverFlow.setOnItemSelectedListener(new TopMusicCoverFlowSelectedListener(this));

            coverFlow.setOnItemClickListener(new TopMusicAlbumClickListener(this));

            // refreshes the cover flow periodically
            refreshThread = new TopMusicRefreshThread(this);
            refreshThread.start();

        } else {
            networkLayout.setVisibility(View.GONE);
            noNetworkLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before the key is handled, the flag is set to the opposite of the cover flow's current
        // focus. onKeyUp then sets it from the focus as it stands after the key.
        if (coverFlow.hasFocus()) {
            coverFlowFocused = false;
        } else {
            coverFlowFocused = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (coverFlow.hasFocus()) {
            coverFlowFocused = true;
        } else {
            coverFlowFocused = false;
        }
        // Previous and next keys are forwarded to PlayerService as PREVIOUS and NEXT actions,
        // whatever currently has focus.
        if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {

            Intent previousSong = new Intent(TopMusicActivity.this,
                    PlayerService.class);
            previousSong.setAction("com.vtc.ztv.lossless.PREVIOUS");
            startService(previousSong);
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
            Intent nextSong = new Intent(TopMusicActivity.this,
                    PlayerService.class);
            nextSong.setAction("com.vtc.ztv.lossless.NEXT");
            startService(nextSong);
        }
        // songFocused can only be true after the song adapter delivered a selection, so songs is
        // non-null by then.
        if (keyCode==KeyEvent.KEYCODE_PROG_YELLOW && songFocused) {
            Until.getInstance().addToPlayQueue(songs.get(focusedPosition),this);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Attaches the same two cover flow listeners that onCreate attaches in its online branch.
     */
    private void bindCoverFlowListeners() {
        coverFlow.setOnItemSelectedListener(new TopMusicCoverFlowSelectedListener(this));
        coverFlow.setOnItemClickListener(new TopMusicAlbumClickListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When the songs are already cached, only the adapter is refreshed; otherwise the list is
        // fetched again.
        if (songs != null) {

            if (topSongAdapter != null) {
                topSongAdapter.setSongs(songs);
            } else {
                topSongAdapter = new TopSongAdpater(TopMusicActivity.this,
                        topSongLayout);
                topSongAdapter.setSongs(songs);

            }
        } else {
            topSongTask = new GetTopSongTask(TopMusicActivity.this);
            topSongTask.setOnPostExecuteSuperDelegate(this);
            topSongTask.setOnPreExecuteDelegate(this);
            topSongTask.execute();
        }

        if (coverFlowAdapter != null) {
            coverFlow.setAdapter(coverFlowAdapter);
            // The selection centres on the middle album. With 9 albums, 9 / 2 = 4 selects the
            // fifth cover.
            coverFlow.setSelection(coverFlowAdapter.getCount() / 2, true);

        } else {
            topAlbumTask = new GetTopAlbumTask(TopMusicActivity.this);
            topAlbumTask.setOnPostExecuteSuperDelegate(this);
            topAlbumTask.setOnPreExecuteDelegate(this);
            topAlbumTask.execute();
        }
    }

    @Override
    protected void onStop() {
        // Only tasks in the RUNNING state are cancelled, so no result is delivered after the
        // screen stops.
        if (topSongTask != null
                && topSongTask.getStatus() == AsyncTask.Status.RUNNING) {
            topSongTask.shutdownAndCancel();
        }
        if (topAlbumTask != null
                && topAlbumTask.getStatus() == AsyncTask.Status.RUNNING) {
            topAlbumTask.shutdownAndCancel();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshThread != null) {
            refreshThread.interrupt();
        }
    }

    /**
     * Both tasks share one progress bar, so whichever finishes first hides it. A null list leaves
     * its field or adapter unset, which makes the next onStart fetch again. The result is cast by
     * task type, so each task must return its matching model.
     */
    @Override
    public void onPostExecuteSuper(RestClientTask client, Object result) {
        progressBar.setVisibility(View.GONE);
        if (client instanceof GetTopSongTask) {
            TopSongModel topSongModel = (TopSongModel) result;
            songs = new ArrayList<SongModel>();
            songs = topSongModel.getArrTopSong();

            if (songs != null) {
                topSongAdapter = new TopSongAdpater(TopMusicActivity.this,
                        topSongLayout);
                topSongAdapter.setSongs(songs);
                // The three delegates are set only on this adapter, built from a fresh download;
                // they route selection, focus and clicks back to this activity.
                topSongAdapter.setOnItemSelectedListenerDelegate(this);
                topSongAdapter.setOnFocusChangeListenerDeleagate(this);
                topSongAdapter.setOnItemClickedListenerDelegate(this);
            }
        } else if (client instanceof GetTopAlbumTask) {
            TopAlbumModel topAlbumModel = (TopAlbumModel) result;
            albums = new ArrayList<AlbumModel>();
            albums = topAlbumModel.getArrTopALbum();
            if (albums != null) {
                coverFlowAdapter = new CoverFlowAdapter(albums,
                        TopMusicActivity.this);
                coverFlow.setAdapter(coverFlowAdapter);
                coverFlow.setSelection(coverFlowAdapter.getCount() / 2, true);
            }
        }
    }

    @Override
    public void onPreExecute2(RestClientTask client) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClicked(HorizontalListViewHolder listener, int position) {
        if (listener.equals(topSongAdapter)) {
            // getParent() supplies the dialog's context, meaning the activity that embeds this
            // one. The position is carried through the dialog back to onActionChosen.
            quickMenuDialog = new QuickMenuPlayingDialog(getParent(), position);
            quickMenuDialog
                    .setOnChooseActionDialogDismiss(TopMusicActivity.this);
            quickMenuDialog.updateVisibility(false, true);
            quickMenuDialog.show();
        }
    }

    @Override
    public void onFocusChanged(HorizontalListViewHolder listener, boolean hasFocus) {
        if (listener.equals(topSongAdapter)) {
            // On gaining focus, a highlight with zero margins is created only if none exists yet.
            // On losing focus, the highlight is removed and the adapter is told to drop focus.
            if (hasFocus) {
                if (focusView == null) {
                    focusView = new FocusView(TopMusicActivity.this, topSongFrame);
                    focusView.setBackgroundResource(R.drawable.bg_app_focused);
                    focusView.setMargin(0, 0, 0, 0);

                }
            } else {
                if (focusView != null) {
                    focusView.reset();
                    focusView = null;
                    topSongAdapter.setFocus(false);
                }
            }
        }
    }

    @Override
    public void onItemSelected2(HorizontalListViewHolder listener, View view, int position) {
        if (listener.equals(topSongAdapter)) {
            songFocused = true;
            focusedPosition = position;
            // The first selection creates the highlight with a 7, 12 margin offset and focuses the
            // current item. Later selections reuse it.
            if (focusView == null) {
                focusView = new FocusView(TopMusicActivity.this, topSongFrame);
                focusView.setBackgroundResource(R.drawable.bg_app_focused);
                focusView.setMargin(7, 12, 0, 0);
                topSongAdapter.focusCurrent();
            }
            ImageView imageView = (ImageView) view
                    .findViewById(R.id.imgItemView);
            int offsetWidth = imageView.getWidth();
            int offsetHeight = imageView.getHeight();
            // The highlight target is the item's image plus 5 pixels. A 200x150 image gives
            // 205x155.
            focusView.animateTo(position, view.getX(), view.getY(),
                    view.getWidth(), view.getHeight(), offsetWidth + 5,
                    offsetHeight + 5);
        }

    }

    @Override
    public void onActionChosen(QuickMenuPlayingDialog.ActionMode actionMode, int position) {

        switch (actionMode) {
            case PLAY:

                playSong(position);

                break;
            // Queues only when the queue is non-empty; otherwise it starts playback with this
            // single song, as PLAY does.
            case ADD_PLAYLIST: {
                if (SongProviderManager.getInstance().getArrPlay().size() != 0) {
                    SongProviderManager.getInstance().getArrPlay()
                            .add(songs.get(position));
                } else {
                    playSong(position);
                }

            }

            default:
                break;
        }

    }

    /**
     * Replaces the play queue with the one song at position and asks PlayerService to play index 0
     * of it. Only then does it open PlayerActivity flagged FROMSONGDETAIL. Without network, a long
     * toast is shown instead.
     */
    private void playSong(int position) {
        if (ConnectManager.getInstance(TopMusicActivity.this)
                .isNetworkAvailable()) {

            Intent intent = new Intent(TopMusicActivity.this,
                    PlayerActivity.class);
            Intent service = new Intent(TopMusicActivity.this,
                    PlayerService.class);
            ArrayList<SongModel> arr = new ArrayList<SongModel>();
            arr.add(songs.get(position));
            // The queue is set before startService, so the service's PLAY_POSITION_OK action reads
            // the new list.
            SongProviderManager.getInstance().setArrPlay(arr);

            // play new list
            service.setAction("com.vtc.ztv.lossless.PLAY_POSITION_OK");
            Bundle b = new Bundle();
            b.putInt("POS", 0);
            service.putExtras(b);
            startService(service);
            intent.putExtra("FROMSONGDETAIL", true);
            startActivity(intent);
        } else {
            Toast.makeText(
                    TopMusicActivity.this,
                    "Kh\u00f4ng c\u00f3 k\u1ebft n\u1ed1i internet m\u1eddi b\u1ea1n th\u1eed l\u1ea1i!",
                    Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Repeats onStart's loading logic: cached data is reused, and missing lists are fetched again
     * through the same callbacks.
     */
    private void loadData() {
        if (songs != null) {

            if (topSongAdapter != null) {
                topSongAdapter.setSongs(songs);
            } else {
                topSongAdapter = new TopSongAdpater(TopMusicActivity.this,
                        topSongLayout);
                topSongAdapter.setSongs(songs);

            }
        } else {
            topSongTask = new GetTopSongTask(TopMusicActivity.this);
            topSongTask.setOnPostExecuteSuperDelegate(this);
            topSongTask.setOnPreExecuteDelegate(this);
            topSongTask.execute();
        }

        if (coverFlowAdapter != null) {
            coverFlow.setAdapter(coverFlowAdapter);
            coverFlow.setSelection(coverFlowAdapter.getCount() / 2, true);

        } else {
            topAlbumTask = new GetTopAlbumTask(TopMusicActivity.this);
            topAlbumTask.setOnPostExecuteSuperDelegate(this);
            topAlbumTask.setOnPreExecuteDelegate(this);
            topAlbumTask.execute();
        }
    }
}
