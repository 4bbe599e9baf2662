package com.quarotro.game.activity;

final class GHomeActivity$2$1 implements Runnable {

    final GHomeActivity$2 thread;

    GHomeActivity$2$1(GHomeActivity$2 thread) {
        this.thread = thread;
    }

    /**
     * Runs on the UI thread and advances the cover flow by one item.
     */
    @Override
    public final void run() {
        thread.activity.coverFlow.scrollToNext();
    }
}
