/*
 * Broadcast receiver that also serves as pre- and post-execute delegate for REST tasks. onReceive
 * only stores the context it gets. A finished task's result is forwarded to that stored context,
 * which has to be an Activity that implements OnPostExecuteDelegate.
 */
package com.quarotro.onebox.service.movie;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteDelegate;
import com.quarotro.onebox.rest.RestClientTask.OnPreExecuteDelegate;

import org.json.JSONObject;

public class AuthenticationReceiver extends BroadcastReceiver implements RestClientTask.OnPostExecuteDelegate,
        RestClientTask.OnPreExecuteDelegate {

    private Context context;

    public static final String BROADCAST_ACTION = "com.intent.broadcast.authentication";
    public static final String SERVICE_ACTION = "com.intent.service.authentication";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        // Kept for onPostExecute2. A null intent returns early and leaves any earlier context in
        // place.
        this.context = context;
    }

    private static void reset() {
    }

    @Override public final void onPreExecute2(RestClientTask client) {
    }

    /**
     * Requires onReceive to have stored an Activity context that implements OnPostExecuteDelegate;
     * otherwise the cast or the call throws.
     */
    @Override
    public final void onPostExecute2(RestClientTask client, JSONObject result) {
        ((RestClientTask.OnPostExecuteDelegate) (Activity) context).onPostExecute2(client, result);
    }
}
