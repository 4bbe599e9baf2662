/*
 * Callback contract signalling that some process became ready or finished.
 */
package com.quarotro.karaoke.listeners;

public interface ProgressListener {

  void onFinish();

  void onReady();
}
