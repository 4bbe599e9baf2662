/*
 * Carries a VOD id and a watch time from the constructor into the request parameters that runWork
 * adds, aimed at the 7001/stbvod_brigde/index endpoint.
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

public class SetMovieResumeTask extends BaseMovieTask
{

    public SetMovieResumeTask(Context context, int vodId, int watchTime)
    {
        super(context);
        this.vodId = vodId;
        this.watchTime = watchTime;
    }

    /**
     * Saves where the account stopped watching a movie or chapter, the counterpart of view_time.
     */
    @Override
    protected final void runWork()
    {
        // The base setup runs first, so these parameters are added on top of whatever it puts on
        // client.
        super.runWork();
        client.addParam("action", "set_view_time");
        client.addIntParam("vodid", vodId);
        client.addIntParam("view_time", watchTime);
        client.setEndpoint("7001/stbvod_brigde/index");
    }

    private final int vodId;
    private final int watchTime;
}
