/*
 * Base for movie requests: it builds its client from RestClientFactory with type "MOVIE", and
 * runWork adds device_code and a fixed application_cate "MOVIE" that subclasses extend.
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class BaseMovieTask extends RestClientTask
{

    public BaseMovieTask(Context context)
    {
        super(context, RestClientFactory.getInstance().createByType(context, "MOVIE"));
    }

    @Override
    protected void runWork()
    {
        client.addParam("device_code", "ANDROID_SETTOP_BOX");
        client.addParam("application_cate", "MOVIE");
    }
}
