package com.quarotro.game.activity;

final class GHomeActivity$2 extends Thread {

    final GHomeActivity activity;

    GHomeActivity$2(GHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Loops forever, posting one scroll step every 8000 ms. An interrupt is only logged and
        // the loop continues.
        do {
            try {
                Thread.sleep(8000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.runOnUiThread(new GHomeActivity$2$1(this));
        } while (true);
    }
}
