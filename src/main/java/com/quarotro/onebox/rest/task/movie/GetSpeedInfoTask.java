/*
 * Sends a movie request with only the base parameters and resolution_width to an empty endpoint
 * path; the second constructor also sets a bitrate on the client.
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

public class GetSpeedInfoTask extends BaseMovieTask
{

    private GetSpeedInfoTask(Context ctx)
    {
        super(ctx);
    }

    private GetSpeedInfoTask(Context ctx, String bitrate)
    {
        super(ctx);
        client.setBitrate(bitrate);
    }

    @Override
    protected final void runWork()
    {
        super.runWork();
        client.addIntParam("resolution_width", 1280);
        client.setEndpoint("");
    }
}
