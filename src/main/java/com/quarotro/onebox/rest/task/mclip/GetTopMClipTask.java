/*
 * Lists the most viewed clips: type "top_view" plus timer "month", which is added before the
 * inherited list parameters.
 */
package com.quarotro.onebox.rest.task.mclip;

import android.content.Context;

public class GetTopMClipTask extends ListMClipTask
{

    public GetTopMClipTask(Context context)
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
