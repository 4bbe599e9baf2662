/*
 * Fetches the detail record of one movie with action "vod_detail" and converts the response with
 * MovieParser.parseMovieDetail, so the result is the parsed detail rather than the parser.
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

import com.quarotro.onebox.rest.parser.MovieParser;

import org.json.JSONObject;

public class GetMovieInfoTask extends BaseMovieTask
{

    public GetMovieInfoTask(Context context, int id)
    {
        super(context);
        vodId = id;
    }

    @Override
    public final Object convertResult(JSONObject response)
    {
        return (new MovieParser(response)).parseMovieDetail();
    }

    @Override
    protected final void runWork()
    {
        super.runWork();
        client.addIntParam("vodid", vodId);
        client.addParam("action", "vod_detail");
        client.addParam("device_code", "ANDROID_SETTOP_BOX");
        client.addIntParam("resolution_width", 1280);
        client.setEndpoint("7001/stbvod_brigde/index");
    }

    /**
     * Movie id sent as vodid, set once by the constructor.
     */
    int vodId;
}
