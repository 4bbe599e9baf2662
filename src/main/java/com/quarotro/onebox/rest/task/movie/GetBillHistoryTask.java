/*
 * Requests one page of purchase history with action "history", sending npp and page on top of the
 * movie base parameters. convertResult is not overridden here, and both delegate callbacks are
 * empty.
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteDelegate;
import com.quarotro.onebox.rest.RestClientTask.OnPreExecuteDelegate;

import org.json.JSONObject;

public class GetBillHistoryTask extends BaseMovieTask
        implements RestClientTask.OnPostExecuteDelegate, RestClientTask.OnPreExecuteDelegate
{
    /**
     * Defaults to page 0 with 20 entries per page.
     */
    private GetBillHistoryTask(Context context)
    {
        super(context);
        page = 0;
        npp = 20;
    }

    private GetBillHistoryTask(Context context, int page, int npp)
    {
        super(context);
        this.page = page;
        this.npp = npp;
    }

    @Override
    protected final void runWork()
    {
        super.runWork();
        client.addIntParam("npp", npp);
        client.addIntParam("page", page);
        client.addParam("action", "history");
        client.addIntParam("resolution_width", 1280);
        client.setEndpoint("7001/stbvod_brigde/index");
    }

    @Override
    public final void onPostExecute2(RestClientTask restclienttask, JSONObject jsonobject)
    {
    }

    @Override
    public final void onPreExecute2(RestClientTask restclienttask)
    {
    }

    /**
     * Read by runWork; set only by the constructors.
     */
    int npp;
    int page;
}
