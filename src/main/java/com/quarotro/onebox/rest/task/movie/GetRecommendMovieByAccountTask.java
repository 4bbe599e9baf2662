/*
 * Lists movies through ListVODTask with the list type "recommend_by_account".
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

public class GetRecommendMovieByAccountTask extends ListVODTask
{

    public GetRecommendMovieByAccountTask(Context context)
    {
        super(context, "recommend_by_account");
    }
}
