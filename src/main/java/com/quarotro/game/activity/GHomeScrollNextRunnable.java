/*
 * Posted by GHomeAutoScrollThread onto the UI thread, this moves the activity's cover flow forward
 * by one item.
 */
package com.quarotro.game.activity;

final class GHomeScrollNextRunnable implements Runnable {

    final GHomeAutoScrollThread thread;

    GHomeScrollNextRunnable(GHomeAutoScrollThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        thread.activity.coverFlow.scrollToNext();
    }
}
