/*
 * Plays a video from a URI on this view's surface through one MediaPlayer and exposes the
 * MediaController.MediaPlayerControl operations over it. setVideoURI stores the source and calls
 * openVideo, which goes ahead only once both a URI and a surface holder exist. openVideo creates
 * or resets the player, attaches the listener objects built in the constructor and starts
 * asynchronous preparation. Calls made before the player is prepared, such as start, pause and
 * seekTo, only record targetState or seekWhenPrepared for the listener and surface callbacks to
 * act on. onMeasure keeps the view at the ratio set through setVideoSize once setDimensions has
 * given a positive video size. resetPlayer and releasePlayer both free the player, and only
 * releasePlayer also gives up audio focus.
 */
package com.quarotro.onebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController;

import com.quarotro.onebox.audio.AudioFocusHelper;

import java.io.IOException;
import java.util.Map;

/**
 * Wraps one MediaPlayer in a SurfaceView. currentState is where the player is and targetState is
 * where callers asked it to go. Both use the STATE_ values.
 */
public class BetterVideoView extends SurfaceView implements MediaController.MediaPlayerControl
{
    public static final int STATE_COMPLETED = 5;
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PREPARING = 1;
    private AudioFocusHelper audioFocusHelper;
    /**
     * Package-private, like the other unmarked fields here, so classes in this package such as the
     * listener objects can reach them; getBufferPercentage returns it only while a player exists.
     */
    int bufferPercentage;
    MediaPlayer.OnBufferingUpdateListener bufferCallback;
    MediaPlayer.OnPreparedListener prepareCallback;
    MediaPlayer.OnCompletionListener completeCallback;
    MediaPlayer.OnErrorListener errorCallback;
    MediaPlayer.OnErrorListener errorOverride;
    MediaPlayer.OnInfoListener infoCallback;
    Context context;
    int currentState;
    int targetState;
    private int duration;
    MediaPlayer mediaPlayer;
    private boolean pausable;
    private Map<String, String> headers;
    /**
     * Position in milliseconds to seek to once prepared; seekTo stores it before preparation and
     * clears it to 0 after a direct seek.
     */
    int seekWhenPrepared;
    private boolean seekBackwardable;
    private boolean seekForwardable;
    private View selfView;
    SurfaceHolder surfaceHolder;
    private Uri videoUri;
    /**
     * Size reported for the video; onMeasure applies the aspect ratio only when both are positive.
     */
    int videoWidth;
    int videoHeight;
    int surfaceWidth;
    int surfaceHeight;
    /**
     * Source of the aspect ratio in onMeasure, set through setVideoSize.
     */
    private int layoutWidth;
    private int layoutHeight;
    private MediaPlayer.OnVideoSizeChangedListener videoSizeListener;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private MediaPlayer.OnErrorListener errorListener;
    private MediaPlayer.OnBufferingUpdateListener bufferingListener;

    private MediaPlayer.OnInfoListener infoListener;
    private SurfaceHolder.Callback surfaceCallback;
    
    public BetterVideoView(Context context, AttributeSet attributeSet, int defStyle)
    {
        // The one-argument constructor repeats this setup because it calls a different super
        // constructor; each listener object is handed this view.
        super(context, attributeSet, defStyle);
        this.currentState = STATE_IDLE;
        this.targetState = STATE_IDLE;
        this.surfaceHolder = null;
        this.mediaPlayer = null;
        this.videoSizeListener = new BetterVideoSizeChangedListener(this);
        this.preparedListener = new BetterVideoPreparedListener(this);
        this.completionListener = new BetterVideoCompletionListener(this);
        this.errorListener = new BetterVideoErrorListener(this);
        this.bufferingListener = new BetterVideoBufferingListener(this);
        this.infoListener = new BetterVideoInfoListener(this);
        this.surfaceCallback = new BetterVideoSurfaceCallback(this);
        this.context = context;
        this.selfView = this;
        initView();
    }

    public BetterVideoView(Context context, AttributeSet attributeSet)
    {
        this(context, attributeSet, 0);
    }

    public BetterVideoView(Context context) {
        super(context);
        this.currentState = STATE_IDLE;
        this.targetState = STATE_IDLE;
        this.surfaceHolder = null;
        this.mediaPlayer = null;
        this.videoSizeListener = new BetterVideoSizeChangedListener(this);
        this.preparedListener = new BetterVideoPreparedListener(this);
        this.completionListener = new BetterVideoCompletionListener(this);
        this.errorListener = new BetterVideoErrorListener(this);
        this.bufferingListener = new BetterVideoBufferingListener(this);
        this.infoListener = new BetterVideoInfoListener(this);
        this.surfaceCallback = new BetterVideoSurfaceCallback(this);
        this.context = context;
        this.selfView = this;
        initView();
    }

    private static int chooseSize(int desiredSize, int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        switch (mode) {
            // AT_MOST caps the desired size at the spec size, EXACTLY replaces it, and UNSPECIFIED
            // keeps the desired size.
            case -2147483648:
                desiredSize = Math.min(desiredSize, size);
                break;
            case 1073741824:
                desiredSize = size;
                break;
            default:
                break;
        }

        return desiredSize;
    }

    private void initView() {
        this.videoWidth = 0;
        this.videoHeight = 0;
        getHolder().addCallback(this.surfaceCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setFocusable(true);
        requestFocus();
        this.currentState = STATE_IDLE;
        this.targetState = STATE_IDLE;
        this.audioFocusHelper = new AudioFocusHelper(this.context);
    }

    private void initMediaPlayer() {
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setOnPreparedListener(this.preparedListener);
        this.mediaPlayer.setOnVideoSizeChangedListener(this.videoSizeListener);
        this.mediaPlayer.setOnBufferingUpdateListener(this.bufferingListener);
        this.mediaPlayer.setOnCompletionListener(this.completionListener);
        this.mediaPlayer.setOnErrorListener(this.errorListener);
        this.mediaPlayer.setOnInfoListener(this.infoListener);
        // openVideo calls this only after checking that surfaceHolder is non-null, so the player
        // is never given a null display from here.
        this.mediaPlayer.setDisplay(this.surfaceHolder);
        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.mediaPlayer.setScreenOnWhilePlaying(true);
    }

    final void openVideo() {
        // setVideoURI before the surface exists only stores the URI, and a player created earlier
        // is left as it was.
        if ((this.videoUri == null) || (this.surfaceHolder == null))
            return;
        if (audioFocusHelper != null)
            audioFocusHelper.requestFocus();
        try {
            if (this.mediaPlayer == null) {
                initMediaPlayer();
            } else {
                try {
                    // When the player is reused, stopAndReset also sets targetState to IDLE, so an
                    // earlier start() is forgotten, while the fresh-player branch keeps
                    // targetState. If stopping or resetting throws, the old player is released and
                    // a new one is built.
                    stopAndReset();
                    this.mediaPlayer.reset();
                } catch (Exception e) {
                    resetPlayer();
                    initMediaPlayer();
                }
            }

            this.mediaPlayer.setDataSource(this.context, this.videoUri, headers);
            this.mediaPlayer.prepareAsync();
            this.currentState = STATE_PREPARING;
            // Zero makes getDuration query the new source instead of returning the previous
            // source's cached length; all three capability flags start true for each source.
            this.duration = 0;
            this.pausable = this.seekBackwardable = this.seekForwardable = true;
        } catch (IOException e) {
            e.printStackTrace();
            this.currentState = STATE_ERROR;
            this.targetState = STATE_ERROR;
            // Setup failures go through the same error listener as player errors, with what 1 and
            // extra 0, after both states become STATE_ERROR.
            this.errorListener.onError(this.mediaPlayer, 1, 0);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            this.currentState = STATE_ERROR;
            this.targetState = STATE_ERROR;
            this.errorListener.onError(this.mediaPlayer, 1, 0);
        }
    }

    private void stopPlayback() {
        // isPlaying already requires a player in a playback state, so this does nothing when the
        // view is idle, preparing, paused or released.
        if (isPlaying())
            this.mediaPlayer.stop();
    }

    public final void stopAndReset() {
        stopPlayback();
        this.currentState = STATE_IDLE;
        this.targetState = STATE_IDLE;
    }

    /**
     * Unlike releasePlayer, this sets both states back to IDLE and keeps audio focus; without a
     * player nothing changes.
     */
    public final void resetPlayer() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
            this.currentState = STATE_IDLE;
            this.targetState = STATE_IDLE;
        }
    }

    /**
     * Leaves currentState and targetState as they were; isInPlaybackState still reports false
     * afterwards because the player is null.
     */
    public final void releasePlayer() {
        stopPlayback();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        if (this.audioFocusHelper != null)
            this.audioFocusHelper.abandonFocus();
    }

    public boolean canPause()
    {
        return this.pausable;
    }

    public boolean canSeekBackward()
    {
        return this.seekBackwardable;
    }

    public boolean canSeekForward()
    {
        return this.seekForwardable;
    }

    /**
     * Preparing does not count as a playback state. Idle, preparing, error or a missing player
     * return false.
     */
    public final boolean isInPlaybackState()
    {
        return (this.mediaPlayer != null) && (this.currentState != STATE_ERROR) && (this.currentState != STATE_IDLE)
                && (this.currentState != STATE_PREPARING);
    }

    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        int result;
        if (this.mediaPlayer == null) {
            result = 0;
        } else {
            result = this.bufferPercentage;
        }

        return result;
    }

    public int getCurrentPosition()
    {
        int i = 0;
        if (isInPlaybackState())
            i = this.mediaPlayer.getCurrentPosition();
        return i;
    }

    public int getDuration()
    {
        // Positive durations are cached until openVideo clears them, and a zero or negative
        // reading is queried again on each call. Outside a playback state the cache becomes -1,
        // which also forces a fresh query later.
        if (isInPlaybackState())
        {
            if (this.duration > 0)
            {
                return this.duration;
            }
            this.duration = this.mediaPlayer.getDuration();
            return this.duration;
        }
        this.duration = -1;
        return this.duration;
    }

    public MediaPlayer getMediaPlayer()
    {
        return this.mediaPlayer;
    }

    public boolean isPlaying()
    {
        return (isInPlaybackState()) && (this.mediaPlayer.isPlaying());
    }

    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // getDefaultSize gives the spec size under AT_MOST or EXACTLY and layoutWidth or
        // layoutHeight when unspecified.
        int width = getDefaultSize(this.layoutWidth, widthMeasureSpec);
        int height = getDefaultSize(this.layoutHeight, heightMeasureSpec);
        if ((this.videoWidth > 0) && (this.videoHeight > 0))
        {
            // Shrinks whichever side is too long for the layoutWidth:layoutHeight ratio, comparing
            // cross products to avoid fractions. Example: ratio 16:9 in 1080x1080 gives 17280 >
            // 9720, so height becomes 1080*9/16 = 607 with integer division.
            if (this.layoutWidth * height > width * this.layoutHeight)
            {
                height = width * this.layoutHeight / this.layoutWidth;
            } else if (this.layoutWidth * height < width * this.layoutHeight) {
                width = height * this.layoutWidth / this.layoutHeight;
            }
        }
        setMeasuredDimension(width, height);
    }

    public void pause()
    {
        if (isPlaying())
        {
            this.mediaPlayer.pause();
            this.currentState = STATE_PAUSED;
        }
        // The target is set even when nothing is playing, replacing an earlier STATE_PLAYING
        // intent; currentState changes only when the player was actually paused.
        targetState = STATE_PAUSED;
    }

    /**
     * Before the player is ready, the position is only stored, and the prepared listener seeks to
     * it. A direct seek clears the stored value.
     */
    public void seekTo(int pos) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(pos);
            this.seekWhenPrepared = 0;
        } else {
            this.seekWhenPrepared = pos;
        }

    }

    /**
     * This size only decides whether onMeasure applies the aspect ratio; the ratio itself comes
     * from setVideoSize.
     */
    public void setDimensions(int w, int h)
    {
        this.videoHeight = h;
        this.videoWidth = w;
    }

    public void setOnBufferCallback(MediaPlayer.OnBufferingUpdateListener callback) {
        this.bufferCallback = callback;
    }

    public void setOnCompleteCallback(MediaPlayer.OnCompletionListener callback) {
        this.completeCallback = callback;
    }

    public void setOnErrorCallback(MediaPlayer.OnErrorListener callback) {
        this.errorCallback = callback;
    }

    public void setOnInfoCallback(MediaPlayer.OnInfoListener callback) {
        this.infoCallback = callback;
    }

    public void setOnPrepareCallback(MediaPlayer.OnPreparedListener callback) {
        this.prepareCallback = callback;
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    /**
     * Parameters come height first, then width; they set the ratio onMeasure keeps.
     */
    public void setVideoSize(int height, int width)
    {
        this.layoutHeight = height;
        this.layoutWidth = width;
    }

    public void setVideoURI(Uri uri)
    {
        // Headers from an earlier two-argument call stay in effect, since this overload leaves the
        // headers field alone.
        this.videoUri = uri;
        openVideo();
        // requestLayout makes onMeasure run again for the new source.
        requestLayout();
        invalidate();
    }

    public void setVideoURI(Uri uri, Map<String, String> headers)
    {
        this.videoUri = uri;
        this.headers = headers;
        openVideo();
        requestLayout();
        invalidate();
    }

    /**
     * Without a prepared player this only records the intent to play. The prepared or surfaceChanged
     * callback acts on it later.
     */
    public void start()
    {
        if ((isInPlaybackState()) && (!mediaPlayer.isPlaying()))
        {
            mediaPlayer.start();
            this.currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }
}
