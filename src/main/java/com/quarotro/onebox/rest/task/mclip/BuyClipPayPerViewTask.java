/*
 * Requests a pay-per-view purchase of one clip: after the common clip parameters it sends the clip
 * id as vodid, vod_type_id 0, action "ppv" and type "movie" to the same endpoint path the other
 * clip tasks use.
 */
package com.quarotro.onebox.rest.task.mclip;

import android.content.Context;

public class BuyClipPayPerViewTask extends BaseMClipTask
{

    public BuyClipPayPerViewTask(Context context, int vodId)
    {
        super(context);
        this.vodId = 0;
        this.vodId = vodId;
    }

    @Override
    protected final void runWork()
    {
        super.runWork();
        client.addIntParam("resolution_width", 1280);
        client.addIntParam("vodid", vodId);
        client.addIntParam("vod_type_id", 0);
        client.addParam("action", "ppv");
        client.addParam("type", "movie");
        client.setEndpoint("7001/stbvod_brigde/index");
    }

    private int vodId;
}
