/*
 * Lists movies through ListVODTask with the list type "update".
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

public class GetHotMovieTask extends ListVODTask
{

    public GetHotMovieTask(Context context)
    {
        super(context, "update");
    }
}
