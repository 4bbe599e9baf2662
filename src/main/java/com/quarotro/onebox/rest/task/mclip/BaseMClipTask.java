/*
 * Base for clip requests: it gets its client from RestClientFactory with type "MCLIP", and runWork
 * adds parameters that subclasses then extend with their own.
 */
package com.quarotro.onebox.rest.task.mclip;

import android.content.Context;

import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class BaseMClipTask extends RestClientTask
{

    public BaseMClipTask(Context context)
    {
        super(context, RestClientFactory.getInstance().createByType(context, "MCLIP"));
        this.context = context;
    }

    @Override
    protected void runWork()
    {
        client.addIntParam("resolution_width", 1280);
        client.addParam("device_code", "ANDROID_SETTOP_BOX");
        // The category is read from Prefs each time runWork runs, so a changed preference applies
        // to the next request.
        client.addParam("application_cate", Prefs.getString2(context, "mclip_category"));
    }

    private Context context;
}
