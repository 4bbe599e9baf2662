/*
 * Callback contract for notifying listeners that playback paused or resumed.
 */
package com.quarotro.karaoke.listeners;

public interface PlaybackListener {
  public void onPause();
  public void onPlay();
}
