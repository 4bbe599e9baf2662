package com.quarotro.onebox.widget;

import android.media.MediaPlayer;

final class BetterVideoCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final BetterVideoView owner;

  BetterVideoCompletionListener(BetterVideoView view)
  {
    this.owner = view;
  }

  /**
   * Both states become completed, so surfaceChanged won't restart playback. The caller's callback
   * runs afterwards.
   */
  public final void onCompletion(MediaPlayer mediaPlayer)
  {
    this.owner.currentState = BetterVideoView.STATE_COMPLETED;
    this.owner.targetState = BetterVideoView.STATE_COMPLETED;
    if (this.owner.completeCallback != null)
      this.owner.completeCallback.onCompletion(mediaPlayer);
  }
}
