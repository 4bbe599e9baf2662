package com.quarotro.onebox.adapter.lossless;

// Reports the loss of focus unless an item of the list got focus again meanwhile.
final class SongDownloadFocusLostRunnable implements Runnable {
    final SongDownloadItemFocusChangeListener outer;

    SongDownloadFocusLostRunnable(SongDownloadItemFocusChangeListener listener) {
        this.outer = listener;
    }

    @Override
    public final void run() {
        // focused is read when this runs, after focusDelay; a gain in between sets it true and
        // skips the report.
        if (this.outer.outer.focusChangeListener != null && !this.outer.outer.focused) {
            // Lets the next item that gains focus report a gain again.
            this.outer.outer.delegateNotified = true;
            // focused is always false here.
            this.outer.outer.focusChangeListener.onFocusChanged(this.outer.outer, this.outer.outer.focused);
        }
    }
}
