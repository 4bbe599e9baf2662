/*
 * Runs a stack of child activities inside the top-movie tab, rooted at TopMovieActivity, which is
 * started under its class name. Starting a child shows its window and records its id in
 * historyStack. popActivity destroys the top child and restarts the previous one from its stored
 * intent. The stack entries are the ids the LocalActivityManager uses.
 */
package com.quarotro.onebox.movie.tabs;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.quarotro.onebox.movie.activity.TopMovieActivity;

import java.util.Stack;

public class TopTabManager extends ActivityGroup {

	LocalActivityManager localActivityManager;
	private Stack<String> historyStack;

	/**
	 * If the root is the only entry, finish is called and the root is still destroyed. Otherwise
	 * the revealed child is started again and becomes the content.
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

	private void pushActivity(String activityName, Intent intent) {
		final Window window = getLocalActivityManager().startActivity(
				activityName, intent);
		if (window != null) {
			historyStack.push(activityName);
			setContentView(window.getDecorView());
		}
	}

	private void addActivity(String activityName, Intent intent) {
		// The flag stays on the caller's intent after this call. The id is recorded only when a
		// window is returned.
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

		final String classString = TopMovieActivity.class.getName();
		final Intent intent = new Intent(this, TopMovieActivity.class);

		final LocalActivityManager localActivityManager = getLocalActivityManager();

		final Window window = localActivityManager.startActivity(classString,
				intent);
		// Without a window, the root is neither recorded nor shown.
		if (window != null) {
			historyStack.push(classString);
			setContentView(window.getDecorView());
		}

		this.localActivityManager = getLocalActivityManager();

	}

}
