/*
 * Hosts the top clips screen inside its tab as a child activity, running it through the
 * LocalActivityManager. The child window's decor view becomes this activity's content. A stack of
 * activity ids tracks the top child, and onCreate starts TopMClipActivity under its class name as
 * the first entry. Without an onKeyUp override, key handling is left to ActivityGroup.
 */
package com.quarotro.onebox.mclip.tabs;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.quarotro.onebox.mclip.activity.TopMClipActivity;

import java.util.Stack;

public class MclipTopTabManager extends ActivityGroup {
	
	LocalActivityManager localManager;
	/**
	 * Child ids in start order; the last is the one shown.
	 */
	private Stack<String> activityStack;

	/**
	 * With one entry, finish is called and the method still pops and destroys it, leaving nothing
	 * to restart.
	 */
	private void popActivity() {

		if (this.activityStack.size() == 1) {
			finish();
		}
		LocalActivityManager localActivityManager = getLocalActivityManager();
		localActivityManager.destroyActivity(this.activityStack.pop(), true);
		if (this.activityStack.size() > 0) {
			// The new top is restarted with its original intent, and its window is shown.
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
		// CLEAR_TOP goes on the intent before the start; the id is appended like a push.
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
		String name = TopMClipActivity.class.getName();
		Intent intent = new Intent(this, TopMClipActivity.class);
		Window window = getLocalActivityManager().startActivity(name,
				intent);
		// A null window leaves the stack empty and the content unset.
		if (window != null) {
			this.activityStack.push(name);
			setContentView(window.getDecorView());
		}
		localManager = getLocalActivityManager();
	}
}
