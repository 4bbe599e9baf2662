/*
 * Base for music screens: releasing the search key switches the shared tab host to tab index 4,
 * then key handling continues as usual.
 */
package com.quarotro.onebox.music;

import android.app.Activity;
import android.view.KeyEvent;

import com.quarotro.onebox.music.tab.HomeLossless;

public class MusicBaseActivity extends Activity {
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			HomeLossless.tabHost.setCurrentTab(4);
		}
		return super.onKeyUp(keyCode, event);
	}

}
