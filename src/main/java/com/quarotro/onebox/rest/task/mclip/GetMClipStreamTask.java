/*
 * Requests a playable stream for one clip: runWork sends the clip id, vod_type_id 0 and action
 * "getstream", and picks type "trailer" or "vod" from the constructor's type string. The clip
 * object is kept on the task for callers and is not sent.
 */
package com.quarotro.onebox.rest.task.mclip;

import android.content.Context;

import com.quarotro.onebox.model.mclip.MClip;

public class GetMClipStreamTask extends BaseMClipTask
{

    public GetMClipStreamTask(Context context, int vodId, String type, MClip clip)
    {
        super(context);
        this.type = "";
        this.vodId = vodId;
        this.type = type;
        this.clip = clip;
        vodTypeId = 0;
    }

    private boolean isTrailer()
    {
        return type.equals("trailer");
    }

    @Override
    protected final void runWork()
    {
        super.runWork();
        client.addIntParam("vodid", vodId);
        client.addIntParam("vod_type_id", vodTypeId);
        client.addParam("action", "getstream");
        // Only the exact string "trailer" selects a trailer; TYPE_MOVIE and any other value send
        // "vod", and a null type throws here.
        if (type.equals("trailer"))
            client.addParam("type", "trailer");
        else
            client.addParam("type", "vod");
        client.setEndpoint("7001/stbvod_brigde/index");
    }

    public static final String TYPE_MOVIE = "movie";
    public static final String TYPE_TRAILER = "trailer";
    public MClip clip;
    private int vodId;
    private int vodTypeId;
    private String type;

}
