package com.quarotro.onebox.widget;

import android.media.MediaPlayer;

import com.quarotro.onebox.common.MeLog;

final class BetterVideoErrorListener
  implements MediaPlayer.OnErrorListener
{
  final BetterVideoView owner;

  BetterVideoErrorListener(BetterVideoView view)
  {
    this.owner = view;
  }

  public final boolean onError(MediaPlayer mediaPlayer, int what, int extra)
  {
    String msg = "Error: " + what;
    MeLog.logDebug();
    this.owner.currentState = BetterVideoView.STATE_ERROR;
    this.owner.targetState = BetterVideoView.STATE_ERROR;
    // The failed player is reset and the callback below receives null
    if (mediaPlayer != null)
    {
      mediaPlayer.reset();
      mediaPlayer = null;
    }
    // errorCallback runs only when there is no override or the override returns false. Returning
    // true stops MediaPlayer from also invoking the completion listener.
    if ((this.owner.errorOverride == null) || (!this.owner.errorOverride.onError(this.owner.mediaPlayer, what, extra)))
      if (this.owner.errorCallback != null)
        this.owner.errorCallback.onError(mediaPlayer, what, extra);
    return true;
  }
}
