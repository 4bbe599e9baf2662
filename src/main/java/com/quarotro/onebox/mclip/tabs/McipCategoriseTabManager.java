/*
 * Hosts the category clip screen inside its tab as a child activity. It runs the screen through
 * the LocalActivityManager and shows the child window's decor view as its own content. A stack of
 * activity ids tracks which child is on top. onCreate starts CategoryMClipActivity under its class
 * name as the first entry, and the back key goes to onBackPressed.
 */
package com.quarotro.onebox.mclip.tabs;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.quarotro.onebox.mclip.activity.CategoryMClipActivity;

import java.util.Stack;

public class McipCategoriseTabManager extends ActivityGroup {
	
	LocalActivityManager localManager;

	/**
	 * Ids of started children, newest last; each id is the name given to
	 * LocalActivityManager.startActivity.
	 */
	private Stack<String> activityStack;

	/**
	 * With one entry, finish is called and the method goes on to pop and destroy it; the stack is
	 * then empty, so nothing is restarted.
	 */
	private void popActivity() {

		if (this.activityStack.size() == 1) {
			finish();
		}
		LocalActivityManager localActivityManager = getLocalActivityManager();
		localActivityManager.destroyActivity(this.activityStack.pop(), true);
		if (this.activityStack.size() > 0) {
			// The new top is started again with its own original intent, and its window replaces
			// the content.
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

	private void addActivity(String nameActivity, Intent intent) {
		// CLEAR_TOP is added before starting; Stack.add appends to the end just as push does.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window window = getLocalActivityManager().startActivity(
				nameActivity, intent);
		if (window != null) {
			this.activityStack.add(nameActivity);
			setContentView(window.getDecorView());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (this.activityStack == null) {
			this.activityStack = new Stack<String>();
		}
		String name = CategoryMClipActivity.class.getName();
		Intent intent = new Intent(this, CategoryMClipActivity.class);
		Window window = getLocalActivityManager().startActivity(name,
				intent);
		// If no window comes back, the stack stays empty and no content is set.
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
		// Returns true for every key, so no key-up event passes on from here.
		return true;
	}
}
