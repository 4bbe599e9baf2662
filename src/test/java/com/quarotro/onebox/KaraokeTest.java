package com.quarotro.onebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import backend.Backend;

import com.quarotro.karaoke.InitActivity;
import com.quarotro.karaoke.KaraokeActivity;
import com.quarotro.karaoke.MenuActivity;
import com.quarotro.onebox.common.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class KaraokeTest {
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppRun.startBackend();
		Prefs.putValue(RuntimeEnvironment.getApplication(), "device_code", "ZT10000001");
	}

	@After
	public void tearDown() {
		AppRun.stopBackend(backend);
	}

	@Test
	public void debug() throws Exception {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("karaoke://ztv.com.stb"));
		assertEquals(InitActivity.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		InitActivity init = Robolectric.buildActivity(InitActivity.class, intent).setup().get();
		AppRun.waitFor(() -> shadowOf(init).peekNextStartedActivity() != null);
		KaraokeActivity player = AppRun.next(init, KaraokeActivity.class);
		MenuActivity menu = AppRun.next(player, MenuActivity.class);
		AppRun.focus(menu);
		AppRun.waitFor(() -> menu.findViewById(com.solmedor.stb.R.id.pagerMainKara).isShown());
		System.out.println("FOCUS " + menu.getCurrentFocus() + " " + menu.getWindow().getDecorView().findFocus());
		AppRun.press(menu, KeyEvent.KEYCODE_DPAD_DOWN);
		System.out.println("FOCUS " + menu.getCurrentFocus());
	}
}
