/*
 * Takes text messages from remote-control clients through the UpnpControlServer base and sorts
 * them by prefix: "key" messages become key events, "data" messages are rebroadcast and may start
 * a REST lookup, and "search" messages are rebroadcast under a resource-named action. Each message
 * is split on '$', with the tag first and the payload second. A data payload's JSON is kept in
 * dataRemote so that onPostExecuteSuper can read streamUrl and isMovie when the movie lookup
 * returns. Traffic also flows the other way: a local ACTION_SEND_MSG_TO_CLIENT_DEV broadcast is
 * forwarded to the address that GetLastDevClientIPAdd returns.
 */
package com.solmedor.remote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.remotecontrolserver.UpnpControlServer;
import com.quarotro.onebox.common.network.ConnectManager;
import com.quarotro.onebox.launcher.model.ParserLauncher;
import com.quarotro.onebox.model.lossless.SongModel;
import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.onebox.movie.activity.VideoPlayerActivity;
import com.quarotro.onebox.music.PlayerActivity;
import com.quarotro.onebox.music.provider.SongProviderManager;
import com.quarotro.onebox.music.service.PlayerService;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteSuperDelegate;
import com.quarotro.onebox.rest.task.movie.GetMovieInfoTask;
import com.quarotro.onebox.rest.task.music.GetSongDetailTask;
import com.solmedor.stb.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.ztv.karaoke.helper.base.Logger;

/**
 * Every REST task started here is given this object as its delegate, so song and movie results
 * both arrive in onPostExecuteSuper, which tells them apart by the caller's class.
 */
public class HosDevicServer extends UpnpControlServer implements OnPostExecuteSuperDelegate {
    /**
     * Registers the one action that onBroadCastReceive forwards to the client.
     */
    @Override
    public void InitBroadCastReceiverFilter() {
        BroadCastReceiverAddAction("ACTION_SEND_MSG_TO_CLIENT_DEV");
    }

    /**
     * The prefix checks run in the order key, data, search, and a message that matches none of
     * them has no effect. Example: "key$7" splits into ["key", "7"] and ends in
     * sendKeyEvent("key", 7).
     */
    @Override
    public void OnProcessDateReceiver(String HostIPAdd, String RecvDate) {
        Logger.e("CONCRETE", "REMOTE CONTROL | msg = " + RecvDate);
        // RecvDate sẽ là 1 chuỗi key_value(keyCode)
        String[] msg;
        if (RecvDate.startsWith("key")) {
            // split takes a regular expression, so the '$' is escaped. Unescaped, it would match
            // only the end of the input and leave the message in one piece.
            msg = RecvDate.split("\\$");
            if (msg != null) {
                if (msg.length > 1) {
                    if (msg[1] != null) {
                        // A non-numeric second field such as "key$up" makes parseInt throw
                        // NumberFormatException, and that exception leaves this method.
                        int keyCode = Integer.parseInt(msg[1]);
                        if (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) { // volume-mute is sent on as mute
                            keyCode = KeyEvent.KEYCODE_MUTE;
                        }
                        // Fields after the second are ignored, so "key$7$x" sends the same event
                        // as "key$7".
                        sendKeyEvent(msg[0], keyCode);



                    }
                }
            }
        } else if (RecvDate.startsWith("data")) {
            msg = RecvDate.split("\\$");
            if (msg != null) {
                if (msg.length > 1) {
                    if (msg[1] != null) {
                        // The raw payload is rebroadcast before any parsing, so receivers get it
                        // even when it is not valid JSON or names no known player mode.
                        Intent intent = new Intent("com.remoteserver.dataReceiver");
                        intent.putExtra("data", msg[1]);
                        sendBroadcast(intent);
                        try {
                            // onPostExecuteSuper reads this field only when a task finishes, so it
                            // sees whichever data payload was stored last.
                            dataRemote = new JSONObject(msg[1]);
                            // getString throws JSONException when playerMode is absent, which
                            // skips both lookups. The comparison is case-sensitive, so "movie"
                            // starts nothing. Example: {"playerMode":"MOVIE","id":12} starts
                            // GetMovieInfoTask for id 12.
                            if (dataRemote.getString("playerMode").equals("MOVIE")) {
                                int id = dataRemote.getInt("id");
                                GetMovieInfoTask getMovieTask = new GetMovieInfoTask(this, id);
                                getMovieTask.setOnPostExecuteSuperDelegate(this);
                                getMovieTask.execute();
                            }
                            if (dataRemote.getString("playerMode").equals("MUSIC")) {
                                int id = dataRemote.getInt("id");
                                GetSongDetailTask getSongDetailTask = new GetSongDetailTask(this, id);
                                getSongDetailTask.setOnPostExecuteSuperDelegate(this);
                                getSongDetailTask.execute();
                            }
                        } catch (JSONException e) {
                            // A JSON failure is only printed; the broadcast above has already gone
                            // out.
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (RecvDate.startsWith("search")) {
            if (RecvDate != null) {
                msg = RecvDate.split("\\$");
                if (msg != null) {
                    if (msg.length > 1) {
                        if (msg[1] != null) {
                            // The action name is read from a string resource, so a receiver must
                            // register for that same resource value to get search text.
                            Intent intent = new Intent(this.getString(R.string.remotecontrol_searching_broastcast));
                            intent.putExtra("data", msg[1]);
                            sendBroadcast(intent);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBroadCastReceive(Context context, Intent intent) {
        if (intent.getAction().equals("ACTION_SEND_MSG_TO_CLIENT_DEV")) {
            // A broadcast without a data extra is dropped. Otherwise the text goes only to the
            // single address returned by GetLastDevClientIPAdd.
            String data = intent.getStringExtra("data");
            if (data != null) {
                String GetLastDevClientIPAdd = GetLastDevClientIPAdd();
                SendMSGToClient(GetLastDevClientIPAdd, data);
            }

        }
    }

    /**
     * Holds the most recent data payload; it stays null until the first data message arrives. Of
     * the two result branches, only the movie branch reads keys from it.
     */
    private JSONObject dataRemote;

    /**
     * The result is cast according to the task: a JSONObject that wraps a "data" object for songs,
     * and a Movie for movies. A result of any other type throws ClassCastException.
     */
    @Override
    public final void onPostExecuteSuper(RestClientTask caller, Object result) {
        if (caller instanceof GetSongDetailTask) {
            Logger.e("CONCRETE", "result = " + result);
            Logger.e("CONCRETE", "REMOTE CONTROL | Data = " + dataRemote);
            Logger.e("CONCRETE", "MUSIC");
            SongModel song = null;
            try {
                // If parsing fails, song stays null, and the playback block below is skipped
                // without any message.
                JSONObject data = ((JSONObject) result).getJSONObject("data");
                song = ParserLauncher.parseSongModel(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent myInten = new Intent(this, PlayerActivity.class);
            myInten.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The one-song list is stored in SongProviderManager before the service starts with
            // POS 0, so position 0 refers to that song.
            Intent startServiceIntent = new Intent(this, PlayerService.class);
            ArrayList<SongModel> arr = new ArrayList<SongModel>();
            // The network check runs after the lookup has already returned. With no network, the
            // toast is shown even if the song parsed.
            if (ConnectManager.getInstance(this).isNetworkAvailable()) {
                if (song != null) {
                    arr.add(song);
                    SongProviderManager.getInstance().setArrPlay(arr);
                    startServiceIntent.setAction("com.vtc.ztv.lossless.PLAY_POSITION_OK");
                    Bundle bdmusic = new Bundle();
                    bdmusic.putInt("POS", 0);
                    startServiceIntent.putExtras(bdmusic);
                    this.startService(startServiceIntent);
                    myInten.putExtra("FROMSONGDETAIL", true);
                    startActivity(myInten);
                }
            } else {
                Toast.makeText(this, "Không có kết nối internet mời bạn thử lại!", Toast.LENGTH_LONG).show();
            }

        } else if (caller instanceof GetMovieInfoTask) {
            Logger.e("CONCRETE", "result = " + result);
            Logger.e("CONCRETE", "REMOTE CONTROL | Data = " + dataRemote);
            Logger.e("CONCRETE", "MOVIE");
            try {
                // streamUrl and isMovie come from the remote payload, not from the REST result. If
                // either key is missing, JSONException is thrown and no player opens.
                String url = dataRemote.getString("streamUrl");
                Movie movie = (Movie) result;
                // The payload's URL replaces whatever stream URI the fetched Movie carried, before
                // the Movie is passed to VideoPlayerActivity.
                movie.setStreamUri(url);

                boolean isMovie = dataRemote.getBoolean("isMovie");
                Intent intent = new Intent(this, VideoPlayerActivity.class);
                intent.putExtra("movie", movie);
                intent.putExtra("isMovie", isMovie);
                intent.putExtra("shareMode", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Repeats the search branch of OnProcessDateReceiver, but checks for null before splitting.
     */
    private void handleSearchMessage(final String message) {
        if (message != null) {
            final String msg[] = message.split("\\$");
            if (msg != null) {
                if (msg.length > 1) {
                    if (msg[1] != null) {
                        Intent intent = new Intent(this.getString(R.string.remotecontrol_searching_broastcast));
                        intent.putExtra("data", msg[1]);
                        sendBroadcast(intent);
                    }
                }
            }
        }
    }

    /**
     * The lookup runs asynchronously, and its result is handled by the movie branch of
     * onPostExecuteSuper. That branch also needs dataRemote to hold streamUrl and isMovie.
     */
    private void requestMovieInfo(int id) {
        GetMovieInfoTask getMovieTask = new GetMovieInfoTask(this, id);
        getMovieTask.setOnPostExecuteSuperDelegate(this);
        getMovieTask.execute();
    }

    /**
     * The lookup runs asynchronously, and its result is played through the music branch of
     * onPostExecuteSuper.
     */
    private void requestSongDetail(int id) {
        GetSongDetailTask getSongDetailTask = new GetSongDetailTask(this, id);
        getSongDetailTask.setOnPostExecuteSuperDelegate(this);
        getSongDetailTask.execute();
    }

    /**
     * Parses the same way as the key branch above: "key$7" sends 7 with the tag "key", and a
     * volume-mute code is replaced by the mute code.
     */
    private void handleKeyMessage(final String message) {
        if (message != null) {
            final String[] msg = message.split("\\$");
            if (msg != null) {
                if (msg.length > 1) {
                    if (msg[1] != null) {
                        int keyCode = Integer.parseInt(msg[1]);
                        if (keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) { // volume-mute is sent on as mute
                            keyCode = KeyEvent.KEYCODE_MUTE;
                        }
                        sendKeyEvent(msg[0], keyCode);
                    }
                }
            }
        }
    }

    /**
     * Performs the same steps as the data branch above, including replacing dataRemote, which a
     * later movie result depends on.
     */
    private void handleDataMessage(final String message) {
        if (message != null) {
            final String msg[] = message.split("\\$");
            if (msg != null) {
                if (msg.length > 1) {
                    if (msg[1] != null) {
                        Intent intent = new Intent("com.remoteserver.dataReceiver");
                        intent.putExtra("data", msg[1]);
                        sendBroadcast(intent);
                        try {
                            dataRemote = new JSONObject(msg[1]);
                            if (dataRemote.getString("playerMode").equals("MOVIE")) {
                                int id = dataRemote.getInt("id");
                                GetMovieInfoTask getMovieTask = new GetMovieInfoTask(this, id);
                                getMovieTask.setOnPostExecuteSuperDelegate(this);
                                getMovieTask.execute();
                            }
                            if (dataRemote.getString("playerMode").equals("MUSIC")) {
                                int id = dataRemote.getInt("id");
                                GetSongDetailTask getSongDetailTask = new GetSongDetailTask(this, id);
                                getSongDetailTask.setOnPostExecuteSuperDelegate(this);
                                getSongDetailTask.execute();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

}
