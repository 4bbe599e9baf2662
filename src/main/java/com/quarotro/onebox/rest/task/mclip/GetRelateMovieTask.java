/*
 * Lists clips related to a given clip through ListMClipTask with type "recommend_by_vod".
 */
package com.quarotro.onebox.rest.task.mclip;

import android.content.Context;

import com.quarotro.onebox.model.mclip.MClip;

public class GetRelateMovieTask extends ListMClipTask
{

    public GetRelateMovieTask(Context context, MClip clip)
    {
        super(context, "recommend_by_vod");
        this.clip = clip;
    }

    @Override
    protected final void runWork()
    {
        // vodid goes in before the inherited list parameters; clip must be non-null when runWork
        // runs.
        client.addIntParam("vodid", clip.getId());
        super.runWork();
    }

    MClip clip;

}
