/*
 * Runs a stack of child activities inside one tab and shows whichever child is on top. onCreate
 * starts CategoryActivity as the root, using its class name as the child id, and records that id
 * in historyStack. pushActivity and addActivity start further children and record them.
 * popActivity destroys the top child and restores the one below it. The ids in historyStack are
 * the same strings the LocalActivityManager keys the children by, so the lookups in popActivity
 * depend on that match.
 */
package com.quarotro.onebox.movie.tabs;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.quarotro.onebox.movie.activity.CategoryActivity;

import java.util.Stack;

public class CategoriseTabManager extends ActivityGroup {
	LocalActivityManager localActivityManager;
	private Stack<String> historyStack;

	/**
	 * Calls finish when only the root is left, but still goes on to pop and destroy the top child.
	 * If any entry remains, the new top is started again under its id with the intent it was first
	 * launched with, and its window becomes the content.
	 */
	private void popActivity() {
		if (historyStack.size() == 1) {
			this.finish();
		}

		final LocalActivityManager localActivityManager = getLocalActivityManager();

		localActivityManager.destroyActivity(historyStack.pop(), true);

		if (historyStack.size() > 0) {
			final Intent intent = localActivityManager.getActivity(
					historyStack.peek()).getIntent();

			final Window window = localActivityManager.startActivity(
					historyStack.peek(), intent);
			;
			setContentView(window.getDecorView());

		}

	}

	/**
	 * Only a child that produced a window is recorded. On the stack its id sits above the current
	 * top.
	 */
	private void pushActivity(String activityName, Intent intent) {
		final Window window = getLocalActivityManager().startActivity(
				activityName, intent);
		if (window != null) {
			historyStack.push(activityName);
			setContentView(window.getDecorView());
		}
	}

	private void addActivity(String activityName, Intent intent) {
		// The flag is added to the caller's own Intent object. Stack.add appends to the same end
		// that push uses, so the id also becomes the new top.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		final Window window = getLocalActivityManager().startActivity(
				activityName, intent);
		if (window != null) {
			historyStack.add(activityName);
			setContentView(window.getDecorView());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (historyStack == null) {
			historyStack = new Stack<String>();
		}

		final String classString = CategoryActivity.class.getName();
		final Intent intent = new Intent(this, CategoryActivity.class);

		final LocalActivityManager localActivityManager = getLocalActivityManager();

		final Window window = localActivityManager.startActivity(classString,
				intent);
		if (window != null) {
			historyStack.push(classString);
			setContentView(window.getDecorView());
		}

		this.localActivityManager = getLocalActivityManager();

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is passed to onBackPressed. True is returned for every key, so no key-up reaches
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
		}
		return true;
	}

}
