/*
 * Callback that GetStorageMovieTask runs in onPostExecute after listing local files.
 */
package com.quarotro.onebox.rest.task.movie;

public interface GetStorageMovieTask$OnPostExecuteDelegate
{
    public abstract void onPostExecuted();
}
