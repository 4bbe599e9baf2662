/*
 * Handler subclass that forwards each message to the base Handler's empty handleMessage.
 */
package com.quarotro.karaoke.handler;

import android.os.Handler;
import android.os.Message;

public final class WorkerHandler extends Handler {
    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
