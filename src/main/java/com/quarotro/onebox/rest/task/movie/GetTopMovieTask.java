/*
 * Lists the most viewed movies: type "top_view" plus timer "month", which is added before the
 * inherited list parameters.
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

public class GetTopMovieTask extends ListVODTask
{

    public GetTopMovieTask(Context context)
    {
        super(context, "top_view");
    }

    @Override
    protected final void runWork()
    {
        client.addParam("timer", "month");
        super.runWork();
    }
}
