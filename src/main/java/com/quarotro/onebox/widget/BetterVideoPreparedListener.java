package com.quarotro.onebox.widget;

import android.media.MediaPlayer;

import com.quarotro.crypto.DeviceIdHelper;

final class BetterVideoPreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final BetterVideoView owner;

  BetterVideoPreparedListener(BetterVideoView view)
  {
    this.owner = view;
  }

  public final void onPrepared(MediaPlayer mediaPlayer)
  {
    // Playback starts below unless a pause was asked for, after the seek asked for before
    // preparation. The sleep blocks the thread delivering this callback, and an interrupt silently
    // ends the wait early.
    this.owner.currentState = BetterVideoView.STATE_PREPARED;
    DeviceIdHelper.getInstance();
    // Delay playback while no device code is available yet
    if (DeviceIdHelper.getDeviceCode(this.owner.context).isEmpty())
    {
      try
      {
        Thread.sleep(5000L);
      }
      catch (InterruptedException e)
      {
      }
    }
    if (this.owner.seekWhenPrepared != 0)
      this.owner.seekTo(this.owner.seekWhenPrepared);
    if (this.owner.targetState != BetterVideoView.STATE_PAUSED)
      mediaPlayer.start();
    if (this.owner.prepareCallback != null)
      this.owner.prepareCallback.onPrepared(mediaPlayer);
    this.owner.videoWidth = mediaPlayer.getVideoWidth();
    this.owner.videoHeight = mediaPlayer.getVideoHeight();
    if ((this.owner.videoWidth != 0) && (this.owner.videoHeight != 0))
    {
      this.owner.getHolder().setFixedSize(this.owner.videoWidth, this.owner.videoHeight);
      // Starts again only when the surface already matches the video and play was requested.
      // Otherwise surfaceChanged does it.
      if ((this.owner.surfaceWidth == this.owner.videoWidth) && (this.owner.surfaceHeight == this.owner.videoHeight) && (this.owner.targetState == BetterVideoView.STATE_PLAYING))
        this.owner.start();
    }
    else if (this.owner.targetState == BetterVideoView.STATE_PLAYING)
      this.owner.start();
  }
}
