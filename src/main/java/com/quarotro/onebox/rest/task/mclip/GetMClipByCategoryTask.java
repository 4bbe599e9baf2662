/*
 * Lists clips in one category: type "search" makes ListMClipTask send the id as category_id.
 */
package com.quarotro.onebox.rest.task.mclip;

import android.content.Context;

public class GetMClipByCategoryTask extends ListMClipTask
{

    public GetMClipByCategoryTask(Context context, int categoryId)
    {
        super(context, "search");
        this.categoryId = Integer.valueOf(categoryId);
    }
}
