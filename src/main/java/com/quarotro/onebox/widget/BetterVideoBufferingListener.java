package com.quarotro.onebox.widget;

import android.media.MediaPlayer;

final class BetterVideoBufferingListener
  implements MediaPlayer.OnBufferingUpdateListener
{
  final BetterVideoView owner;

  BetterVideoBufferingListener(BetterVideoView view)
  {
    this.owner = view;
  }

  /**
   * Cached for getBufferPercentage before being forwarded.
   */
  public final void onBufferingUpdate(MediaPlayer mp, int percent)
  {
    this.owner.bufferPercentage = percent;
    if (this.owner.bufferCallback != null)
      this.owner.bufferCallback.onBufferingUpdate(mp, percent);
  }
}
