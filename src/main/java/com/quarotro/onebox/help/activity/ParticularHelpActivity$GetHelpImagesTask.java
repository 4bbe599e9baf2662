package com.quarotro.onebox.help.activity;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the image list off the main thread and hands it to the activity on the main thread.
 */
public class ParticularHelpActivity$GetHelpImagesTask extends AsyncTask<Void, Void, List<String>> {

    final ParticularHelpActivity activity;
    
    private int helpId = 0;

    public ParticularHelpActivity$GetHelpImagesTask(ParticularHelpActivity activity, int helpId) {
        this.activity = activity;
        this.helpId = helpId;
    }

    @Override
    protected List<String> doInBackground(Void... params) {

        List<String> images = emptyList();


        return images;
    }

    private static List<String> emptyList() {
        return new ArrayList<String>();
    }

    @Override
    protected void onPostExecute(List<String> result) {
        super.onPostExecute(result);
        // This runs on the main thread, so the list and the adapter change only there.
        activity.helpImages.addAll(result);
        activity.particularAdapter.notifyDataSetChanged();

    }
}
