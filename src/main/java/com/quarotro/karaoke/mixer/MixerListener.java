/*
 * Callbacks a player screen implements for playlist events. Only the song-selected event carries a
 * SongInfo.
 */
package com.quarotro.karaoke.mixer;

import com.quarotro.karaoke.model.SongInfo;

/**
 * What PlaylistPlayer tells the player screen.
 */
public interface MixerListener {
    void onSongSelected(SongInfo song);

    void onPlaybackStarted();

    void clearStale();

    void onQueueEmpty();

    void requestSingingCheck();

    void onSongStopped();

    void onSongReset();

    void clearPending();
}
