/*
 * Fetches one page of movies with a saved viewing position using action "get_vod_resume", and
 * converts the response into a movie list through MovieParser.parseMovies.
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

import com.quarotro.onebox.rest.parser.MovieParser;

import org.json.JSONObject;

public class CheckListMovieResumeTask extends BaseMovieTask
{

    public CheckListMovieResumeTask(Context context, int page, int npp)
    {
        super(context);
        this.page = 1;
        this.npp = 1;
        this.page = page;
        this.npp = npp;
    }

    @Override
    public final Object convertResult(JSONObject jObj)
    {
        return (new MovieParser(jObj)).parseMovies();
    }

    @Override
    public final void runWork()
    {
        super.runWork();
        client.addParam("action", "get_vod_resume");
        client.addIntParam("npp", npp);
        client.addIntParam("page", page);
        client.addIntParam("resolution_width", 1280);
        client.setEndpoint("7001/stbvod_brigde/index");
    }

    /**
     * Page size and page number; public, so a caller can change them before runWork reads them.
     */
    public int npp;
    public int page;
}
