/*
 * Base activity for the movie screens: supplies empty RestClientTask pre- and post-execute
 * callbacks for subclasses to override, and on the search key switches the tab host held
 * statically by HomeMovieTabManager.
 */
package com.quarotro.onebox.movie.activity;

import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.quarotro.onebox.movie.tabs.HomeMovieTabManager;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteSuperDelegate;
import com.quarotro.onebox.rest.RestClientTask.OnPreExecuteDelegate;

import org.ztv.karaoke.helper.base.Logger;

public class BaseMovieActivity extends FragmentActivity implements
		OnPostExecuteSuperDelegate,
		OnPreExecuteDelegate {

	/**
	 * Method RestClientTask.OnPostExecuteSuperDelegate
	 * 
	 * @param task
	 * @param paramObject
	 */
	@Override
	public void onPostExecuteSuper(RestClientTask task,
			Object paramObject) {
	}

	/**
	 * Method RestClientTask.OnPreExecuteDelegate
	 * 
	 * @param task
	 */
	@Override
	public void onPreExecute2(RestClientTask task) {
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_SEARCH){
			Logger.d("CONCRETE", "SEARCH BUTTON IS PRESSED");
			// Moves the static host to index 3; that host must already be assigned or this call
			// throws.
			HomeMovieTabManager.tabHost.setCurrentTab(3);
		}
			// The key still goes to super whether or not it was the search key.
			return super.onKeyUp(keyCode, event);
	}
}
