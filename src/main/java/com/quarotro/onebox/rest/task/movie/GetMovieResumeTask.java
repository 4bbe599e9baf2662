/*
 * Asks for the stored viewing position of one movie with action "view_time", and returns the
 * response wrapped in a MovieParser.
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

import com.quarotro.onebox.rest.parser.MovieParser;

import org.json.JSONObject;

public class GetMovieResumeTask extends BaseMovieTask
{

    public GetMovieResumeTask(Context context, int vodId)
    {
        super(context);
        this.vodId = vodId;
    }

    @Override
    public final Object convertResult(JSONObject jObj)
    {
        // Returns the parser itself rather than a parsed model, so the caller picks which fields
        // to read.
        return new MovieParser(jObj);
    }

    @Override
    public final void runWork()
    {
        super.runWork();
        client.addParam("action", "view_time");
        client.addIntParam("vodid", vodId);
        client.setEndpoint("7001/stbvod_brigde/index");
    }

    private int vodId;
}
