package com.quarotro.onebox.fragment.movie;

final class RelationGridFragment$1 implements Runnable {
    final RelationGridFragment fragment;

    RelationGridFragment$1(RelationGridFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Ends the one-second unfocusable window set in onStart.
     */
    @Override
    public final void run() {
        fragment.gridView.setFocusable(true);
    }
}
