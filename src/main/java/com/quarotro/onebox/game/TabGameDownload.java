/*
 * Embeds GInstalledActivity as a child of an ActivityGroup and shows that child's window decor
 * view as the group's content. A stack of LocalActivityManager ids tracks which child is on
 * screen, and onCreate seeds it with one id. Back presses and a child's finish request show a
 * toast, so neither the child nor the group is closed by them.
 */
package com.quarotro.onebox.game;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.quarotro.game.activity.GInstalledActivity;
import com.quarotro.onebox.music.MyToast;
import com.solmedor.stb.R;

import java.util.Stack;

@SuppressWarnings("deprecation")
public class TabGameDownload extends ActivityGroup{

	private Stack<String> activityStack;
	LocalActivityManager localActivityManager;
	
	private void popActivity() {
		if(activityStack.size()==1){
			finish();
		}
		LocalActivityManager manager = getLocalActivityManager();
		manager.destroyActivity(activityStack.pop(), true);
		if(activityStack.size()>0){
			Intent i = manager.getActivity(activityStack.peek()).getIntent();
			setContentView(manager.startActivity(activityStack.peek(), i).getDecorView());
		}
	}

	private void pushActivity(String id, Intent intent) {
		Window w = getLocalActivityManager().startActivity(id, intent);
		if(w!=null){
			activityStack.push(id);
			setContentView(w.getDecorView());
		}
	}
	
	/**
	 * Sets CLEAR_TOP on the caller's own intent before starting, then records the id and shows the
	 * window only if one comes back.
	 */
	private void addActivity(String id , Intent i){
		LocalActivityManager manager = getLocalActivityManager();
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window w = manager.startActivity(id, i);
		if(w!=null){
			activityStack.add(id);
			setContentView(w.getDecorView());
		}
	}

	/**
	 * A child calling finish() reaches here, so it stays open and only a message is shown.
	 */
	@Override
	public void finishFromChild(Activity child) {
		MyToast.show(this,getString(R.string.logout_app_message));
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	@Override
	public void onBackPressed() {
	 
		MyToast.show(this,getString(R.string.logout_app_message));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(activityStack==null){
			activityStack = new Stack<String>();
		}
		String id = "com.quarotro.onebox.music.DownloadActivity"; // the music DownloadActivity class name
		Intent intent = new Intent(this, GInstalledActivity.class);
		// If the manager returns no window, the stack stays empty and no content view is set.
		Window w = getLocalActivityManager().startActivity(id, intent);
		if(w!=null){
			activityStack.push(id);
			setContentView(w.getDecorView());
		}

		localActivityManager = getLocalActivityManager();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode){
		case KeyEvent.KEYCODE_BACK:
			onBackPressed();
		}
		return true;
	}
}
