/*
 * Requests a playable stream for one movie: runWork sends the movie id, the caller's vod type id
 * and action "getstream", and picks type "trailer" or "vod" from the constructor's type string.
 * The response is returned wrapped in a MovieParser.
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

import com.quarotro.onebox.rest.parser.MovieParser;

import org.json.JSONObject;

public class GetMovieStreamTask extends BaseMovieTask
{

    public GetMovieStreamTask(Context context, int vodId, String type, int vodTypeId)
    {
        super(context);
        this.vodTypeId = 0;
        this.type = "";
        this.vodId = vodId;
        this.type = type;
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
        client.addIntParam("vod_type_id", vodTypeId);
        client.addParam("action", "getstream");
        // Only the exact string "trailer" selects a trailer; TYPE_MOVIE and any other value send
        // "vod", and a null type throws here.
        if (type.equals("trailer"))
            client.addParam("type", "trailer");
        else
            client.addParam("type", "vod");
        client.setEndpoint("7001/stbvod_brigde/index");
    }

    /**
     * Uses the same test runWork uses to choose the type parameter.
     */
    public final boolean isTrailer()
    {
        return type.equals("trailer");
    }

    public static final String TYPE_MOVIE = "movie";
    public static final String TYPE_TRAILER = "trailer";
    private String type;
    private int vodId;
    private int vodTypeId;
}
