/*
 * Lists movies related to a given movie through ListVODTask with type "recommend_by_vod".
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

import com.quarotro.onebox.model.movie.Movie;

public class GetRelateMovieTask extends ListVODTask
{

    public GetRelateMovieTask(Context context, Movie movie)
    {
        super(context, "recommend_by_vod");
        this.movie = movie;
    }

    @Override
    protected final void runWork()
    {
        // vodid goes in before the inherited list parameters; movie must be non-null when runWork
        // runs.
        client.addIntParam("vodid", movie.getId());
        super.runWork();
    }

    Movie movie;
}
