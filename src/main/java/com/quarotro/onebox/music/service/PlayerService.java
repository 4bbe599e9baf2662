/*
 * Plays the shared playlist with one static MediaPlayer, driven by start intents and reporting
 * back through broadcasts. Every onStartCommand replaces the static playlist with
 * SongProviderManager's play list and dispatches on the intent action. Track changes go through
 * playIndex, which resets the player and picks a downloaded copy from PlaylistDatabase before the
 * song's own file. It then prepares asynchronously, and the prepared callback starts playback and
 * records currentIndex and the current song. onCompletion picks the next track from the repeat and
 * shuffle flags, and progressTicker rebroadcasts position and duration every 500 ms.
 */
package com.quarotro.onebox.music.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import com.app.data.storage.local.database.helper.PlaylistDatabase;
import com.quarotro.onebox.common.Config;
import com.quarotro.onebox.model.lossless.SongDownloadModel;
import com.quarotro.onebox.model.lossless.SongModel;
import com.quarotro.onebox.music.provider.SongProviderManager;
import com.quarotro.onebox.untils.Until;
import com.quarotro.onebox.untils.Utilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class PlayerService extends Service implements OnCompletionListener {
    private boolean shuffleEnabled = false;
    private boolean repeatEnabled = false;
    /**
     * Reassigned to whatever SongProviderManager.getArrPlay() returns on each start command, so it
     * reflects the manager's list as of the last command.
     */
    static ArrayList<SongModel> playlist = new ArrayList<>();
    private PlaylistDatabase offlineCache;
    /**
     * Index of the playing track; -1 means none has been prepared since creation or since
     * onDestroy, and ACTION_PLAY is ignored in that case.
     */
    public static int currentIndex = -1;
    public static MediaPlayer mediaPlayer;
    /**
     * Static so getState can report it from outside; see MediaPlayerState for when each value is
     * set.
     */
    static MediaPlayerState state = MediaPlayerState.Stopped;
    public static final String EXTRA_STATE = "MEDIAPLAYER_STATE";
    public static final String EXTRA_SONG_DURATION = "SONG_DURATION";
    public static final String EXTRA_SONG_POSITION = "SONG_POSITION";
    public static final String EXTRA_PERCENTAGE = "PERCENTAGE";
    public static final String EXTRA_REPEAT = "REPEAT";
    public static final String EXTRA_SHUFFLE = "SHUFFLE";

    /**
     * Actions are either handled by onStartCommand or placed on outgoing status broadcasts;
     * broadcastStatus decides which extras each outgoing action carries.
     */
    public static final String ACTION_ALL_STATUS = "com.vtc.ztv.lossless.ALLSTATUS";
    public static final String ACTION_PLAY = "com.vtc.ztv.lossless.PLAY";
    public static final String ACTION_PREVIOUS = "com.vtc.ztv.lossless.PREVIOUS";
    public static final String ACTION_NEXT = "com.vtc.ztv.lossless.NEXT";
    public static final String ACTION_PAUSE = "com.vtc.ztv.lossless.PAUSE";
    public static final String ACTION_REPEAT = "com.vtc.ztv.lossless.REPEAT";
    public static final String ACTION_SHUFFLE = "com.vtc.ztv.lossless.SHUFFLE";
    public static final String ACTION_SEEK = "com.vtc.ztv.lossless.SEEK";
    public static final String ACTION_PLAY_POSITION_OK="com.vtc.ztv.lossless.PLAY_POSITION_OK";
    public static final String ACTION_ADD_TO_PLAYLIST = "com.vtc.ztv.lossless.ADD_TO_PLAYLIST";

    public static final String ACTION_PLAYTIME = "com.vtc.ztv.lossless.PLAYTIME";
    public static final String ACTION_REPEAT_ON = "com.vtc.ztv.lossless.REPEAT_ON";
    public static final String ACTION_REPEAT_OFF = "com.vtc.ztv.lossless.REPEAT_OFF";
    public static final String ACTION_SHUFFLE_ON = "com.vtc.ztv.lossless.SHUFFLE_ON";
    public static final String ACTION_SHUFFLE_OFF = "com.vtc.ztv.lossless.SHUFFLE_OFF";
    public static final String ACTION_REQUEST_STATUS = "com.vtc.ztv.lossless.REQUEST_STATUS";



    /**
     * Seeks only when a track is loaded (Playing or Paused); Utilities turns the EXTRA_PERCENTAGE
     * value into milliseconds against the current duration, the same steps as the ACTION_SEEK
     * branch.
     */
    private void seekToPercentage(Intent intent) {
        if (state == MediaPlayerState.Playing || state == MediaPlayerState.Paused) {
            int ms = Utilities.getPositionFromPercent(intent.getExtras()
                    .getInt(EXTRA_PERCENTAGE), mediaPlayer.getDuration());
            mediaPlayer.seekTo(ms);
            scheduleProgressUpdate();
        }
    }

    /**
     * Every broadcast carries the state enum. PLAYTIME and ALL_STATUS add position and duration,
     * the two repeat actions add the repeat flag, and the two shuffle actions add the shuffle
     * flag.
     */
    private void broadcastStatus(String broadcast) {
        Intent intent = new Intent();
        intent.setAction(broadcast);
        Bundle extras = new Bundle();
        int dur = 0, pos = 0;
        boolean progress = false;

        if (broadcast.equals(ACTION_PLAYTIME)
                || broadcast.equals(ACTION_ALL_STATUS)) {
            progress = true;
        }

        if (progress) {
            // Position and duration stay 0 while Preparing or with no player, because the player
            // has no valid duration until it is prepared.
            if (mediaPlayer != null && state != MediaPlayerState.Preparing) {
                pos = mediaPlayer.getCurrentPosition();
                dur = mediaPlayer.getDuration();
            }
            extras.putInt(EXTRA_SONG_POSITION, pos);
            extras.putInt(EXTRA_SONG_DURATION, dur);
        }
        if (broadcast.equals(ACTION_REPEAT_OFF)
                || broadcast.equals(ACTION_REPEAT_ON))
            extras.putBoolean(EXTRA_REPEAT, repeatEnabled);
        if (broadcast.equals(ACTION_SHUFFLE_OFF)
                || broadcast.equals(ACTION_SHUFFLE_ON))
            extras.putBoolean(EXTRA_SHUFFLE, shuffleEnabled);

        // Sent as a Serializable enum, so receivers read it back with getSerializableExtra and
        // cast it to MediaPlayerState.
        extras.putSerializable(EXTRA_STATE, state);

        intent.putExtras(extras);

        sendBroadcast(intent);
    }

    private static void loadPlaylist() {
           SongProviderManager manager=SongProviderManager.getInstance();
           playlist= new ArrayList<>();
           playlist=manager.getArrPlay();
    }

    private void playPosition(Intent intent) {
        playIndex(intent.getExtras().getInt("POS"));
        scheduleProgressUpdate();
    }

    private void requestStatus() {
        broadcastStatus(ACTION_ALL_STATUS);
    }

    /**
     * Does nothing until a track has been chosen; otherwise it flips between pause and start,
     * publishes the new state and schedules progress ticks.
     */
    private void togglePlayPause() {
        if (currentIndex != -1) {
            if (mediaPlayer.isPlaying()) {
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                    state = MediaPlayerState.Paused;
                }
            } else {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    state = MediaPlayerState.Playing;
                }
            }
            broadcastStatus(ACTION_ALL_STATUS);
            scheduleProgressUpdate();
        }
    }

    /**
     * Wraps to the start: with 5 songs, currentIndex 4 plays index 0, and currentIndex -1 also
     * plays index 0.
     */
    private void playNext() {
        if (currentIndex < playlist.size() - 1) {
            playIndex(currentIndex + 1);
        } else {
            playIndex(0);
        }
        scheduleProgressUpdate();
    }

    /**
     * Wraps to the end: with 5 songs, currentIndex 0 or -1 plays index 4.
     */
    private void playPrevious() {
        if (currentIndex > 0) {
            playIndex(currentIndex - 1);
        } else {
            playIndex(playlist.size() - 1);
        }
        scheduleProgressUpdate();
    }

    /**
     * Shuffle and repeat exclude each other: turning shuffle on clears repeat, while turning it
     * off leaves repeat unchanged.
     */
    private void toggleShuffle() {
        if (shuffleEnabled) {
            shuffleEnabled = false;
            Toast.makeText(getApplicationContext(),
                    "Phát ngẫu nhiên tắt", Toast.LENGTH_SHORT).show();
            broadcastStatus(ACTION_SHUFFLE_OFF);
        } else {
            shuffleEnabled = true;
            Toast.makeText(getApplicationContext(),
                    "Phát ngẫu nhiên bật", Toast.LENGTH_SHORT).show();
            repeatEnabled = false;
            broadcastStatus(ACTION_SHUFFLE_ON);
        }
    }

    /**
     * Mirror of toggleShuffle: turning repeat on clears shuffle, and turning it off leaves shuffle
     * unchanged.
     */
    private void toggleRepeat() {
        if (repeatEnabled) {
            repeatEnabled = false;
            Toast.makeText(getApplicationContext(),
                    "Phát lặp lại tắt", Toast.LENGTH_SHORT).show();
            broadcastStatus(ACTION_REPEAT_OFF);
        } else {
            repeatEnabled = true;
            Toast.makeText(getApplicationContext(), "Phát lặp lại bật",
                    Toast.LENGTH_SHORT).show();
            shuffleEnabled = false;
            broadcastStatus(ACTION_REPEAT_ON);
        }
    }


    /**
     * Preparing is set after prepareAsync, Playing once prepared or resumed, Paused on pause or on
     * completion, and Stopped when a track cannot be loaded.
     */
    public enum MediaPlayerState {
        Stopped, Preparing, Playing, Paused
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Marked Paused first; playIndex then moves it to Preparing, or to Stopped if the next
        // track cannot be loaded.
        state = MediaPlayerState.Paused;
        if (playlist != null) {
            if (repeatEnabled) {
                // Repeat replays the same index and takes precedence over shuffle.
                playIndex(currentIndex);
            } else {
                if (shuffleEnabled) {
                    int min = 0;
                    int max = playlist.size() - 1;
                    Random r = new Random();
                    // This reduces to nextInt(size), giving 0..size-1: with 5 songs any of 0 to 4,
                    // including the track that just ended.
                    currentIndex = r.nextInt(max - min + 1) + min;
                    playIndex(currentIndex);
                } else {
                    if (currentIndex < playlist.size() - 1) {
                        // currentIndex is advanced before preparation here; the prepared callback
                        // later sets the same value again.
                        playIndex(++currentIndex);
                    } else {
                        playIndex(0);
                        currentIndex = 0;
                    }
                }
            }
            broadcastStatus(ACTION_ALL_STATUS);
            scheduleProgressUpdate();
        }
    }




    @Override
    public void onCreate() {
        // The no-argument Handler binds to the looper of the calling thread, and onCreate runs on
        // the main thread, so progressTicker and its broadcasts run there too.
        handler = new Handler();
        mediaPlayer = new MediaPlayer();
        // Routes the end of each track to onCompletion.
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        offlineCache = new PlaylistDatabase(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting currentIndex makes a later ACTION_PLAY wait for a new track choice;
        // removeCallbacks drops every pending progressTicker post.
        currentIndex=-1;
        handler.removeCallbacks(progressTicker);
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying())
                mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    /**
     * currentIndex and the current song are updated only in the prepared callback, so while
     * Preparing they still describe the previous track unless the caller set them.
     */
    private void playIndex(final int index) {
        try {
            Config.enabled=true;
            mediaPlayer.reset();
            mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    state = MediaPlayerState.Playing;
                    // The listener captures index, so the song recorded is the one this call
                    // loaded.
                    SongProviderManager.getInstance().setCurentSong(playlist.get(index));
                    PlayerService.currentIndex = index;
                    broadcastStatus(ACTION_ALL_STATUS);
                }
            });
            // A copy already recorded in offlineCache is preferred, and its stored URI is used
            // instead of the song file's URI.
            if(Until.getInstance().isSongDownloaded(playlist.get(index).getId(), offlineCache)){
                SongDownloadModel songOfflineCache = new SongDownloadModel();
                songOfflineCache= offlineCache.findSongDownloadById(playlist.get(index).getId());
                mediaPlayer.setDataSource(songOfflineCache.getUri());
            } else
            if (playlist.get(index).getSongFile() != null) {
                mediaPlayer.setDataSource((playlist.get(index).getSongFile())
                        .getUri());
            }
            else{
                // With no source at all, the player stays reset, state becomes Stopped and
                // listeners are told, and prepareAsync is never called.
                Toast.makeText(this,"Không phát được bài hát",Toast.LENGTH_SHORT).show();
                state = MediaPlayerState.Stopped;
                broadcastStatus(ACTION_ALL_STATUS);
                return;
            }
			    mediaPlayer.prepareAsync();

            // If anything above throws, the exception is printed and state becomes Stopped.
            state = MediaPlayerState.Preparing;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            state = MediaPlayerState.Stopped;
            broadcastStatus(ACTION_ALL_STATUS);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            state = MediaPlayerState.Stopped;
            broadcastStatus(ACTION_ALL_STATUS);
        } catch (IOException e) {
            e.printStackTrace();
            state = MediaPlayerState.Stopped;
            broadcastStatus(ACTION_ALL_STATUS);
        } catch (Exception e) {
            e.printStackTrace();
            state = MediaPlayerState.Stopped;
            broadcastStatus(ACTION_ALL_STATUS);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent.getAction();
        SongProviderManager manager=SongProviderManager.getInstance();
        // Each command first reloads the playlist, so it acts on the manager's current list.
        playlist= new ArrayList<>();
        playlist=manager.getArrPlay();
        // Status requests are answered even when the playlist is empty; every other action returns
        // early in that case.
        if (action.equals(ACTION_REQUEST_STATUS)) {
            broadcastStatus(ACTION_ALL_STATUS);
        } else {
            if (playlist.size() == 0)
                return START_NOT_STICKY;
            if (action.equals(ACTION_PLAY)) {
                // Pause and resume apply only to a prepared track; while Preparing or Stopped, or
                // before any track is chosen, the command is dropped.
                if (currentIndex == -1 || state == MediaPlayerState.Preparing
                        || state == MediaPlayerState.Stopped)
                    return START_NOT_STICKY;

                if (mediaPlayer.isPlaying()) {
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                        state = MediaPlayerState.Paused;
                    }
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.start();
                        state = MediaPlayerState.Playing;
                    }
                }
                broadcastStatus(ACTION_ALL_STATUS);
                scheduleProgressUpdate();
            } else if (action.equals(ACTION_NEXT)) {
                // Same wrap-around as playNext: the last index goes back to 0.
                if (currentIndex < playlist.size() - 1) {
                    playIndex(currentIndex + 1);
                } else {
                    playIndex(0);
                }
                scheduleProgressUpdate();
            } else if (action.equals(ACTION_PREVIOUS)) {
                // Same wrap-around as playPrevious: index 0 goes to the last song.
                if (currentIndex > 0) {
                    playIndex(currentIndex - 1);
                } else {
                    playIndex(playlist.size() - 1);
                }
                scheduleProgressUpdate();
            } else if (action.equals(ACTION_REPEAT)) {
                if (repeatEnabled) {
                    repeatEnabled = false;
                    Toast.makeText(getApplicationContext(),
                            "Phát lặp lại tắt", Toast.LENGTH_SHORT).show();
                    broadcastStatus(ACTION_REPEAT_OFF);
                } else {
                    repeatEnabled = true;
                    Toast.makeText(getApplicationContext(), "Phát lặp lại bật",
                            Toast.LENGTH_SHORT).show();
                    shuffleEnabled = false;
                    broadcastStatus(ACTION_REPEAT_ON);
                }
            } else if (action.equals(ACTION_SHUFFLE)) {
                if (shuffleEnabled) {
                    shuffleEnabled = false;
                    Toast.makeText(getApplicationContext(),
                            "Phát ngẫu nhiên tắt", Toast.LENGTH_SHORT).show();
                    broadcastStatus(ACTION_SHUFFLE_OFF);
                } else {
                    shuffleEnabled = true;
                    Toast.makeText(getApplicationContext(),
                            "Phát ngẫu nhiên bật", Toast.LENGTH_SHORT).show();
                    repeatEnabled = false;
                    broadcastStatus(ACTION_SHUFFLE_ON);
                }
            } else if (action.equals(ACTION_SEEK)) {
                // Ignored while Preparing or Stopped, since the duration is not yet known.
                if (state == MediaPlayerState.Playing
                        || state == MediaPlayerState.Paused) {
                    int ms = Utilities.getPositionFromPercent(intent.getExtras()
                            .getInt(EXTRA_PERCENTAGE), mediaPlayer.getDuration());
                    mediaPlayer.seekTo(ms);
                    scheduleProgressUpdate();
                }
            } else if (action.equals(ACTION_PLAY_POSITION_OK)) {
                // Plays the track at the POS extra and starts the progress ticks.
                playIndex(intent.getExtras().getInt("POS"));
                scheduleProgressUpdate();
            }
        }
        // START_NOT_STICKY tells the system not to recreate the service after its process is
        // killed.
        return START_NOT_STICKY;
    }

    public static ArrayList<SongModel> getPlaylist() {
        return playlist;
    }

    public static MediaPlayerState getState() {
        return state;
    }

    /**
     * Created in onCreate and used only to post and remove progressTicker.
     */
    Handler handler;

    // Broadcasts the playback position every 500 ms while scheduled
    Runnable progressTicker = new Runnable() {

        @Override
        public void run() {
            broadcastStatus(ACTION_PLAYTIME);
            // Reposting itself keeps the ticker running until onDestroy removes it.
            handler.postDelayed(progressTicker, 500);
        }
    };

    /**
     * Posts the first tick half a second later; from then on the ticker reschedules itself.
     */
    private void scheduleProgressUpdate() {
        handler.postDelayed(progressTicker, 500);
    }

}
