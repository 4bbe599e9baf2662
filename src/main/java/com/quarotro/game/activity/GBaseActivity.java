/*
 * Base screen for the game activities. It gives empty start and finish hooks for RestClientTask
 * requests that subclasses override, and toggles an optional shared progress bar. The search key
 * moves GamePlayActivity's static tab host to a fixed tab, and normal key-up handling still runs
 * afterwards.
 */
package com.quarotro.game.activity;

import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.quarotro.onebox.game.GamePlayActivity;
import com.quarotro.onebox.rest.RestClientTask;

import org.json.JSONObject;

public class GBaseActivity extends FragmentActivity implements RestClientTask.OnPostExecuteDelegate,RestClientTask.OnPreExecuteDelegate {

    public ProgressBar progressBar;

    @Override
    public void onPostExecute2(RestClientTask task, JSONObject json) {
    }

    @Override
    public void onPreExecute2(RestClientTask task) {
    }



    /**
     * Does nothing while progressBar is null. GONE, unlike INVISIBLE, also frees the bar's layout
     * space.
     */
    protected final void setProgressVisible(boolean visible) {
        if (progressBar != null) {
            if (visible) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_SEARCH:
                GamePlayActivity.tabHost.setCurrentTab(5);
                break;

        }
        // The search key is not consumed here, so the framework's own key-up handling still runs.
        return super.onKeyUp(keyCode, event);
    }
}
