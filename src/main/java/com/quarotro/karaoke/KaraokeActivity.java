/*
 * Runs a full-screen karaoke player: a VideoView plays either a background clip from external
 * storage or a streamed karaoke video, while a WebView shows lyrics by repeatedly calling a
 * JavaScript render function with the elapsed time. Queue and download state live in the
 * PlaylistPlayer and DownloadState singletons. The activity reacts to their MixerListener
 * callbacks and to three broadcasts for download results, stream results and background changes.
 * Song changes go through PlaylistPlayer.notifySongChange and onSongSelected, which either
 * requests a stream URL or prepares lyric playback. Chained Handler messages rotate the info line
 * and hide the song panel. onCreate binds views and registers the receivers; onDestroy unregisters
 * them and stops the player.
 */
package com.quarotro.karaoke;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.quarotro.karaoke.abs.BaseKaraokeActivity;
import com.quarotro.karaoke.api.MediaResponse;
import com.quarotro.karaoke.background.KaraUtil;
import com.quarotro.karaoke.download.DownloadKara;
import com.quarotro.karaoke.download.DownloadState;
import com.quarotro.karaoke.util.CacheCleanup;
import com.quarotro.karaoke.mixer.MixerListener;
import com.quarotro.karaoke.mixer.PlaylistPlayer;
import com.quarotro.karaoke.model.SongInfo;
import com.quarotro.karaoke.widget.AnimateLinearLayout;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPreExecuteDelegate;
import com.quarotro.onebox.rest.task.karaoke.GetTreamingKaraokeTask;
import com.quarotro.onebox.rest.task.karaoke.SetFavoriteKaraokeTask;
import com.quarotro.onebox.widget.PayDialog;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the MediaPlayer callbacks for its own VideoView, MixerListener for PlaylistPlayer
 * events, and OnPreExecuteDelegate so REST tasks can show a spinner before they run.
 */
public class KaraokeActivity extends BaseKaraokeActivity implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MixerListener, OnPreExecuteDelegate {
    private TextView titleText;
    private TextView singerText;
    private TextView authorText;
    TextView infoText;
    VideoView videoView;
    WebView lyricView;
    /**
     * Static field reassigned by every bindViews call; songInfoHandler checks it for null before
     * hiding the panel.
     */
    static AnimateLinearLayout songInfoLayout;

    // pay dialog
    private PayDialog payDialog;

    /**
     * Never assigned in this class; onPreExecute2 touches it only when it is non-null.
     */
    public ProgressBar progressBar;

    /**
     * False for the first openMenu call, so the first menu launch uses the default transition and
     * later launches slide down.
     */
    private boolean menuOpened = false;
    /**
     * Set while a video song waits for its stream. While it is set, backgroundReceiver leaves the
     * VideoView alone; when a non-video song follows, the background clip is restored and the flag
     * is cleared.
     */
    boolean videoPending = false;
    /**
     * Set around streamReceiver's own notifySongChange call, so onSongSelected does not request
     * the same stream a second time during that handoff.
     */
    boolean streaming = false;
    /**
     * Set each time the lyric view is hidden; the next render tick during playback shows the view
     * again and clears the flag.
     */
    boolean lyricPending = false;
    /**
     * Wall-clock millis at which playback began, set by onPlaybackStarted; it is reset to 0 on
     * every song change, stop, reset and empty queue.
     */
    long startTime = 0;
    /**
     * Millisecond shift added to the elapsed time passed to the lyric script; no code in this
     * class reassigns it.
     */
    int lyricOffset = 0;
    /**
     * Read once when the activity is constructed; background clips resolve to storageDir +
     * "/VideoKaraoke/" + a file name supplied by KaraUtil.
     */
    String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    public boolean playing = false;

    /**
     * Launches MenuActivity with the tab index in "karaoke_tab_position": onCreate and the menu
     * key use tab 1, the search key uses tab 3.
     */
    private void openMenu(int tab) {
        Intent intent = new Intent(this, MenuActivity.class);
        intent.putExtra("karaoke_tab_position", tab);
        startActivity(intent);
        // The push-down transition is applied only from the second launch on, because menuOpened
        // is set after this check.
        if (menuOpened) {
            overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
        }
        menuOpened = true;
    }

    private void showToastResource(int resId, int duration) {
        showToast(getString(resId), duration);
    }

    /**
     * Issues the same stream request as onSongSelected. Integer.valueOf throws
     * NumberFormatException if the id is not numeric. The result goes to PlaybackResultCallback,
     * and this activity's onPreExecute2 shows the spinner first.
     */
    private void loadStream(String id) {
        GetTreamingKaraokeTask karaokeTask = new GetTreamingKaraokeTask(this, Integer.valueOf(id));
        karaokeTask.setOnPostExecuteDelegate(new PlaybackResultCallback(this));
        karaokeTask.setOnPreExecuteDelegate(this);
        karaokeTask.execute();
    }

    /**
     * Uses the same Calendar clock that onPlaybackStarted uses for startTime, so the elapsed lyric
     * time is measured on one clock.
     */
    private static long currentTimeMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Any message hides the song info panel; onSongSelected posts one 5 seconds after a non-video
     * song is chosen.
     */
    final private Handler songInfoHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            if (songInfoLayout != null)
                songInfoLayout.hideIfVisible();
        }
    };

    /**
     * Pause/resume pair: a message here pauses the video and schedules resumeHandler 4 seconds
     * later. resumeHandler restarts the video and clears the pending messages of both handlers, so
     * one cycle runs per message. onStop clears both queues.
     */
    final Handler pauseHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            videoView.pause();
            resumeHandler.sendEmptyMessageDelayed(0, 4000);
        }
    };

    Handler resumeHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            videoView.start();
            pauseHandler.removeMessages(0);
            resumeHandler.removeMessages(0);
        }
    };

    final Handler renderHandler = new Handler();
    /**
     * Runs about every 100 ms while PlaylistPlayer reports playing. Once playback is no longer
     * playing, it stops rescheduling itself until it is posted again.
     */
    final Runnable renderTask = new Runnable() {
        public final void run() {
            if (PlaylistPlayer.getInstance().isPlaying()) {
                // lyric position in milliseconds since playback started
                final long position = currentTimeMillis() - startTime;
                // Example: startTime 10,000, current time 12,350 and lyricOffset 0 give position
                // 2,350, so the script is called as render(2350).
                final int currentMillis = (int) position + lyricOffset;
                // Cancels any javascript: load still in progress before the new frame is issued.
                lyricView.stopLoading();
                lyricView.loadUrl("javascript:render(" + currentMillis + ")");
                if (lyricPending) {
                    lyricView.setVisibility(View.VISIBLE);
                    lyricPending = false;
                }
                // Removing before re-posting keeps at most one pending tick, even if run was also
                // posted from somewhere else.
                renderHandler.removeCallbacks(renderTask);
                renderHandler.postDelayed(renderTask, 100);
            }
        }
    };

    /**
     * Together with nextSongHandler, it alternates the info line every 20 seconds: this one shows
     * the current song from DownloadState and then schedules the other. onSongSelected and
     * onDestroy remove the messages of both handlers.
     */
    final Handler nowPlayingHandler = new Handler() {
        @Override
        public final void handleMessage(final Message msg) {
            SongInfo currentSong = DownloadState.getInstance().getCurrentSong();

            infoText.setText("Đang hát :" + currentSong.getName() + " - " + currentSong.getSinger());
            nextSongHandler.sendEmptyMessageDelayed(0, 20000);
        }
    };

    Handler nextSongHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            // An empty playlist shows the queue-empty text. A non-empty playlist shows
            // PlaylistPlayer's current song as the next song, but only when hasNext is true;
            // otherwise the text is left as it was. Either way, the now-playing message is
            // scheduled 20 seconds later.
            if (PlaylistPlayer.getInstance().getPlaylist().size() == 0) {
                infoText.setText(R.string.queue_empty);
            } else {
                if (PlaylistPlayer.getInstance().hasNext()) {
                    infoText.setText("Bài kế tiếp: " + PlaylistPlayer.getInstance().getCurrentSong().getName() + " - "
                            + PlaylistPlayer.getInstance().getCurrentSong().getSinger());
                }
            }

            nowPlayingHandler.sendEmptyMessageDelayed(0, 20000);
        }
    };

    /**
     * Handles download-result broadcasts: a nonzero STATUS_DOWNLOAD_KARA means the song
     * ID_SONG_KARA finished, and zero means it failed. After either result, it advances
     * DownloadState's item queue and restarts DownloadKara for the next item.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            int flagStatus = intent.getIntExtra("STATUS_DOWNLOAD_KARA", 0);
            // The id is compared as a String with SongInfo.getId(); a missing extra becomes "0".
            String id = String.valueOf(intent.getIntExtra("ID_SONG_KARA", 0));

            if (flagStatus != 0) {
                Log.e("download ", "ok");
                Log.e("download ", "ok" + PlaylistPlayer.getInstance().isPlaying());
                // The finished song starts only when auto-start was requested, it is the current
                // song and nothing is playing; clearing autoStart keeps a later broadcast from
                // starting it again.
                if (DownloadState.getInstance().isAutoStart()
                        && id.equals(DownloadState.getInstance().getCurrentSong().getId())
                        && !PlaylistPlayer.getInstance().isPlaying()) {
                    PlaylistPlayer.getInstance().notifySongChange(DownloadState.getInstance().getCurrentSong());
                    DownloadState.getInstance().setAutoStart(false);
                }

            } else {
                // On failure without auto-start, the first playlist entry with that id is removed.
                // With auto-start, the failed song was the one waiting to play, so playback moves
                // on to the next song.
                if (!DownloadState.getInstance().isAutoStart()) {
                    List<SongInfo> s = PlaylistPlayer.getInstance().getPlaylist();

                    for (int i = 0; i < s.size(); i++) {
                        if (id.equals(s.get(i).getId())) {
                            s.remove(i);
                            break;
                        }
                    }

                    PlaylistPlayer.getInstance().setPlaylist(s);

                } else {
                    DownloadState.getInstance().setAutoStart(false);
                    playNextSong();
                }

                showToast("Xảy ra lỗi khi tải Karaoke. Quý khách xin vui lòng thử lại", Toast.LENGTH_SHORT);
            }

            ArrayList<MediaResponse> media;

            media = DownloadState.getInstance().getItems();
            // Assumes the download just reported is the head of the item queue.
            media.remove(0);

            // Only when items remain is the list stored back and DownloadKara restarted with
            // FLAG_DOWNLOAD_KARA "0".
            if (media.size() != 0) {
                DownloadState.getInstance().setItems(media);

                Intent intent1 = new Intent(context, DownloadKara.class);
                intent1.putExtra("FLAG_DOWNLOAD_KARA", "0");
                context.startService(intent1);
            }

        }

    };

    /**
     * Handles stream-result broadcasts: a nonzero STATUS_STREAM_KARA carries the playable URL in
     * URL_SONG_KARA; zero means the stream failed.
     */
    private BroadcastReceiver streamReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            int flagStatus = intent.getIntExtra("STATUS_STREAM_KARA", 0);
            String url = intent.getStringExtra("URL_SONG_KARA");
            int id = intent.getIntExtra("ID_SONG_KARA", 0);
            String storagePath = storageDir;
            Log.e("ID STREAM", id + DownloadState.getInstance().getCurrentSong().getId());

            if (flagStatus != 0) {
                // The stream is used only if it belongs to the current song; results for songs
                // that are no longer current are ignored.
                if (id == Integer.valueOf(DownloadState.getInstance().getCurrentSong().getId())) {
                    // streaming is held true across notifySongChange, so onSongSelected skips its
                    // own stream request. Then the VideoView switches to the URL, and onPrepared
                    // starts it.
                    streaming = true;

                    PlaylistPlayer.getInstance().notifySongChange(DownloadState.getInstance().getCurrentSong());

                    videoView.setOnPreparedListener(KaraokeActivity.this);
                    videoView.setVideoURI(Uri.parse(url));
                    streaming = false;
                }
            } else {
                // Nếu bài đang hát khác bài đang stream thì remove bài trong
                // playlist
                if (id != Integer.valueOf(DownloadState.getInstance().getCurrentSong().getId())) {
                    List<SongInfo> s = PlaylistPlayer.getInstance().getPlaylist();

                    for (int i = 0; i < s.size(); i++) {
                        if (id == Integer.valueOf(s.get(i).getId())) {
                            s.remove(i);
                            break;
                        }
                    }

                    PlaylistPlayer.getInstance().setPlaylist(s);

                    // Nếu bài đang stream đang hát
                } else {
                    // videoPending is cleared before playNextSong, so a video song chosen next can
                    // set it again; afterwards the background clip is loaded into the VideoView.
                    videoPending = false;
                    playNextSong();

                    String imNum = KaraUtil.getInstance().getVideoName(KaraokeActivity.this);
                    videoView.setOnPreparedListener(KaraokeActivity.this);
                    videoView.setVideoURI(Uri.parse(storagePath + "/VideoKaraoke/" + imNum));
                }

            }

        }

    };

    /**
     * On a background-change broadcast, it reloads the clip named by KaraUtil, except while a
     * video song is pending, so a stream being fetched is not replaced.
     */
    private BroadcastReceiver backgroundReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String storagePath = storageDir;

            if (!videoPending) {
                String imNum = KaraUtil.getInstance().getVideoName(KaraokeActivity.this);
                videoView.setOnPreparedListener(KaraokeActivity.this);
                videoView.setVideoURI(Uri.parse(storagePath + "/VideoKaraoke/" + imNum));
            }

        }

    };

    /**
     * Registers all three VideoView listeners; later reloads set only the prepared listener again
     * and rely on these for errors and completion.
     */
    private void loadVideo() {
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        String videoFile = KaraUtil.getInstance().getVideoName(this);
        videoView.setVideoURI(Uri.parse(storageDir + "/VideoKaraoke/" + videoFile));
    }

	/* UI logic */

    private void attachMixerListener() {
        // Registers this activity to receive PlaylistPlayer's MixerListener callbacks.
        PlaylistPlayer.getInstance().setListener(this);
    }

    private void bindViews() {
        titleText = (TextView) findViewById(R.id.title);
        singerText = (TextView) findViewById(R.id.singer);
        authorText = (TextView) findViewById(R.id.author);
        infoText = (TextView) findViewById(R.id.info);
        videoView = (VideoView) findViewById(R.id.videoViewKaraoke);
        songInfoLayout = (AnimateLinearLayout) findViewById(R.id.view_songinfo);
        lyricView = (WebView) findViewById(R.id.lyric_view);

        // A transparent background lets the video show through the lyrics. setLayerType exists
        // only from API 11, hence the version check.
        lyricView.setBackgroundColor(Color.parseColor("#00000000"));
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            lyricView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Title and singer are filled only if PlaylistPlayer is already playing. JavaScript must be
     * enabled because renderTask drives the lyrics through javascript: URLs.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initPlayerUi() {
        if (PlaylistPlayer.getInstance().isPlaying()) {
            titleText.setText(DownloadState.getInstance().getCurrentSong().getName());
            singerText.setText(DownloadState.getInstance().getCurrentSong().getSinger());
        }

        songInfoLayout.setVisibility(View.INVISIBLE);
        songInfoLayout.useBottomAnimations();
        infoText.setText(R.string.queue_empty);

        lyricView.getSettings().setJavaScriptEnabled(true);
        lyricView.getSettings().setAppCacheEnabled(true);
        lyricView.setBackgroundColor(0x00000000);
        lyricView.clearHistory();
        lyricView.clearCache(true);
        lyricView.freeMemory();
        lyricView.setWebChromeClient(new WebChromeClient() {
            @Override
            public final void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }
        });
        lyricView.setWebViewClient(new KaraokeWebViewClient(this));
    }

    /**
     * Same preparation step as the end of onSongSelected: logs, then has PlaylistPlayer prepare
     * the selected song.
     */
    private static void startPlayback() {
        Log.e("open song ", "ok");
        PlaylistPlayer.getInstance().prepare();
    }

    /**
     * Same block as in onSongSelected: once the awaited video song is no longer needed, the
     * background clip returns.
     */
    private void reloadVideoIfPending() {
        if (videoPending) {
            videoPending = false;
            String videoFile = KaraUtil.getInstance().getVideoName(this);
            videoView.setOnPreparedListener(this);
            videoView.setVideoURI(Uri.parse(storageDir + "/VideoKaraoke/" + videoFile));
        }
    }

    /**
     * Play the next song. Call this when the song ends/is skipped/is errored.
     */
    final void playNextSong() {
        // Takes the head of the playlist as DownloadState's current song and announces it through
        // notifySongChange; then clears the cancelled flag, drops the head and stores the
        // shortened list. The singing-check broadcast follows. With an empty playlist, KaraUtil
        // clears the video state and the queue-empty text is shown instead.
        List<SongInfo> songs = PlaylistPlayer.getInstance().getPlaylist();

        if (songs.size() > 0) {
            DownloadState.getInstance().setCurrentSong(songs.get(0));

            PlaylistPlayer.getInstance().notifySongChange(DownloadState.getInstance().getCurrentSong());
            DownloadState.getInstance().setCancelled(false);
            songs.remove(0);
            PlaylistPlayer.getInstance().setPlaylist(songs);

            sendBroadcast(new Intent("com.vtc.check.singing"));

        } else {
            KaraUtil.getInstance().clearVideoPlay(this);
            infoText.setText(R.string.queue_empty);
        }

    }

    @Override
    public final void clearPending() {
    }

    /**
     * Marks the download state cancelled, stops render ticks and the info rotation, and resets
     * startTime. A video song hides the lyrics, pauses the player, sets videoPending, requests its
     * stream (unless streamReceiver is mid-handoff) and returns early. A non-video song restores
     * the background if needed, schedules the panel hide and info rotation, fills the texts and
     * prepares the player.
     */
    @Override
    public final void onSongSelected(SongInfo song) {
        DownloadState.getInstance().setCancelled(true);

        renderHandler.removeCallbacks(renderTask);
        nowPlayingHandler.removeMessages(0);
        nextSongHandler.removeMessages(0);
        startTime = 0;
        if (song.getHasVideo()) {
            lyricView.setVisibility(View.GONE);
            lyricPending = true;
            if (PlaylistPlayer.getInstance().isPlaying())
                PlaylistPlayer.getInstance().pause();
            videoPending = true;
            if (!streaming) {
                String id = song.getId();

                GetTreamingKaraokeTask task = new GetTreamingKaraokeTask(this, Integer.valueOf(id));
                task.setOnPreExecuteDelegate(this);
                task.setOnPostExecuteDelegate(new PlaybackResultCallback(this));
                task.execute();
            }
            infoText.setText(String.format(getString(R.string.now_playing), song.getName() + " - " + song.getSinger()));
            nowPlayingHandler.sendEmptyMessageDelayed(0, 20000);
            return;
        }
        Log.e("media next ", "ok");
        if (videoPending) {
            videoPending = false;
            String videoFile = KaraUtil.getInstance().getVideoName(this);
            videoView.setOnPreparedListener(this);
            videoView.setVideoURI(Uri.parse(storageDir + "/VideoKaraoke/" + videoFile));
        }
        songInfoHandler.sendEmptyMessageDelayed(0, 5000);
        nowPlayingHandler.sendEmptyMessageDelayed(0, 20000);
        lyricView.setVisibility(View.GONE);
        lyricPending = true;
        if (lyricView == null)
            return;

        if (song != null) {
            infoText.setText(String.format(getString(R.string.now_playing), song.getName() + " - " + song.getSinger()));
            titleText.setText(song.getName());
            singerText.setText(String.format(getString(R.string.song_info), song.getSinger()));
            authorText.setText(String.format(getString(R.string.song_info), song.getMusician()));

            Log.e("open song ", "ok");
            PlaylistPlayer.getInstance().prepare();
        }
    }

    /**
     * Called before any REST task that has this activity as its pre-execute delegate; it shows the
     * window's indeterminate progress indicator and, if present, progressBar.
     */
    @Override
    public final void onPreExecute2(RestClientTask task) {
        setProgressBarIndeterminateVisibility(true);

        if (progressBar != null && !progressBar.isShown())
            progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the text through Toast.makeText on the application context; downloadReceiver's failure
     * message and showToastResource use it.
     */
    protected final void showToast(String text, int duration) {
        Toast toast = new Toast(this);

        toast.setGravity(Gravity.CENTER, 0, 0);
        Toast.makeText(getApplicationContext(), text, duration).show();

    }

    /**
     * Wipes the WebView's history and cache and reloads the bundled engine page from app assets;
     * renderTask's javascript: calls run against whatever page this loads.
     */
    @Override
    public final void clearStale() {
        lyricView.clearHistory();
        lyricView.clearCache(true);
        lyricView.loadUrl("file:///android_asset/engine/index.html");
        lyricView.freeMemory();
    }

    @Override
    public final void onPlaybackStarted() {
        // Records the wall-clock zero point for lyric timing; renderTask subtracts it from the
        // current time.
        startTime = Calendar.getInstance().getTimeInMillis();
        songInfoLayout.showIfHidden();

    }

    /**
     * Hides the lyrics every time; only when the playlist is really empty does it show the
     * queue-empty text and return the VideoView to the background clip.
     */
    @Override
    public final void onQueueEmpty() {
        lyricView.setVisibility(View.GONE);
        lyricPending = true;

        startTime = 0;

        if (PlaylistPlayer.getInstance().getPlaylist().size() == 0) {
            infoText.setText(R.string.queue_empty);
            String videoFile = KaraUtil.getInstance().getVideoName(this);
            videoView.setOnPreparedListener(this);
            videoView.setVideoURI(Uri.parse(storageDir + "/VideoKaraoke/" + videoFile));

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            onUserInteraction();
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public final void onSongReset() {
        startTime = 0;
    }

    @Override
    public final void onSongStopped() {
        infoText.setText(R.string.queue_empty);

        lyricView.setVisibility(View.GONE);
        lyricPending = true;
        startTime = 0;
    }

    @Override
    public final void requestSingingCheck() {
        sendBroadcast(new Intent("com.vtc.check.singing"));

    }

    /**
     * True for 2 seconds after a back press; a second press in that window leaves the screen.
     */
    boolean exitPending = false;

    /* Activity logic */

    @Override
    public void onBackPressed() {
        // a second press within two seconds leaves the activity
        if (exitPending) {
            // On the second press: stops the download service, saves favorites as JSON through
            // SetFavoriteKaraokeTask, resets every DownloadState field to empty defaults, then
            // runs the default back handling.
            stopService(new Intent(this, DownloadKara.class));

            String favorites = KaraUtil.getInstance().favoritesToJson();
            new SetFavoriteKaraokeTask(this, favorites).execute();

            DownloadState.getInstance().setItems(new ArrayList<MediaResponse>());
            DownloadState.getInstance().setSongsById(new HashMap<Integer, SongInfo>());
            DownloadState.getInstance().setCurrentSong(new SongInfo());
            DownloadState.getInstance().setReady(true);
            DownloadState.getInstance().setSongs(new ArrayList<SongInfo>());
            DownloadState.getInstance().setFinished(false);
            DownloadState.getInstance().setCancelled(false);

            super.onBackPressed();
        }
        // Every press arms the window and shows a centered custom toast built from
        // music_layout_toast.
        exitPending = true;

        LayoutInflater inflater = LayoutInflater.from(KaraokeActivity.this);
        View mUserDialogView = inflater.inflate(R.layout.music_layout_toast, null);

        TextView toastText = (TextView) mUserDialogView.findViewById(R.id.toast_text);
        toastText.setText("Vui lòng bấm thoát 2 lần liên tiếp để thoát hẳn ứng dụng");
        Toast toast = new Toast(KaraokeActivity.this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(mUserDialogView);
        toast.show();

        // A fresh Handler on the main thread clears the flag after 2000 ms, so presses further
        // apart count as first presses.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                exitPending = false;
            }
        }, 2000);
    }

    @Override
    public void onBufferingUpdate(final MediaPlayer mp, final int percent) {

    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        if (videoPending) {
            playNextSong();
        }
        String videoFile = KaraUtil.getInstance().getVideoName(this);
        videoView.setOnPreparedListener(this);
        videoView.setVideoURI(Uri.parse(storageDir + "/VideoKaraoke/" + videoFile));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_music);

        bindViews();
        loadVideo();
        initPlayerUi();
        attachMixerListener();
        // Registered once, as onDestroy unregisters them; they also act while the menu is on top.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.vtc.download.kara");
        registerReceiver(downloadReceiver, intentFilter);

        IntentFilter intentFilterStream = new IntentFilter();
        intentFilterStream.addAction("com.vtc.stream.kara");
        registerReceiver(streamReceiver, intentFilterStream);

        IntentFilter intentFilterBack = new IntentFilter();
        intentFilterBack.addAction("com.vtc.set.background");
        registerReceiver(backgroundReceiver, intentFilterBack);

        // Opens the menu on tab 1 last, so it appears over the player once setup is done.
        openMenu(1);

    }

    @Override
    protected void onDestroy() {
        nowPlayingHandler.removeMessages(0);
        nextSongHandler.removeMessages(0);
        unregisterReceiver(backgroundReceiver);
        unregisterReceiver(downloadReceiver);
        unregisterReceiver(streamReceiver);
        CacheCleanup.clear();
        PlaylistPlayer.getInstance().stop();
        super.onDestroy();

    }

    @Override
    public boolean onError(final MediaPlayer player, final int what, final int extra) {

        return false;
    }

    @Override
    public boolean onInfo(final MediaPlayer mp, final int what, final int extra) {

        return false;
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            Log.e("START ", "MENU");
            openMenu(1);
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            Log.e("START ", "SEARCH");
            openMenu(3);
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
            playNextSong();
        }


        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        videoView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        pauseHandler.removeMessages(0);
        resumeHandler.removeMessages(0);
    }

}
