package com.quarotro.game.activity;

final class GHomeAutoScrollThread extends Thread {

    final GHomeActivity activity;

    GHomeAutoScrollThread(GHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Posts one scroll step every 8000 ms until the thread is interrupted or the activity
        // is finishing.
        do {
            try {
                Thread.sleep(8000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Sets again the interrupt flag that sleep cleared, so the thread still reads as
                // interrupted after it returns.
                Thread.currentThread().interrupt();
                return;
            }
            // Checked after each sleep, so no step is posted to an activity that is closing.
            if (activity.isFinishing()) {
                return;
            }
            // The scroll itself must run on the UI thread, so this thread only posts the step.
            activity.runOnUiThread(new GHomeScrollNextRunnable(this));
        } while (true);
    }
}
