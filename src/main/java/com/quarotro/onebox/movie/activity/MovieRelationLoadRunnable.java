/*
 * Loads the related movies for one Meta in MovieRelationActivity. When it runs, it first checks
 * whether the request is still wanted, then cancels any unfinished earlier relateTask. It next
 * builds, configures and starts a new GetMovieRelateTask, stores it back in the activity's
 * relateTask field, and tracks the meta event. The activity's list view, page and relateTask field
 * are shared state that this runnable reads and writes.
 */
package com.quarotro.onebox.movie.activity;

import android.os.AsyncTask;

import com.quarotro.onebox.model.movie.Meta;
import com.quarotro.onebox.rest.task.movie.GetMovieRelateTask;
import com.quarotro.onebox.service.movie.LogTrackingManager;

/**
 * Run {@link GetMovieRelateTask} after a short delay
 *
 */
final class MovieRelationLoadRunnable implements Runnable {
    final MovieRelationActivity activity;
    /**
     * to detect moving state of listview's items
     */
    private final int position;
    /**
     * true : keep executing task
     */
    private final boolean force;
    private final Meta meta;

    MovieRelationLoadRunnable(MovieRelationActivity activity, int position, boolean force,
                            Meta meta) {
        this.activity = activity;
        this.position = position;
        this.force = force;
        this.meta = meta;
    }

    public final void run() {
        // The load goes ahead if the selection still equals the stored position, if the list is
        // not focused, or if force is set. For example, made for item 4 but run while item 6 is
        // selected in a focused list with force false, it does nothing.
        if ((this.position == this.activity.listView.getSelectedItemPosition()) || (!this.activity.listView.isFocused())
                || (this.force)) {
            // stop a request that is still running
            if ((this.activity.relateTask != null)
                    && (this.activity.relateTask.getStatus() != AsyncTask.Status.FINISHED)) {
                // Without this, replacing relateTask would leave the earlier request running with
                // its callbacks still pointing at the activity. A finished task is left alone.
                this.activity.relateTask.shutdownAndCancel();
            }
            // new task
            this.activity.relateTask = new GetMovieRelateTask(
                    this.activity, this.meta);
            // 12 results per page; the page number is read from the activity when this runs, not
            // when it was posted.
            this.activity.relateTask
                    .setNpp(12);
            this.activity.relateTask.setPage(this.activity.page);
            // set callbacks to activities
            this.activity.relateTask.setOnPreExecuteDelegate(this.activity);
            this.activity.relateTask.setOnPostExecuteSuperDelegate(this.activity);
            // execute!
            this.activity.relateTask.execute();
            // Tracking happens only when a load was actually started.
            LogTrackingManager.getInstance().trackMetaEvent(this.activity, this.meta);
        }
    }
}
