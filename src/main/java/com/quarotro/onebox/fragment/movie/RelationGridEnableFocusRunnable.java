/*
 * Posted task that makes RelationGridFragment's grid focusable; it reads the grid field only when
 * it runs.
 */
package com.quarotro.onebox.fragment.movie;

final class RelationGridEnableFocusRunnable implements Runnable {
    final RelationGridFragment fragment;

    RelationGridEnableFocusRunnable(RelationGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.gridView.setFocusable(true);
    }
}
