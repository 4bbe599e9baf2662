/*
 * Displays one video on this SurfaceView with its own MediaPlayer and answers MediaController's
 * playback calls. A player is opened only when both a URI and a surface exist, so setVideoUri()
 * and surfaceCreated() each call openVideo() and whichever comes second does the work; destroying
 * the surface releases the player. Preparation is asynchronous: the internal prepared listener
 * records the video size, applies a seek stored in seekWhenPrepared and may start playback, or
 * surfaceChanged starts it later. currentState, checked by isInPlaybackState(), decides whether
 * seek, pause, start and position queries reach the player. Errors go to the client listener first
 * and otherwise to a dialog.
 */
package com.quarotro.karaoke.mixer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController;

import com.solmedor.stb.R;

import java.io.File;
import java.io.IOException;

public class StaticVideoPlayer extends SurfaceView implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaController.MediaPlayerControl {

    /**
     * isInPlaybackState() treats PREPARED, PLAYING, PAUSED and COMPLETED as states in which the
     * player may be driven.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;
    private Uri videoUri;
    Context context;
    /**
     * Cached length in milliseconds, -1 while unknown; see getDuration().
     */
    private int duration;
    int videoWidth;
    int videoHeight;
    int surfaceWidth;
    int surfaceHeight;
    /**
     * Size given through setVideoSize(); it sets the surface's fixed size and the aspect ratio
     * kept by onMeasure().
     */
    int sizeWidth;
    int sizeHeight;
    private View selfView;
    int currentState = STATE_IDLE;
    SurfaceHolder videoHolder = null;
    MediaPlayer mediaPlayer = null;
    MediaPlayer.OnCompletionListener completionListener;
    MediaPlayer.OnPreparedListener preparedListener;
    MediaPlayer.OnErrorListener errorListener;
    private int bufferPercentage;
    /**
     * Seek target held until the player is prepared; 0 means none.
     */
    int seekWhenPrepared;
    /**
     * Fixed answers to MediaController: pausing is allowed and seeking in either direction is
     * refused.
     */
    private boolean pausable = true;
    private boolean seekBackward = false;
    private boolean seekForward = false;

    /**
     * The client listener runs before the video size is read and before any pending seek.
     * Auto-start needs the surface to already match the video: with a 1280x720 video and
     * setVideoSize(1280, 720) it starts here or in surfaceChanged, but with sizes of 640x360
     * neither path starts it and start() must be called.
     */
    MediaPlayer.OnPreparedListener internalPreparedListener = new MediaPlayer.OnPreparedListener() {
        public final void onPrepared(MediaPlayer mp) {
            currentState = STATE_PREPARED;
            if (preparedListener != null)
                preparedListener.onPrepared(mediaPlayer);
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();

            if (seekWhenPrepared != 0) {
                seekTo(seekWhenPrepared);
            }

            if (videoWidth != 0 && videoHeight != 0) {
                getHolder().setFixedSize(sizeWidth, sizeHeight);
                if (surfaceWidth == videoWidth && surfaceHeight == videoHeight)  {
                    start();
                }
            }
            else {
                // A zero width or height, as MediaPlayer reports for content without video, only
                // logs; the surface size is left alone and playback is not started.
                logError("problem with video width, height");
            }
        }
    };

    private MediaPlayer.OnCompletionListener internalCompletionListener = new MediaPlayer.OnCompletionListener() {
        public final void onCompletion(MediaPlayer mp) {
            // Completion still counts as a playback state, so start() can play the video again
            // from here.
            currentState = STATE_COMPLETED;
            if (completionListener != null)
                completionListener.onCompletion(mediaPlayer);
        }
    };

    private MediaPlayer.OnErrorListener internalErrorListener = new MediaPlayer.OnErrorListener() {
        public final boolean onError(MediaPlayer mp, int what, int extra) {
            logError("Error code: [" + what + "," + extra + "]");
            currentState = STATE_ERROR;

            // The dialog appears only if no client listener handled the error and the view is
            // attached to a window, since AlertDialog needs a window token. Code 200 picks the
            // playback_error text, anything else unknown_error.
            if (errorListener == null || !errorListener.onError(mediaPlayer, what, extra)) {
                if (getWindowToken() != null) {
                    int displayWhatMsg;
                    if (what == 200)
                        displayWhatMsg = R.string.playback_error;
                    else
                        displayWhatMsg = R.string.unknown_error;

                    new AlertDialog.Builder(context)
                            .setTitle(
                                    context.getResources().getString(
                                            R.string.video_error))
                            .setMessage(context.getResources().getString(displayWhatMsg))
                            .setPositiveButton(
                                    context.getResources().getString(
                                            android.R.string.ok),
                                    new DialogInterface.OnClickListener() {
                                        // Pressing OK reports the error to the client as a
                                        // completion.
                                        public final void onClick(
                                                DialogInterface dialog,
                                                int whichButton) {
                                            if (completionListener != null)
                                                completionListener
                                                        .onCompletion(mediaPlayer);
                                        }
                                    }).setCancelable(true).show();
                    logError(context.getResources().getString(displayWhatMsg));
                }
            }
            // Returning true marks the error handled, so MediaPlayer does not call the completion
            // listener itself.
            return true;
        }
    };

    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        public final void surfaceChanged(SurfaceHolder holder, int format,
                                         int w, int h) {
            // The new surface size is recorded; playback starts once it equals the video size,
            // applying a pending seek first.
            surfaceWidth = w;
            surfaceHeight = h;

            boolean isValidState = (videoWidth == w && videoHeight == h);
            if (mediaPlayer != null && isValidState) {
                if (seekWhenPrepared != 0)
                    seekTo(seekWhenPrepared);
                start();
            }
        }

        public final void surfaceCreated(SurfaceHolder holder) {
            // One of the two triggers for openVideo(); with no URI yet it returns and
            // setVideoUri() opens the video later.
            videoHolder = holder;
            openVideo();
        }

        public final void surfaceDestroyed(SurfaceHolder holder) {
            // The player goes with the surface, so a recreated surface opens the video again with
            // a new player.
            videoHolder = null;
            stopPlayback();
        }
    };

    /**
     * Fits a desired size to a measure spec: for 800 desired, EXACTLY 600 gives 600, AT_MOST 600
     * gives 600, AT_MOST 1000 gives 800 and UNSPECIFIED gives 800.
     */
    private static int resolveAdjustedSize(int desiredSize, int measureSpec) {
        int result = desiredSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(desiredSize, specSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                result = desiredSize;
                break;
        }
        return result;
    }

    public StaticVideoPlayer(Context context) {
        super(context);
        this.context = context;
        selfView = this;
        initView();
    }

    public StaticVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        selfView = this;
        initView();
    }

    public StaticVideoPlayer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        selfView = this;
        initView();
    }

    private void logInfo(String msg) {
        Log.i(this.getClass().getSimpleName(), msg);
    }

    /**
     * Push-buffer surface type and focus so that hardware keys reach onKeyDown().
     */
    private void initView() {
        videoWidth = 0;
        videoHeight = 0;
        currentState = STATE_IDLE;
        getHolder().addCallback(surfaceCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    public void setVideoPath(String path) {
        setVideoUri(Uri.parse(path));
    }

    public void setVideoSize(int width, int height) {
        this.sizeWidth = width;
        this.sizeHeight = height;
    }

    public void setVideoUri(File file) {
        setVideoUri(Uri.fromFile(file));
    }

    public void setVideoUri(Uri uri) {
        this.videoUri = uri;
        // Clears any pending seek; openVideo() does nothing until the surface exists.
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    final void logError(String msg) {
        Log.e(this.getClass().getSimpleName(), msg);
    }

    /**
     * Needs both a URI and a surface. Before opening, it broadcasts a pause command to the music
     * service and releases any current player through stopPlayback(), so mediaPlayer is already
     * null when the new one is built.
     */
    final void openVideo() {
        if (videoUri == null || videoHolder == null)
            return;
        Intent i = new Intent("com.android.music.musicservicecommand");
        i.putExtra("command", "pause");
        context.sendBroadcast(i);
        stopPlayback();
        try {
            duration = -1;
            bufferPercentage = 0;
            currentState = STATE_PREPARING;

            if (mediaPlayer != null)
                mediaPlayer.release();

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnPreparedListener(internalPreparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setOnCompletionListener(internalCompletionListener);
            mediaPlayer.setOnErrorListener(internalErrorListener);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setDataSource(context, videoUri);
            mediaPlayer.setDisplay(videoHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // Preparation runs in the background and ends in internalPreparedListener or
            // internalErrorListener.
            mediaPlayer.prepareAsync();
        } catch (IOException ex) {
            // Open failures from I/O or a bad argument take the same path as a runtime error with
            // MEDIA_ERROR_UNKNOWN, which shows the unknown_error text; other exception types are
            // not caught here.
            logError("Unable to open content: " + videoUri);
            currentState = STATE_ERROR;
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (IllegalArgumentException ex) {
            logError("Unable to open content: " + videoUri);
            currentState = STATE_ERROR;
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Sizes are read from the player rather than the arguments; the surface is fixed to
        // sizeWidth by sizeHeight, not to the video size.
        videoWidth = mp.getVideoWidth();
        videoHeight = mp.getVideoHeight();
        if (videoWidth != 0 && videoHeight != 0)
            getHolder().setFixedSize(sizeWidth, sizeHeight);
    }

    public void onBufferingUpdate(MediaPlayer arg0, int percent) {
        bufferPercentage = percent;
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // Unlike stopPlayback(), this stops the player before releasing it.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
        }
    }

    private MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    private boolean isInPlaybackState() {
        return (mediaPlayer != null && currentState != STATE_ERROR
                && currentState != STATE_IDLE && currentState != STATE_PREPARING);
    }

    /**
     * Resets and releases the player and returns to idle; does nothing when there is no player.
     */
    public final void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
        }
    }

    public boolean canPause() {
        return pausable;
    }

    public boolean canSeekBackward() {
        return seekBackward;
    }

    public boolean canSeekForward() {
        return seekForward;
    }

    public int getAudioSessionId() {
        // Always 0 rather than the player's own session id.
        return 0;
    }

    public int getBufferPercentage() {
        if (mediaPlayer != null) {
            // Last percent from onBufferingUpdate, or 0 with no player.
            return bufferPercentage;
        }
        return 0;
    }

    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Caches the first positive length; outside a playback state it resets the cache and returns
     * -1, so a value read before preparation is never kept.
     */
    public int getDuration() {
        if (isInPlaybackState()) {
            if (duration > 0)
                return duration;
            else {
                duration = mediaPlayer.getDuration();
                return duration;
            }
        }
        duration = -1;
        return duration;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, volume, menu and call keys are never handled here. Headset hook and play/pause
        // toggle playback and consume the key; media stop pauses a playing video but still passes
        // the key to the superclass.
        boolean isKeyCodeSupported = keyCode != KeyEvent.KEYCODE_BACK
                && keyCode != KeyEvent.KEYCODE_VOLUME_UP
                && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
                && keyCode != KeyEvent.KEYCODE_MENU
                && keyCode != KeyEvent.KEYCODE_CALL
                && keyCode != KeyEvent.KEYCODE_ENDCALL;

        if (isInPlaybackState() && isKeyCodeSupported) {
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
                    || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (mediaPlayer.isPlaying()) {
                    pause();
                    return true;
                } else {
                    start();
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                    && mediaPlayer.isPlaying()) {
                pause();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts from sizeWidth by sizeHeight fitted to the specs, then, once the video has a size,
     * shrinks one side to keep that ratio; for sizes 16x9 and exact specs of 1600x1000, 16*1000
     * exceeds 9*1600, so height becomes 9*1600/16 = 900.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(sizeWidth, widthMeasureSpec);
        int height = getDefaultSize(sizeHeight, heightMeasureSpec);

        if (this.videoWidth > 0 && this.videoHeight > 0) {
            if (sizeWidth * height > sizeHeight * width) {
                logError("Image too tall, correcting");
                height = sizeHeight * width / sizeWidth;
            } else if (sizeWidth * height < sizeHeight * width) {
                logError("Image too wide, correcting");
                width = sizeWidth * height / sizeHeight;
            } else {
                logInfo("Aspect ratio is correct: " + width + "/" + height
                        + "=" + videoWidth + "/" + videoHeight);
            }
        }
        logInfo("Setting size: " + width + "x" + height);
        setMeasuredDimension(width, height);
    }

    public void pause() {
        // Only a playing player is paused; otherwise the state is left unchanged.
        if (isInPlaybackState()) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                currentState = STATE_PAUSED;
            }
        }
    }

    public void seekTo(int i) {
        // Outside a playback state the target is kept and applied later by the prepared or
        // surfaceChanged callback.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(i);
            seekWhenPrepared = 0;
        } else
            seekWhenPrepared = i;
    }

    public void start() {
        // Does nothing before preparation finishes or after an error.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
    }
}
