/*
 * Requests extra information for one movie with action "more_infor", sending its id as vodid on
 * top of the movie base parameters. It does not override convertResult, and its delegate callbacks
 * are empty.
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteDelegate;
import com.quarotro.onebox.rest.RestClientTask.OnPreExecuteDelegate;

import org.json.JSONObject;

public class GetMovieMeta extends BaseMovieTask
        implements RestClientTask.OnPostExecuteDelegate, RestClientTask.OnPreExecuteDelegate
{

    public GetMovieMeta(Context context, int vodId)
    {
        super(context);
        this.vodId = vodId;
    }

    @Override
    protected final void runWork()
    {
        super.runWork();
        client.addIntParam("vodid", vodId);
        client.addParam("action", "more_infor");
        client.addIntParam("resolution_width", 1280);
        client.setEndpoint("7001/stbvod_brigde/index");
    }

    /**
     * Adds the given key to the client's parameters with the integer value -1.
     */
    public final void addDefaultParam(String s)
    {
        client.addIntParam(s, -1);
    }

    @Override
    public final void onPostExecute2(RestClientTask restclienttask, JSONObject jsonobject)
    {
    }

    @Override
    public final void onPreExecute2(RestClientTask restclienttask)
    {
    }

    /**
     * Public, so it can be changed before runWork reads it.
     */
    public int vodId;
}
