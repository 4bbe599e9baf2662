/*
 * Lists recommended clips through ListMClipTask with type "recommend"; the private addIntParam
 * only forwards to the client.
 */
package com.quarotro.onebox.rest.task.mclip;

import android.content.Context;

public class GetRecommendMClipTask extends ListMClipTask
{
    public GetRecommendMClipTask(Context context)
    {
        super(context, "recommend");
    }

    private void addIntParam(String param, int value)
    {
        client.addIntParam(param, value);
    }
}
