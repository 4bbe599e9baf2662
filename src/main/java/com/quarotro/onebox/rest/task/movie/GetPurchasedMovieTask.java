/*
 * Lists movies through ListVODTask with the list type "owner".
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

public class GetPurchasedMovieTask extends ListVODTask
{
    private GetPurchasedMovieTask(Context context)
    {
        super(context, "owner");
    }
}
