/*
 * Lists clips through ListMClipTask with type "update" and default paging.
 */
package com.quarotro.onebox.rest.task.mclip;

import android.content.Context;

public class GetUpdateMClipTask extends ListMClipTask
{

    public GetUpdateMClipTask(Context context)
    {
        super(context, "update");
    }
}
