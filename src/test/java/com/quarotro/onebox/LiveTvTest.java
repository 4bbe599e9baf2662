package com.quarotro.onebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.TextView;

import backend.Backend;

import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.live.LiveActivityDefault;
import com.quarotro.onebox.widget.BetterVideoView;
import com.solmedor.stb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class LiveTvTest {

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

	/** Opens live:// as Home does (a poster adds POSTER_HOME), as a TV shows it. */
	private static LiveActivityDefault open(String posterId) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("live://ztv.com.stb"));
		if (posterId != null) {
			intent.putExtra("POSTER_HOME", posterId);
		}
		assertEquals(LiveActivityDefault.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(false);
		LiveActivityDefault live = Robolectric.buildActivity(LiveActivityDefault.class, intent).setup().get();
		AppRun.focus(live);
		return live;
	}

	/** What the player plays once prepared: its source, or "" while nothing plays. */
	private static String playing(Activity live) {
		MediaPlayer player = ((BetterVideoView) live.findViewById(R.id.videoView)).getMediaPlayer();
		if (player == null || shadowOf(player).getState() != ShadowMediaPlayer.State.STARTED) {
			return "";
		}
		return ReflectionHelpers.getField(shadowOf(player).getDataSource(), "dataSource");
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void opensOnTheFirstChannelWithItsBanner() throws Exception {
		LiveActivityDefault live = open(null);
		AppRun.waitFor(() -> playing(live).endsWith("/files/live.ts?channel=1"));
		assertTrue(text(live, R.id.current_programe).startsWith("VTV1 | "));
		assertTrue(text(live, R.id.next_programe).startsWith("Tiếp theo: "));
		org.robolectric.shadows.ShadowLooper.idleMainLooper(13, java.util.concurrent.TimeUnit.SECONDS);
		for (int i = 0; i < 3; i++) {
		AppRun.press(live, KeyEvent.KEYCODE_DPAD_DOWN);
		System.out.println("DBG focus=" + live.getCurrentFocus() + " idx=" + ReflectionHelpers.getField(live, "selectedChannelIndex")
		 + " tuner=" + ((android.view.View) ReflectionHelpers.getField(live, "tunerLayout")).getVisibility()
		 + " list=" + ((android.view.View) ReflectionHelpers.getField(live, "channelListLayout")).getVisibility()
		 + " epg=" + ((android.view.View) ReflectionHelpers.getField(live, "epgLayout")).getVisibility()
		 + " cat=" + ((android.view.View) ReflectionHelpers.getField(live, "categoryContainer")).getVisibility()
		 + " live=" + ReflectionHelpers.getField(live, "playingLive") + " playing=" + playing(live));
		}
		AppRun.waitFor(() -> playing(live).endsWith("/files/live.ts?channel=11"));
	}
}
