/*
 * Fetches the image URLs for one help topic off the main thread and hands them to its
 * ParticularHelpActivity. doInBackground reads a JSON array of ItemHelpDesk from the help service
 * with Jackson and keeps each item's urlImage in order. onPostExecute, on the main thread, appends
 * them to the activity's list and notifies its pager adapter.
 */
package com.quarotro.onebox.help.activity;

import android.os.AsyncTask;

import com.quarotro.onebox.help.config.HelpConfig;
import com.quarotro.onebox.help.model.ItemHelpDesk;
import com.quarotro.onebox.rest.RestClientFactory;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

public class ParticularHelpActivity$GetHelpImagesTask extends AsyncTask<Void, Void, List<String>> {

    final ParticularHelpActivity activity;
    
    private int helpId = 0;

    public ParticularHelpActivity$GetHelpImagesTask(ParticularHelpActivity activity, int helpId) {
        this.activity = activity;
        this.helpId = helpId;
    }

    @Override
    protected List<String> doInBackground(Void... params) {

        // Starts empty so that an IOException yields an empty result instead of null, and
        // onPostExecute then adds nothing.
        List<String> images = emptyList();
        // The help service answers a topic's items, [{"urlImage": ..., "urlText": ...}], at BASE_URL/<helpId>.
        try {
            URL url = new URL(RestClientFactory.resolve(HelpConfig.BASE_URL + "/" + helpId));
            for (ItemHelpDesk item : new ObjectMapper().readValue(url, ItemHelpDesk[].class)) {
                images.add(item.getUrlImage());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return images;
    }

    private static List<String> emptyList() {
        return new ArrayList<String>();
    }

    @Override
    protected void onPostExecute(List<String> result) {
        super.onPostExecute(result);
        activity.helpImages.addAll(result);
        activity.particularAdapter.notifyDataSetChanged();

    }
}
