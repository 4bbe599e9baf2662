/*
 * Plays a queue of karaoke songs by loading each song's instrumental track into one MediaPlayer,
 * and keeps a small integer state that gates play(), pause() and stop(): 1 idle, 2 preparing or
 * paused, 3 playing, 4 completed. prepare() takes the current song from DownloadState, parses its
 * lyrics file into JSON stored back in DownloadState, and prepares the audio asynchronously; the
 * prepared callback then calls play(). When a track ends or fails, the head of the playlist
 * becomes DownloadState's current song, is announced through the static MixerListener and is
 * removed, so the list holds only songs still waiting. Losing audio focus pauses playback.
 */
package com.quarotro.karaoke.mixer;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;

import com.quarotro.karaoke.download.DownloadState;
import com.quarotro.karaoke.lyrics.LyricsParser;
import com.quarotro.karaoke.model.SongInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PlaylistPlayer {

    /**
     * Null until prepare() runs, and set back to null by stop() or by a failed prepare().
     */
    public MediaPlayer mediaPlayer;
    /**
     * Waiting songs with the next one at index 0; setPlaylist() swaps in the caller's list and
     * stop() replaces it with a new empty one.
     */
    List<SongInfo> playlist;
    // 1 idle, 2 preparing, 3 playing, 4 completed
    int playbackState = 1;
    private int playMode = 3;
    private boolean suspended;
    private boolean autoAdvance = true;
    private int currentIndex;
    private int savedPosition;
    private static PlaylistPlayer instance;
    /**
     * Static, so one listener serves every instance; each callback checks it for null before use.
     */
    static MixerListener listener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnBufferingUpdateListener bufferingListener;

    private MediaPlayer.OnErrorListener errorListener;

    final AudioManager.OnAudioFocusChangeListener audioFocusListener;

    /**
     * Holds a separate instance from getInstance(Context), so the two factories return different
     * players that share only the static listener.
     */
    public final static PlaylistPlayer getInstance() {
        if (instance == null)
            instance = new PlaylistPlayer();
        return instance;
    }


    private PlaylistPlayer() {

        this.playlist = new ArrayList<SongInfo>();
        this.completionListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer mp) {
                try {
                    if (listener != null) {
                        listener.onSongStopped();
                    }
                    playbackState = 4;
                    mediaPlayer.pause();
                    // The 2-second delay runs on a Handler bound to the Looper of the thread
                    // running this callback; when it fires, the head song becomes current, is
                    // announced and removed, and requestSingingCheck is called.
                    if (playlist.size() > 0) new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // The queue is checked again because stop() may have replaced it with
                            // an empty list during the delay.
                            if (playlist.isEmpty()) return;
                            DownloadState.getInstance().setCurrentSong(playlist.get(0));
                            notifySongChange(DownloadState.getInstance().getCurrentSong());
                            playlist.remove(0);
                            if (listener != null) {
                                listener.requestSingingCheck();
                            }
                        }

                    }, 2000);
                    else {
                        if (listener != null) {
                            listener.onQueueEmpty();
                        }
                    }


                } catch (Exception ex) {
                    // Any failure abandons the queue: the cancelled flag is cleared and stop()
                    // releases the player and empties the playlist.
                    ex.printStackTrace();
                    DownloadState.getInstance().setCancelled(false);
                    stop();
                }
            }
        };

        this.preparedListener = new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer player) {
                if (listener != null) {
                    player.getDuration();
                    listener.clearStale();
                }
                // State is 2 here, set by prepare() after prepareAsync, so play() starts the
                // track.
                play();
            }
        };

        this.bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public final void onBufferingUpdate(MediaPlayer mp, int percent) {
            }
        };

        this.errorListener = new MediaPlayer.OnErrorListener() {
            @Override
            public final boolean onError(MediaPlayer mp, int what, int extra) {
                // Promotes the next queued song the same way completion does, but at once and
                // without the singing check; an empty queue reports onQueueEmpty instead.
                mediaPlayer.stop();
                if (playlist.size() > 0) {
                    DownloadState.getInstance().setCurrentSong(playlist.get(0));
                    notifySongChange(playlist.get(0));
                    DownloadState.getInstance().setCancelled(false);



                    playlist.remove(0);
                } else {
                    if (listener != null) {
                        listener.onQueueEmpty();
                    }
                }
                if (listener != null) {
                    listener.onSongReset();
                }
                // Returning false tells MediaPlayer the error was not handled, so it goes on to
                // call the completion listener as well.
                return false;
            }
        };

        this.audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                // Only full and transient loss pause the track; regaining focus does not resume
                // it, and the ducking cases leave the volume as it is.
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:

                        break;
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:

                        break;
                    case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        pause();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        pause();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        break;
                }
            }
        };
    }

    public final int TRACK_MODE_ONE = 1;
    public final int TRACK_MODE_TWO = 2;
    public final int TRACK_MODE_THREE = 3;
    public final int TRACK_ORDER_ONE = 1;
    public final int TRACK_ORDER_TWO = 2;
    public final int TRACK_ORDER_THREE = 3;
    public final int TRACK_ORDER_FOUR = 4;


    public static void setListener(MixerListener _listener) {
        listener = _listener;
    }

    public static void notifySongChange(SongInfo mSongInfo) {
        if (listener != null) {
            listener.onSongSelected(mSongInfo);
        }
    }

    /**
     * Builds a "singstar.update_ui" intent with one boolean extra chosen by code: 13 song change,
     * 14 queue empty, 15 state change (also setting flags), 16 unzip complete; any other code
     * gives the intent with no extra.
     */
    private static Intent createUpdateIntent(int i) {
        Intent intent = new Intent();
        intent.setAction("singstar.update_ui");

        switch (i) {
            case 13:
                intent.putExtra("singstar.change_song", true);
                break;
            case 14:
                intent.putExtra("singstar.queue_empty", true);
                break;
            case 15:
                intent.putExtra("singstar.change_state", true);
                intent.setFlags(16384);
                break;
            case 16:
                intent.putExtra("singstar.unzip_compt", true);
                break;
        }
        return intent;
    }




    private int getCurrentIndex() {
        return this.currentIndex;
    }

    private int getTrackDuration() {
        return this.mediaPlayer.getDuration();
    }

    private void seekTo(int position) {
        mediaPlayer.seekTo(position);
    }

    /**
     * Replaces the entry at index when one exists, otherwise inserts there; for a list of 3, index
     * 1 overwrites the second song, index 3 appends, and a larger index throws
     * IndexOutOfBoundsException.
     */
    private void insertSong(int index, SongInfo songInfo) {
        if (playlist.size() > index) {
            playlist.remove(index);
        }
        playlist.add(index, songInfo);
    }

    private int getPlaybackState() {
        return this.playbackState;
    }

    private int getPlayMode() {
        return this.playMode;
    }

    private boolean isSuspended() {
        return this.suspended;
    }

    private boolean isPlaylistEmpty() {
        if (this.playlist.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Only a playing track (state 3) is stopped; the result says whether it was. The player is not
     * released, so MediaPlayer needs preparing again before it can restart.
     */
    private boolean stopPlaying() {
        boolean paramBoolean = true;
        if (this.playbackState == 3) {
            this.mediaPlayer.stop();
            this.playbackState = 1;
            return paramBoolean;
        }
        paramBoolean = false;
        return paramBoolean;
    }

    private boolean isCompleted() {
        if (this.playbackState == 4) {
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the player through prepare(), which leaves state 2, so play() here is allowed to
     * call start() straight away.
     */
    private void restartTrack() {
        prepare();
        this.mediaPlayer.seekTo(this.savedPosition);
        play();
    }

    /**
     * Stops a track that is really playing, drops the head of the queue, then announces the new
     * head and reports onQueueEmpty.
     */
    private void playNext() {
        if (isPlaying() && playbackState == 3) {
            mediaPlayer.stop();
            playbackState = 1;
        }
        if (playlist.size() > 0) {
            playlist.remove(0);
        }
        notifySongChange(playlist.get(0));
        if (listener != null) {
            listener.onQueueEmpty();
        }
    }

    /**
     * A negative currentIndex wraps to the last playlist position; the track is reloaded and
     * restarted only while one is playing, and any exception is only logged.
     */
    private void playPrevious() {
        try {
            if (currentIndex < 0) {
                currentIndex = playlist.size() - 1;
            }
            if (currentIndex >= 0) {
                if (this.playbackState == 3) {
                    prepare();
                    play();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean isAutoAdvance() {
        return this.autoAdvance;
    }

    public static PlaylistPlayer contextInstance;
    private Context context;

    public final void setPlaylist(List<SongInfo> playlist) {
        this.playlist = playlist;
    }

    /**
     * Reads the live position unless idle; when idle it returns savedPosition, which stop() sets
     * to 0 and nothing else in this class assigns.
     */
    public final int getCurrentPosition() {
        if (mediaPlayer != null && playbackState != 1) {
            return mediaPlayer.getCurrentPosition();
        }
        return savedPosition;
    }

    public final boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Builds paths under external storage as SongKara/<id>_TC.xml for lyrics and
     * SongKara/<id>_IM.mp3 for audio. Any exception, including a null current song, leaves state 1
     * and no player, so play() then returns false.
     */
    public final void prepare() {
        // Releasing first keeps only one player alive; the released object is replaced below, or
        // the field is nulled if setup fails.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        try {
            SongInfo song = DownloadState.getInstance().getCurrentSong();
            String SongPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            File MainFolder = new File(SongPath + "/SongKara/");
            File lyrics = new File(MainFolder, String.valueOf(song.getId()) + "_TC.xml");
            String instrumentalPath = SongPath + "/SongKara/" + song.getId() + "_IM.mp3";
            // The parsed lyrics are published as JSON through DownloadState before audio loading
            // starts.
            LyricsParser nodeSequence = new LyricsParser((byte) 0);
            nodeSequence.loadFromFile(lyrics);
            String folderJson = nodeSequence.toJson();
            DownloadState.getInstance().setFolder(folderJson);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);

            mediaPlayer.setDataSource(instrumentalPath);
            // State 2 is set only after prepareAsync returns without throwing; the prepared
            // callback later calls play().
            mediaPlayer.prepareAsync();
            playbackState = 2;
        } catch (Exception e) {
            playbackState = 1;
            mediaPlayer = null;
            e.printStackTrace();
        }
    }

    public final boolean play() {
        // Starts only from preparing or paused (2) or completed (4); any other state returns false
        // without touching the player.
        if (playbackState == 2 || playbackState == 4) {
            mediaPlayer.start();
            if (listener != null) {
                listener.onPlaybackStarted();
            }
            playbackState = 3;
            return true;
        }
        return false;
    }

    public final boolean pause() {
        if (this.playbackState == 3) {
            mediaPlayer.pause();
            // Pausing goes back to state 2, from which play() resumes.
            playbackState = 2;
            return true;
        }
        return false;
    }

    /**
     * The player is released and the queue replaced only when a player exists, while state and
     * savedPosition are reset either way. A new list is assigned rather than the old one cleared,
     * so a list obtained from getPlaylist() keeps its songs.
     */
    public final void stop() {
        savedPosition = 0;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            playlist = new ArrayList<SongInfo>();
            mediaPlayer = null;
        }
        playbackState = 1;
    }

    /**
     * Returns the head of the queue, which is the next waiting song rather than DownloadState's
     * current one, since a promoted song is removed from the list.
     */
    public final SongInfo getCurrentSong() {
        if (playlist.size() > 0)
            return playlist.get(0);
        return null;
    }

    /**
     * With currentIndex 0, a list of 2 gives true, while a list of 1 or an empty list gives false.
     */
    public final boolean hasNext() {
        return currentIndex < playlist.size() - 1;
    }

    public final List<SongInfo> getPlaylist() {
        return playlist;
    }

    /**
     * The context is stored only on first creation, so later calls with a different context get
     * the first player.
     */
    public static PlaylistPlayer getInstance(Context context) {
        if (contextInstance == null)
            contextInstance = new PlaylistPlayer(context);
        return contextInstance;
    }

    /**
     * this() sets up the queue and all callbacks before the context is stored.
     */
    private PlaylistPlayer(Context context) {
        this();
        this.context = context;
        this.currentIndex = 0;
    }
}
