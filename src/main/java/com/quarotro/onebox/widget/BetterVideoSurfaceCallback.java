package com.quarotro.onebox.widget;

import android.view.SurfaceHolder;

final class BetterVideoSurfaceCallback
  implements SurfaceHolder.Callback
{
  final BetterVideoView owner;

  BetterVideoSurfaceCallback(BetterVideoView view)
  {
    this.owner = view;
  }

  /**
   * Auto-starts only when a player exists, play was requested, and the new surface size equals the
   * video size.
   */
  public final void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
  {
    this.owner.surfaceWidth = w;
    this.owner.surfaceHeight = h;
    int wantsPlay = 0;
    if (this.owner.targetState == BetterVideoView.STATE_PLAYING)
      wantsPlay = 1;
    int sizeMatches = 0;
    if (this.owner.videoWidth == w)
    {
      int currentVideoHeight = this.owner.videoHeight;
      if (currentVideoHeight == h)
        sizeMatches = 1;
    }
    if ((this.owner.mediaPlayer != null) && (wantsPlay != 0) && (sizeMatches != 0))
      this.owner.start();
  }

  public final void surfaceCreated(SurfaceHolder holder)
  {
    this.owner.surfaceHolder = holder;
    this.owner.openVideo();
  }

  /**
   * Losing the surface resets and drops the player and returns both states to idle. The next
   * surfaceCreated reopens the same URI.
   */
  public final void surfaceDestroyed(SurfaceHolder holder)
  {
    this.owner.surfaceHolder = null;
    this.owner.resetPlayer();
  }
}
