/*
 * Hosts the newest clips screen inside its tab as a child activity, running it through the
 * LocalActivityManager. The child window's decor view is shown as this activity's content. A stack
 * of activity ids tracks which child is on top. onCreate starts UpdateMClipActivity, whose
 * PosterPagerAdapter drives the poster pages, as the first entry, and key handling is left to
 * ActivityGroup.
 */
package com.quarotro.onebox.mclip.tabs;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.quarotro.onebox.mclip.activity.UpdateMClipActivity;

import java.util.Stack;

public class MclipUpdateTabManager extends ActivityGroup {
	
	LocalActivityManager localManager;
	/**
	 * Started child ids, newest last.
	 */
	private Stack<String> activityStack;

	/**
	 * One entry leads to finish, and the entry is still popped and destroyed; the emptied stack
	 * means no restart.
	 */
	private void popActivity() {

		if (this.activityStack.size() == 1) {
			finish();
		}
		LocalActivityManager localActivityManager = getLocalActivityManager();
		localActivityManager.destroyActivity(this.activityStack.pop(), true);
		if (this.activityStack.size() > 0) {
			// The next entry is started again with its stored intent and displayed.
			Intent intent = localActivityManager.getActivity(
					this.activityStack.peek()).getIntent();
			Window window = localActivityManager.startActivity(
					this.activityStack.peek(), intent);
			setContentView(window.getDecorView());
		}
	}

	private void pushActivity(String name, Intent intent) {
		Window window = getLocalActivityManager().startActivity(
				name, intent);
		if (window != null) {
			this.activityStack.push(name);
			setContentView(window.getDecorView());
		}
	}

	private void addActivity(String name, Intent intent) {
		// Adds CLEAR_TOP before starting; Stack.add appends just as push does.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window window = getLocalActivityManager().startActivity(
				name, intent);
		if (window != null) {
			this.activityStack.add(name);
			setContentView(window.getDecorView());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (this.activityStack == null) {
			this.activityStack = new Stack<String>();
		}
		String name = UpdateMClipActivity.class.getName();
		Intent intent = new Intent(this, UpdateMClipActivity.class);
		Window window = getLocalActivityManager().startActivity(name,
				intent);
		// If startActivity gives no window, the stack and content stay unchanged.
		if (window != null) {
			this.activityStack.push(name);
			setContentView(window.getDecorView());
		}
		localManager = getLocalActivityManager();
	}

}
