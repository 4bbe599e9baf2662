package com.quarotro.onebox.widget;

import android.media.MediaPlayer;

final class BetterVideoView$5
  implements MediaPlayer.OnBufferingUpdateListener
{
  final BetterVideoView owner;

  BetterVideoView$5(BetterVideoView view)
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
