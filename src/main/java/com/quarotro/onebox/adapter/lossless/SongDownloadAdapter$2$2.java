package com.quarotro.onebox.adapter.lossless;

// Reports the loss of focus unless an item of the list got focus again meanwhile.
final class SongDownloadAdapter$2$2 implements Runnable {
    final SongDownloadAdapter$2 outer;

    SongDownloadAdapter$2$2(SongDownloadAdapter$2 listener) {
        this.outer = listener;
    }

    @Override
    public final void run() {
        if (this.outer.outer.focusChangeListener != null && !this.outer.outer.focused) {
            // Lets the next item that gains focus report a gain again.
            this.outer.outer.delegateNotified = true;
            this.outer.outer.focusChangeListener.onFocusChanged(this.outer.outer, this.outer.outer.focused);
        }
    }
}
