/*
 * Delayed task that shows a grid item's title with a one-second fade-in, but only if that item is
 * still selected in RelationGridFragment's grid when the task runs.
 */
package com.quarotro.onebox.fragment.movie;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

final class RelationGridTitleFadeInRunnable implements Runnable {
    final RelationGridFragment fragment;
    private final int position;
    private final TextView textView;

    RelationGridTitleFadeInRunnable(RelationGridFragment fragment, final int position, final TextView textView) {
        this.fragment = fragment;
        this.position = position;
        this.textView = textView;
    }

    @Override
    public final void run() {
        // Stale runs are dropped: if selection moved from item 3 to item 4 before this ran,
        // position 3 no longer matches and the title is left untouched.
        if (position == this.fragment.gridView.getSelectedItemPosition()) {
            this.textView.setVisibility(View.VISIBLE);
            // Opacity goes from 0 to 1 over 1000 ms, changing quickly at first and slowing under
            // the decelerate interpolator.
            AlphaAnimation anim = new AlphaAnimation(0, 1);
            anim.setDuration(1000);
            anim.setInterpolator(new DecelerateInterpolator());
            this.textView.startAnimation(anim);
        }
    }
}
