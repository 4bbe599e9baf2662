/*
 * Plays a channel after a delay, but only if it is still the one selected: each handler remembers
 * the index it was created for and compares it with the activity's current selection, so a channel
 * that was quickly browsed past does not start.
 */
package com.quarotro.onebox.live;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.quarotro.onebox.model.live.LiveChanel;

final class ChannelSelectHandler extends Handler {
    final LiveActivityDefault activity;
    private long createdTime;
    private int channelIndex;
    public ChannelSelectHandler(LiveActivityDefault activity,int index) {
        super();
        this.activity = activity;
        createdTime = SystemClock.elapsedRealtime();
        channelIndex = index;
    }
    
    @Override
    public final void handleMessage(final Message msg) {
        super.handleMessage(msg);
        long currentTime = SystemClock.elapsedRealtime();
        // At least 10 ms must pass after construction; an earlier message is ignored.
        if (currentTime - createdTime >= 10l) {
            // Cho cho chac chan no khong chuyen nua
            if (channelIndex == activity.selectedChannelIndex) {
                activity.playChannel((LiveChanel) activity.allChannels.get(activity.selectedChannelIndex));
            }
        }
    }


}
