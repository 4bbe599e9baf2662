/*
 * Gives mclip screens empty REST task callbacks to override and handles the search key: when it is
 * released, the static tab host of HomeMclipTabManager switches to tab index 3, and every key-up
 * still reaches the framework handler.
 */
package com.quarotro.onebox.mclip.activity;

import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.quarotro.onebox.mclip.tabs.HomeMclipTabManager;
import com.quarotro.onebox.rest.RestClientTask;

import org.json.JSONObject;
import org.ztv.karaoke.helper.base.Logger;

public class BaseMclipActivity extends FragmentActivity implements
		RestClientTask.OnPostExecuteDelegate,
		RestClientTask.OnPreExecuteDelegate {

	@Override
	public void onPreExecute2(RestClientTask task) {

	}

	@Override
	public void onPostExecute2(RestClientTask task, JSONObject response) {

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_SEARCH:
			Logger.d("CONCRETE", "SEARCH BUTTON IS PRESSED");
			HomeMclipTabManager.tabHost.setCurrentTab(3);
		default:
			break;
		}
		return super.onKeyUp(keyCode, event);
	}

}
