/*
 * Builds a REST client task from the client that RestClientFactory creates for the "NOTICE" type;
 * its work step calls NoticeSender.send.
 */
package com.quarotro.onebox.rest.task.notice;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class NoticeTask extends RestClientTask {

    private NoticeTask(Context context) {
        super(context, RestClientFactory.getInstance().createByType(context, "NOTICE"));
    }

    @Override
    protected final void runWork() {
        NoticeSender.send("");
    }
}
