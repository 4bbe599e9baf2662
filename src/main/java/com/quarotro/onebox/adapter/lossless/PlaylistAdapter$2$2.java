package com.quarotro.onebox.adapter.lossless;

// Reports the loss of focus unless an item of the list got focus again meanwhile.
final class PlaylistAdapter$2$2 implements Runnable {
    final PlaylistAdapter$2 outer;

    PlaylistAdapter$2$2(PlaylistAdapter$2 listener) {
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
