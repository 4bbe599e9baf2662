/*
 * Checks whether one movie is in the account's wishlist, sending its id as vodid with action
 * "check_vod_in_wishlist" on top of the movie base parameters.
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

public class GetLikeMovieTask extends BaseMovieTask
{

    private GetLikeMovieTask(Context context, int vodId)
    {
        super(context);
        this.vodId = vodId;
    }

    @Override
    protected final void runWork()
    {
        super.runWork();
        client.addIntParam("vodid", vodId);
        client.addParam("action", "check_vod_in_wishlist");
        client.addIntParam("resolution_width", 1280);
        client.setEndpoint("7001/stbvod_brigde/index");
    }

    int vodId;
}
