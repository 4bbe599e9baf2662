package com.quarotro.onebox.widget;

import android.media.MediaPlayer;

final class BetterVideoInfoListener
  implements MediaPlayer.OnInfoListener
{
  final BetterVideoView owner;

  BetterVideoInfoListener(BetterVideoView view)
  {
    this.owner = view;
  }

  /**
   * Always reports the info as unhandled, whatever the forwarded callback returns.
   */
  public final boolean onInfo(MediaPlayer mp, int what, int extra)
  {
    if (this.owner.infoCallback != null)
      this.owner.infoCallback.onInfo(mp, what, extra);
    return false;
  }
}
