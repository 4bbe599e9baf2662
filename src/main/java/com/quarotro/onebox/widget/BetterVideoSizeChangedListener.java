package com.quarotro.onebox.widget;

import android.media.MediaPlayer;

final class BetterVideoSizeChangedListener
  implements MediaPlayer.OnVideoSizeChangedListener
{
  final BetterVideoView owner;

  BetterVideoSizeChangedListener(BetterVideoView view)
  {
    this.owner = view;
  }

  /**
   * Prefers the sizes the player reports and fixes the surface buffer to them. If either is zero,
   * it falls back to the callback values without resizing.
   */
  public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height)
  {
    this.owner.videoWidth = mediaPlayer.getVideoWidth();
    this.owner.videoHeight = mediaPlayer.getVideoHeight();
    if ((this.owner.videoWidth != 0) && (this.owner.videoHeight != 0))
    {
      this.owner.getHolder().setFixedSize(this.owner.videoWidth, this.owner.videoHeight);
      return;
    }
    this.owner.videoWidth = width;
    this.owner.videoHeight = height;
  }
}
