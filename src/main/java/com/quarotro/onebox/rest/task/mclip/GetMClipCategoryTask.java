/*
 * Fetches the clip category list by adding action "category" to the common clip parameters; it
 * takes no arguments besides the context.
 */
package com.quarotro.onebox.rest.task.mclip;

import android.content.Context;

public class GetMClipCategoryTask extends BaseMClipTask
{

    public GetMClipCategoryTask(Context context)
    {
        super(context);
    }

    @Override
    protected final void runWork()
    {
        super.runWork();
        client.addParam("action", "category");
        client.setEndpoint("7001/stbvod_brigde/index");
    }
}
