/*
 * Hosts the clip search screen inside its tab as a child activity. The screen runs through the
 * LocalActivityManager, and the child window's decor view becomes this activity's content. A stack
 * of activity ids records which child is on top. onCreate starts SearchMClipActivity under its
 * class name, and the back key is sent to onBackPressed.
 */
package com.quarotro.onebox.mclip.tabs;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.quarotro.onebox.mclip.activity.SearchMClipActivity;

import java.util.Stack;

public class MclipSearchTabManager extends ActivityGroup {
	LocalActivityManager localManager;
	/**
	 * Ids passed to startActivity, newest last.
	 */
	private Stack<String> activityStack;
	/**
	 * A single entry triggers finish, yet the entry is still popped and destroyed; nothing is
	 * restarted because the stack is then empty.
	 */
	private void popActivity() {
		if (this.activityStack.size() == 1) {
			finish();
		}
		LocalActivityManager localActivityManager = getLocalActivityManager();
		localActivityManager.destroyActivity(this.activityStack.pop(), true);
		if (this.activityStack.size() > 0) {
			// The child now on top is restarted with the intent it was first started with.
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

	/**
	 * Differs from pushActivity only by adding CLEAR_TOP to the intent; both append the id to the
	 * end of the stack.
	 */
	private void addActivity(String name, Intent intent) {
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
		String name = SearchMClipActivity.class.getName();
		Intent intent = new Intent(this, SearchMClipActivity.class);
		Window window = getLocalActivityManager().startActivity(name,
				intent);
		// When startActivity returns null, neither the stack nor the content changes.
		if (window != null) {
			this.activityStack.push(name);
			setContentView(window.getDecorView());
		}
		localManager = getLocalActivityManager();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
		}
		// Consumes every key-up, the back key included.
		return true;
	}
}
