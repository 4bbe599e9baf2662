package com.quarotro.onebox.game;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.quarotro.game.activity.GLoadedActivity;
import com.quarotro.onebox.music.MyToast;
import com.solmedor.stb.R;

import java.util.Stack;

/**
 * Activity group that hosts GLoadedActivity inside a tab. tabHistory holds child ids, with the top
 * id being the child on screen.
 */
public class GameDownloadMore extends ActivityGroup {

	private Stack<String> tabHistory;
	LocalActivityManager localActivityManager;

	/**
	 * Remove the top Tab Item and load any Intent so the user can return to
	 * Previous Tab.
	 */
	private void popTab() {
		// finish() does not return early: the pop below still runs and leaves the history empty,
		// so nothing is restarted.
		if (tabHistory.size() == 1)
			finish();
		LocalActivityManager mgr = getLocalActivityManager();
		mgr.destroyActivity(tabHistory.pop(), true);
		if (tabHistory.size() > 0) {
			// Restarts the previous child with its own intent so that its window becomes the
			// content again.
			Intent lastIntent = mgr.getActivity(tabHistory.peek()).getIntent();
			Window newWindow = mgr.startActivity(tabHistory.peek(), lastIntent);
			setContentView(newWindow.getDecorView());
		}
	}

	/**
	 * Replace Tab Content with this intent
	 * 
	 * @param tabId
	 *            Unique for creating and retrieving Activity
	 * @param intent
	 *            Intent to load into tab contents
	 */
	private void pushTab(String tabId, Intent intent) {
		// The id is pushed only when a window was returned.
		Window w = getLocalActivityManager().startActivity(tabId, intent);
		if (w != null) {
			tabHistory.push(tabId);
			setContentView(w.getDecorView());
		}
	}

	/**
	 * Replace Tab Content keeping the original Tab in the tab history
	 */
	private void pushTabClearTop(String tabId, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window w = getLocalActivityManager().startActivity(tabId, intent);
		if (w != null) {
			// Stack.add appends to the top, the same as push.
			tabHistory.add(tabId);
			setContentView(w.getDecorView());
		}
	}

	@Override
	public void finishFromChild(Activity child) {
		MyToast.show(this, getString(R.string.logout_app_message));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		MyToast.show(this, getString(R.string.logout_app_message));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (tabHistory == null)
			tabHistory = new Stack<String>();

		// This string is only the LocalActivityManager key. The activity started is
		// GLoadedActivity.
		String activityName = "com.quarotro.onebox.music.DownloadActivity"; // the music DownloadActivity class name
		/* create intent from activity */
		Intent intent = new Intent(GameDownloadMore.this, GLoadedActivity.class);

		Window w = getLocalActivityManager().startActivity(activityName, intent);
		// Replace Old tab View with new Tab Intent
		if (w != null) {
			tabHistory.push(activityName);
			setContentView(w.getDecorView());
		}

		localActivityManager = getLocalActivityManager();

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		// Back only shows the message, and every key-up is reported as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
		}
		return true;
	}
}
