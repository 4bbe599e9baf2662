/*
 * Marks one movie as liked by sending its id as vodid with action "like_vod", on top of the device
 * and category parameters BaseMovieTask adds.
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

public class AddFavoriteStatusVODTask extends BaseMovieTask
{

    public AddFavoriteStatusVODTask(Context context, int vodId)
    {
        super(context);
        this.vodId = vodId;
    }

    @Override
    protected final void runWork()
    {
        super.runWork();
        client.addIntParam("vodid", vodId);
        client.addParam("action", "like_vod");
        client.addIntParam("resolution_width", 1280);
        client.setEndpoint("7001/stbvod_brigde/index");
    }

    int vodId;
}
