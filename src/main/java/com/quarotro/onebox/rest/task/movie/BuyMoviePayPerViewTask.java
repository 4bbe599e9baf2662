/*
 * Requests a pay-per-view purchase of one movie: the id and vod type id go out with action "ppv"
 * and type "vod", and the response is returned wrapped in a MovieParser.
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

import com.quarotro.onebox.rest.parser.MovieParser;

import org.json.JSONObject;

public class BuyMoviePayPerViewTask extends BaseMovieTask
{
    private BuyMoviePayPerViewTask(Context context, int vodId, int vodTypeId)
    {
        super(context);
        this.vodTypeId = 0;
        this.vodId = vodId;
        this.vodTypeId = vodTypeId;
    }

    @Override
    public final Object convertResult(JSONObject jObj)
    {
        return new MovieParser(jObj);
    }

    @Override
    protected final void runWork()
    {
        super.runWork();
        client.addIntParam("resolution_width", 1280);
        client.addIntParam("vodid", vodId);
        // Unlike the clip purchase, which always sends 0, the type id here comes from the caller.
        client.addIntParam("vod_type_id", vodTypeId);
        client.addParam("type", "vod");
        client.addParam("action", "ppv");
        client.setEndpoint("7001/stbvod_brigde/index");
    }

    private int vodId;
    private int vodTypeId;


}
