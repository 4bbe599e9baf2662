/*
 * Handler that makes the TextView carried in message.obj visible and then calls MeLog.logVerbose;
 * message.what holds the item's position.
 */
package com.quarotro.onebox.fragment.movie;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.quarotro.onebox.common.MeLog;

final class UpcomingTitleShowHandler extends Handler {

    final UpcomingFragment fragment;

    UpcomingTitleShowHandler(UpcomingFragment upcomingfragment) {
        this.fragment = upcomingfragment;
    }

    public final void handleMessage(Message message) {
        int position = message.what;
        // obj must be a TextView. Any other type throws ClassCastException, and null throws
        // NullPointerException on the next line.
        TextView textview = (TextView) message.obj;
        textview.setVisibility(View.VISIBLE);
        String logMessage = "Visible Text : position = " + position;
        MeLog.logVerbose();
    }
}
