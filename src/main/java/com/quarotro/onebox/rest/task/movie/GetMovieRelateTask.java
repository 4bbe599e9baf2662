/*
 * Lists movies related to a Meta, using the Meta's own VOD type as the list type; meta must be
 * non-null at construction.
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

import com.quarotro.onebox.model.movie.Meta;

public class GetMovieRelateTask extends ListVODTask
{

    public GetMovieRelateTask(Context context, Meta meta)
    {
        super(context, meta.getVODType());
        this.meta = meta;
    }

    @Override
    protected final void runWork()
    {
        // The Meta id goes in as "id" before the inherited list parameters.
        client.addIntParam("id", meta.getId());
        super.runWork();
    }

    Meta meta;

}
