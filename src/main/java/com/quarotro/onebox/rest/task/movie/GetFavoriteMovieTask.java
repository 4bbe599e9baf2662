/*
 * Fetches one page of movies the account has liked, using action "list_vod" with type "liked", and
 * turns the response into a movie list via MovieParser.parseMovies.
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

import com.quarotro.onebox.rest.parser.MovieParser;

import org.json.JSONObject;

public class GetFavoriteMovieTask extends BaseMovieTask
{

    public GetFavoriteMovieTask(Context context, int page, int npp)
    {
        super(context);
        this.page = 1;
        this.npp = 20;
        this.page = page;
        this.npp = npp;
    }

    @Override
    public final Object convertResult(JSONObject jObj)
    {
        return (new MovieParser(jObj)).parseMovies();
    }

    @Override
    protected final void runWork()
    {
        super.runWork();
        client.addParam("action", "list_vod");
        client.addParam("type", "liked");
        client.addIntParam("npp", npp);
        client.addIntParam("page", page);
        client.addIntParam("resolution_width", 1280);
        client.setEndpoint("7001/stbvod_brigde/index");
    }

    /**
     * Public page size and page number read by runWork; the constructor replaces its defaults with
     * its arguments.
     */
    public int npp;
    public int page;
}
