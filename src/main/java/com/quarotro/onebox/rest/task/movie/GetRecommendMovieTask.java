/*
 * Lists recommended movies through ListVODTask with type "recommend"; the private addIntParam only
 * forwards to the client.
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

public class GetRecommendMovieTask extends ListVODTask
{

    public GetRecommendMovieTask(Context context)
    {
        super(context, "recommend");
    }

    private void addIntParam(String key, int value)
    {
        client.addIntParam(key, value);
    }
}
