/*
 * Fetches the detail record of one clip, sending its id as vodid with action "vod_detail" on top
 * of the common clip parameters.
 */
package com.quarotro.onebox.rest.task.mclip;

import android.content.Context;

public class GetMClipDetailTask extends BaseMClipTask
{

    public GetMClipDetailTask(Context context, int vodId)
    {
        super(context);
        this.vodId = vodId;
    }

    @Override
    protected final void runWork()
    {
        super.runWork();
        client.addIntParam("vodid", vodId);
        client.addParam("action", "vod_detail");
        client.addParam("device_code", "ANDROID_SETTOP_BOX");
        client.setEndpoint("7001/stbvod_brigde/index");
    }

    /**
     * Clip id sent as vodid; set once by the constructor.
     */
    int vodId;
}
