package com.quarotro.onebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.quarotro.onebox.account.activity.ServiceActivity;
import com.quarotro.onebox.account.tabs.HomeAccountTabManager;
import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.live.LiveActivityDefault;
import com.quarotro.onebox.widget.BetterVideoView;
import com.solmedor.stb.R;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class LiveTvTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		// Writing device_code directly takes the place of the startup screen's login, so each test
		// opens Live TV already tied to that account.
		backend = AppRun.startBackend();
		// The box signed in as the stand-in's active device (nguyenvanan: favourites VTV1, HTV7; no package).
		Prefs.putValue(RuntimeEnvironment.getApplication(), "device_code", "ZT10000001");
	}

	@After
	public void tearDown() {
		AppRun.stopBackend(backend);
	}

	/** Opens live:// as Home does (a poster adds POSTER_HOME), as a TV shows it. */
	private static ActivityController<LiveActivityDefault> open(String posterId) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("live://ztv.com.stb"));
		if (posterId != null) {
			intent.putExtra("POSTER_HOME", posterId);
		}
		assertEquals(LiveActivityDefault.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(false);
		// Touch mode was switched off just before this call so D-pad focus behaves as on a TV;
		// setup takes the activity through create, start, resume and visible.
		ActivityController<LiveActivityDefault> controller = Robolectric.buildActivity(LiveActivityDefault.class, intent).setup();
		AppRun.focus(controller.get());
		return controller;
	}

	/** Opens Live TV and waits until the channel plays and its panels have hidden themselves (12 s). */
	private static LiveActivityDefault openOn(String source) throws Exception {
		LiveActivityDefault live = open(null).get();
		// endsWith matches only the path and query, so the backend's host and port do not matter.
		AppRun.waitFor(() -> playing(live).endsWith(source));
		// 13 seconds passes the panels' hide delay with a second to spare, so later key presses
		// reach the player rather than a banner.
		ShadowLooper.idleMainLooper(13, TimeUnit.SECONDS);
		return live;
	}

	/** What the player plays: its source once started, else "". */
	private static String playing(Activity live) {
		MediaPlayer player = ((BetterVideoView) live.findViewById(R.id.videoView)).getMediaPlayer();
		// Returns an empty string until the player is created and started, so waitFor callers keep
		// polling through preparation.
		if (player == null || shadowOf(player).getState() != ShadowMediaPlayer.State.STARTED) {
			return "";
		}
		// The shadow keeps the URL in a private field named dataSource, which is read reflectively
		// and returned as the full source string.
		return ReflectionHelpers.getField(shadowOf(player).getDataSource(), "dataSource");
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static void press(Activity activity, int... keys) {
		for (int key : keys) {
			AppRun.press(activity, key);
		}
	}

	private static void click(AdapterView<?> list, int position) {
		ShadowLooper.idleMainLooper();
		// getChildAt takes a visible-child index, so the adapter position is shifted by the first
		// visible position; idling first lets a pending layout create the row.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
	}

	@Test
	public void opensOnTheFirstChannelWithBannerAndGuide() throws Exception {
		LiveActivityDefault live = open(null).get();
		AppRun.waitFor(() -> playing(live).endsWith("/files/live.ts?channel=1"));
		View banner = live.findViewById(R.id.channel_view);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(text(banner, R.id.current_programe).startsWith("VTV1 | "));
		assertTrue(text(banner, R.id.next_programe).startsWith("Tiếp theo: "));
		ListView epg = (ListView) live.findViewById(R.id.epg_list);
		AppRun.waitFor(() -> epg.getAdapter() != null);
		// Six programmes come back for channel 1, and the selection must land on the one airing
		// now.
		assertEquals(6, epg.getAdapter().getCount());
		assertEquals(3, epg.getSelectedItemPosition()); // the programme on air
	}

	@Test
	public void upAndDownZapAndWrapAtTheEnds() throws Exception {
		LiveActivityDefault live = openOn("channel=1");
		// From channel=1, the first DOWN wraps to the last channel and the second steps back one,
		// reaching source channel=11, which is shown as index 6.
		press(live, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN); // first -> last -> the one before
		AppRun.waitFor(() -> playing(live).endsWith("channel=11"));
		assertEquals("6", text(live.getWindow().getDecorView(), R.id.channel_index));
		press(live, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP); // -> last -> first
		AppRun.waitFor(() -> playing(live).endsWith("channel=1"));
	}

	@Test
	public void digitsChooseAChannelByTheServerNumber() throws Exception {
		ActivityController<LiveActivityDefault> controller = open(null);
		LiveActivityDefault live = controller.get();
		AppRun.waitFor(() -> playing(live).endsWith("channel=1"));
		ListView genres = (ListView) live.findViewById(R.id.channel_list);
		Object first = genres.getAdapter();
		// The reload gives the list a new adapter instance, so the wait compares object identity;
		// appended duplicates would shift the digit lookups below.
		controller.pause().resume(); // away and back: the channels are loaded again, not appended
		AppRun.waitFor(() -> genres.getAdapter() != first);
		ShadowLooper.idleMainLooper(13, TimeUnit.SECONDS);
		press(live, KeyEvent.KEYCODE_5); // one digit: keyNumber 5 is HTV9
		AppRun.waitFor(() -> playing(live).endsWith("channel=9"));
		press(live, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_3); // two digits: 03 is VTV3
		AppRun.waitFor(() -> playing(live).endsWith("channel=3"));
		press(live, KeyEvent.KEYCODE_9); // no channel 9: nothing changes
		// Idling three seconds gives a pending digit time to act, and playback must still be
		// channel=3 afterwards.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertTrue(playing(live).endsWith("channel=3"));
	}

	@Test
	public void menuOpensTheTunerAndOkPlaysAGenreChannel() throws Exception {
		LiveActivityDefault live = openOn("channel=1");
		press(live, KeyEvent.KEYCODE_MENU);
		assertEquals(View.VISIBLE, live.findViewById(R.id.view_tunner).getVisibility());
		ListView genres = (ListView) live.findViewById(R.id.channel_list);
		// The tuner lists five genres, with index 3 named as asserted below.
		assertEquals(5, genres.getAdapter().getCount());
		assertEquals("Giải trí", ((com.quarotro.onebox.model.live.LiveGenre) genres.getAdapter().getItem(3)).getName());
		ViewGroup strip = (ViewGroup) live.findViewById(R.id.horizontalChanelView);
		press(live, KeyEvent.KEYCODE_DPAD_UP); // the list opens on genre 2; "all" holds fewer than 15 channels
		AppRun.waitFor(() -> genres.getSelectedItemPosition() == 1);
		// Genre 1's strip holds seven channels, and clicking genre 3 rebuilds the strip with only
		// three.
		assertEquals(7, strip.getChildCount());
		click(genres, 3);
		assertEquals(3, strip.getChildCount()); // VTV3, HTV7, HTV9
		// The second tile of genre 3 is expected to start source channel=7.
		strip.getChildAt(1).performClick();
		AppRun.waitFor(() -> playing(live).endsWith("channel=7"));
	}

	@Test
	public void favouritesGridTogglesOnTheStandIn() throws Exception {
		LiveActivityDefault live = openOn("channel=1");
		press(live, KeyEvent.KEYCODE_MENU);
		click((ListView) live.findViewById(R.id.channel_list), 0);
		ViewGroup strip = (ViewGroup) live.findViewById(R.id.horizontalChanelView);
		// Genre row 0 holds the account's favourites; the add button beside them opens the full
		// channel grid.
		assertEquals(2, strip.getChildCount()); // VTV1, HTV7
		View add = live.findViewById(R.id.add_like_chanel);
		assertEquals(View.VISIBLE, add.getVisibility());
		add.performClick();
		ViewPager pager = (ViewPager) live.findViewById(R.id.livetv_viewpager);
		// The grid sits inside a ViewPager page, so the wait covers both the page being created
		// and its seven tiles being laid out.
		AppRun.waitFor(() -> pager.getChildCount() > 0 && ((GridView) pager.findViewById(R.id.gv_livetv_favourite)).getChildCount() == 7);
		GridView grid = (GridView) pager.findViewById(R.id.gv_livetv_favourite);
		assertEquals("VTV2", text(grid.getChildAt(1), R.id.textView));
		// An INVISIBLE state mark means VTV2 is not a favourite yet; clicking it adds it, which
		// grows the strip to three and shows the mark, and clicking tile 0 then removes VTV1.
		assertEquals(View.INVISIBLE, grid.getChildAt(1).findViewById(R.id.state).getVisibility());
		click(grid, 1);
		AppRun.waitFor(() -> "Đã thêm VTV2 vào nhóm kênh yêu thích".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(3, strip.getChildCount());
		AppRun.waitFor(() -> grid.getChildAt(1).findViewById(R.id.state).getVisibility() == View.VISIBLE);
		click(grid, 0);
		AppRun.waitFor(() -> "Đã xóa VTV1 khỏi danh sách kênh yêu thích".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, strip.getChildCount());

		// A new activity instance loads favourites from the backend again, so the two entries
		// expected here are the changed set rather than the initial one.
		LiveActivityDefault again = openOn("channel=1"); // the stand-in kept them for the account
		press(again, KeyEvent.KEYCODE_MENU);
		click((ListView) again.findViewById(R.id.channel_list), 0);
		ViewGroup favourites = (ViewGroup) again.findViewById(R.id.horizontalChanelView);
		assertEquals(2, favourites.getChildCount()); // HTV7, VTV2
	}

	@Test
	public void guideReplaysAPastProgrammeWithTheFooterAndRefusesOthers() throws Exception {
		LiveActivityDefault live = openOn("channel=1");
		ListView epg = (ListView) live.findViewById(R.id.epg_list);
		press(live, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_CENTER); // the banner, then the guide
		assertEquals(View.VISIBLE, live.findViewById(R.id.epg_view).getVisibility());
		click(epg, 2); // past, not replayable
		// Rows 2, 4 and 1 cover a past programme without replay, a future programme and a past
		// programme with replay, each with its own outcome.
		assertEquals(live.getString(R.string.error_2), ShadowToast.getTextOfLatestToast());
		click(epg, 4); // still to come
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Chương trình hiện chưa phát"));
		click(epg, 1); // past, replayable
		// Replay switches the source to the programme's epg=101 stream and shows its title in the
		// footer.
		AppRun.waitFor(() -> playing(live).endsWith("epg=101"));
		assertEquals("Thời sự trưa", text(live.getWindow().getDecorView(), R.id.epg_name));
		press(live, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_CENTER); // the guide closes, OK shows the footer
		assertEquals(View.VISIBLE, live.findViewById(R.id.livetv_footer).getVisibility());
		BetterVideoView video = (BetterVideoView) live.findViewById(R.id.videoView);
		// The position is sampled before forward so the skip is checked as a gain of at least
		// 30000 ms rather than as an absolute time.
		int before = video.getCurrentPosition();
		live.findViewById(R.id.livetv_media_forward).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(video.getCurrentPosition() >= before + 30000);
		live.findViewById(R.id.livetv_media_pause).performClick();
		// The same button first pauses, and the second click resumes playback.
		assertFalse(video.isPlaying());
		live.findViewById(R.id.livetv_media_pause).performClick();
		AppRun.waitFor(() -> playing(live).endsWith("channel=1")); // the programme ends: back to live
	}

	@Test
	public void posterOpensItsChannelAtOnce() throws Exception {
		// Poster id 7 opens that channel straight away instead of the first channel.
		LiveActivityDefault live = open("7").get();
		AppRun.waitFor(() -> playing(live).endsWith("channel=7"));
		AppRun.waitFor(() -> ((ListView) live.findViewById(R.id.channel_list)).getAdapter() != null);
		ShadowLooper.idleMainLooper(13, TimeUnit.SECONDS);
		press(live, KeyEvent.KEYCODE_DPAD_UP); // zapping goes on from that channel (HTV7 is number 4)
		// UP from number 4 gives source channel=9, matching the digit test's mapping of number 5.
		AppRun.waitFor(() -> playing(live).endsWith("channel=9"));
	}

	@Test
	public void channelOfAMissingPackageOpensTheServiceTabAndBackClosesLiveTv() throws Exception {
		ActivityController<LiveActivityDefault> controller = open(null);
		LiveActivityDefault live = controller.get();
		AppRun.waitFor(() -> playing(live).endsWith("channel=1"));
		ShadowLooper.idleMainLooper(13, TimeUnit.SECONDS);
		press(live, KeyEvent.KEYCODE_7); // K+1, of the sports package
		// The tabs are started on the application, so the intent is read from the application
		// shadow, and the tab index 2 it carries selects the service tab.
		AppRun.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(HomeAccountTabManager.class.getName(), intent.getComponent().getClassName());
		assertEquals(2, intent.getIntExtra("tabSelected", -1));
		HomeAccountTabManager tabs = Robolectric.buildActivity(HomeAccountTabManager.class, intent).setup().get();
		// The service screen is two levels deep: the tab host's current child is an ActivityGroup,
		// and that group's current child is ServiceActivity.
		Activity service = ((ActivityGroup) tabs.getLocalActivityManager().getCurrentActivity()).getLocalActivityManager().getCurrentActivity();
		assertTrue(service instanceof ServiceActivity);
		service.onBackPressed();
		// Returning from the service tab through pause, stop, restart and resume must leave Live
		// TV finishing instead of playing the locked channel.
		controller.pause().stop().restart().resume();
		assertTrue(live.isFinishing());
	}

	@Test
	public void backTwiceExitsAndTheChannelPlaysNextTime() throws Exception {
		LiveActivityDefault live = openOn("channel=1");
		press(live, KeyEvent.KEYCODE_DPAD_UP);
		AppRun.waitFor(() -> playing(live).endsWith("channel=2"));
		ShadowLooper.idleMainLooper(13, TimeUnit.SECONDS);
		press(live, KeyEvent.KEYCODE_BACK);
		assertFalse(live.isFinishing());
		// The first BACK only shows a custom toast view whose toast_text holds logout_app_message;
		// the second BACK finishes the activity.
		assertEquals(live.getString(R.string.logout_app_message), text(ShadowToast.getLatestToast().getView(), R.id.toast_text));
		press(live, KeyEvent.KEYCODE_BACK);
		assertTrue(live.isFinishing());
		// The channel index saved on exit is 2, so the next open starts on channel=2 instead of
		// the first channel.
		assertEquals(2, Prefs.getInt2(live, "current_chanel"));
		LiveActivityDefault again = open(null).get();
		AppRun.waitFor(() -> playing(again).endsWith("channel=2"));
	}
}
