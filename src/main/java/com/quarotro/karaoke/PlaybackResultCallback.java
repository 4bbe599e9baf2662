package com.quarotro.karaoke;

import android.content.Intent;

import com.quarotro.karaoke.api.ResponseParser;
import com.quarotro.karaoke.api.StreamInfo;
import com.quarotro.karaoke.download.DownloadState;
import com.quarotro.karaoke.json.ErrorResponse;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteDelegate;

import org.json.JSONObject;

/**
 * The player's answer to get_stream for the current song: the stream broadcast that the player's
 * stream receiver acts on, with status 1 and the stream's URI, or status 0.
 */
final class PlaybackResultCallback implements OnPostExecuteDelegate {
    private final KaraokeActivity act;

    PlaybackResultCallback(KaraokeActivity act) {
        this.act = act;
    }

    @Override
    public void onPostExecute2(RestClientTask task, JSONObject json) {
        // A missing reply or an error reply leaves stream null, which becomes status 0.
        StreamInfo stream = json == null || new ErrorResponse(json).isError() ? null
                : ResponseParser.parseStreamResponse(json).getData();
        // Receivers filter on this action string.
        Intent intent = new Intent("com.vtc.stream.kara");
        // The id of the song that is current when the reply arrives.
        intent.putExtra("ID_SONG_KARA", Integer.valueOf(DownloadState.getInstance().getCurrentSong().getId()));
        intent.putExtra("STATUS_STREAM_KARA", stream == null ? 0 : 1);
        // The URI is sent only with status 1.
        if (stream != null)
            intent.putExtra("URL_SONG_KARA", stream.getStreamUri());
        act.sendBroadcast(intent);
    }
}
