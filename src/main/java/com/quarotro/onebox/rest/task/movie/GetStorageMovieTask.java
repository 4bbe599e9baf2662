/*
 * Lists movie files from local storage on an AsyncTask: doInBackground turns each file from
 * FileManager.getMoviceFiles into a Movie holding the file name and absolute path, and
 * onPreExecute and onPostExecute then notify the optional delegates. The delegates receive no
 * data.
 */
package com.quarotro.onebox.rest.task.movie;

import android.content.Context;
import android.os.AsyncTask;

import com.quarotro.onebox.file.FileManager;
import com.quarotro.onebox.model.movie.Movie;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GetStorageMovieTask extends AsyncTask
{
    public static final int PAGE_SIZE = 20;
    private GetStorageMovieTask(Context context)
    {
        this.context = context;
    }

    private GetStorageMovieTask(Context context, int page)
    {
        this.context = context;
        // Offset of the first file of the requested page: page 2 gives 20 * 2 = 40.
        offset = Integer.valueOf(PAGE_SIZE * page);
    }

    private static List<Movie> listMovieFiles()
    {
        // Each file becomes one Movie, in the order FileManager returns them; an empty file array
        // gives an empty list.
        List<Movie> listMovie = new ArrayList<>();
        for (File file : FileManager.getMoviceFiles())
        {
            Movie movie = new Movie();
            movie.setName(file.getName());
            movie.setStreamUri(file.getAbsolutePath());
            listMovie.add(movie);
        }

        return listMovie;
    }

    private void finishLoad(List<Movie> list)
    {
        // Does the same as onPostExecute: it passes the list to AsyncTask's base handler, then
        // calls the post delegate if one is set.
        super.onPostExecute(list);
        if (onPostExecuteDelegate != null)
            onPostExecuteDelegate.onPostExecuted();
    }

    @Override
    protected Object doInBackground(Object aobj[])
    {
        return listMovieFiles();
    }

    public Context getContext()
    {
        return context;
    }

    @Override
    protected void onPostExecute(Object obj)
    {
        // The result is the List built in doInBackground; the post delegate learns only that
        // loading finished, not what was found.
        super.onPostExecute((List)obj);
        if (onPostExecuteDelegate != null)
            onPostExecuteDelegate.onPostExecuted();
    }

    @Override
    protected void onPreExecute()
    {
        // AsyncTask runs this on the UI thread before doInBackground, so the pre delegate can
        // prepare the UI.
        super.onPreExecute();
        if (onPreExecuteDelegate != null)
            onPreExecuteDelegate.onPreExecuted();
    }

    public void setOnPostExecuteDelegate(GetStorageMovieTask$OnPostExecuteDelegate postExecuteDelegate)
    {
        onPostExecuteDelegate = postExecuteDelegate;
    }

    public void setOnPreExecuteDelegate(GetStorageMovieTask$OnPreExecuteDelegate preExecuteDelegate)
    {
        onPreExecuteDelegate = preExecuteDelegate;
    }

    protected Context context;
    Integer offset;
    /**
     * Both delegates are optional; null means no callback.
     */
    private GetStorageMovieTask$OnPostExecuteDelegate onPostExecuteDelegate;
    private GetStorageMovieTask$OnPreExecuteDelegate onPreExecuteDelegate;

}
