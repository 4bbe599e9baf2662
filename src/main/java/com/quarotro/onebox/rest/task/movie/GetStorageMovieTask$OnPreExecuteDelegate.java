/*
 * Callback that GetStorageMovieTask runs in onPreExecute, before the file scan starts.
 */
package com.quarotro.onebox.rest.task.movie;

public interface GetStorageMovieTask$OnPreExecuteDelegate
{
    public abstract void onPreExecuted();
}
