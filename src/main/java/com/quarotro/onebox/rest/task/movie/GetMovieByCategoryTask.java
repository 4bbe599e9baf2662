/*
 * Lists movies of one category through ListVODTask, using type "search" and the given category id.
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

public class GetMovieByCategoryTask extends ListVODTask
{

    public GetMovieByCategoryTask(Context context, int categoryId)
    {
        super(context, "search");
        this.categoryId = Integer.valueOf(categoryId);
    }
}
