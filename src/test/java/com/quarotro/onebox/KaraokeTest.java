/*
 * Robolectric tests of the karaoke section, entered through its URI as Home does. InitActivity
 * starts KaraokeActivity, which starts MenuActivity. Before each test, setUp starts the backend,
 * stores a device code and clears the singletons of DownloadState, KaraUtil and PlaylistPlayer.
 * Helpers find the current page's grid in a ViewPager, open a cell's ActionMenu, read and choose
 * menu entries, switch tabs, and run the DownloadKara services the app asked for. The tests cover
 * pages, menus, favourites, search, the queue, playback, background videos, paid songs and lyric
 * parsing.
 */
package com.quarotro.onebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import backend.Backend;

import com.quarotro.karaoke.InitActivity;
import com.quarotro.karaoke.KaraokeActivity;
import com.quarotro.karaoke.MenuActivity;
import com.quarotro.karaoke.background.KaraUtil;
import com.quarotro.karaoke.download.DownloadKara;
import com.quarotro.karaoke.download.DownloadState;
import com.quarotro.karaoke.lyrics.LyricsParser;
import com.quarotro.karaoke.menu.ActionMenu;
import com.quarotro.karaoke.mixer.PlaylistPlayer;
import com.quarotro.karaoke.model.SongInfo;
import com.quarotro.onebox.account.tabs.HomeAccountTabManager;
import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.widget.PayDialog;
import com.solmedor.stb.R;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class KaraokeTest {
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppRun.startBackend();
		// The device code is stored before any activity is built. The favourites helper below
		// builds its bearer token from the same code.
		Prefs.putValue(RuntimeEnvironment.getApplication(), "device_code", "ZT10000001");
		// The section keeps its state in singletons: each test starts as a fresh box does.
		ReflectionHelpers.setStaticField(DownloadState.class, "instance", null);
		ReflectionHelpers.setStaticField(KaraUtil.class, "instance", null);
		ReflectionHelpers.setStaticField(PlaylistPlayer.class, "instance", null);
	}

	@After
	public void tearDown() {
		AppRun.stopBackend(backend);
	}

	/** Opens karaoke:// as Home does; the player and its menu once the splash is done. */
	private static MenuActivity open() throws Exception {
		// Resolving through the package manager checks that the manifest routes this URI to
		// InitActivity, the same path Home's launch takes.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("karaoke://ztv.com.stb"));
		assertEquals(InitActivity.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		InitActivity init = Robolectric.buildActivity(InitActivity.class, intent).setup().get();
		// InitActivity starts the player only after its own work completes, so the test waits for
		// a started intent before following it.
		AppRun.waitFor(() -> shadowOf(init).peekNextStartedActivity() != null);
		// Each activity is built from the intent that the previous one started: the splash leads
		// to the player, and the player leads to the menu.
		KaraokeActivity player = AppRun.next(init, KaraokeActivity.class);
		MenuActivity menu = AppRun.next(player, MenuActivity.class);
		AppRun.focus(menu);
		return menu;
	}

	/**
	 * openPlayer sets this field so that tests can press Back on the player or read its views
	 * after working in the menu.
	 */
	private static KaraokeActivity player;

	/**
	 * Follows the same path as open, without the resolve check, and keeps the KaraokeActivity in
	 * player.
	 */
	private static MenuActivity openPlayer() throws Exception {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("karaoke://ztv.com.stb"));
		InitActivity init = Robolectric.buildActivity(InitActivity.class, intent).setup().get();
		AppRun.waitFor(() -> shadowOf(init).peekNextStartedActivity() != null);
		player = AppRun.next(init, KaraokeActivity.class);
		MenuActivity menu = AppRun.next(player, MenuActivity.class);
		AppRun.focus(menu);
		return menu;
	}

	/** The grid of the pager's current page, once the pager shows songs. */
	private static GridView page(MenuActivity menu, int pagerId) throws Exception {
		ViewPager pager = (ViewPager) menu.findViewById(pagerId);
		// The pager's fragments go by its tag for a position (a new adapter's page reuses the fragment).
		Fragment[] shown = new Fragment[1];
		// The wait needs an adapter with pages and a shown pager. It also needs the fragment
		// tagged android:switcher:<pager id>:<current item>, the tag a support
		// FragmentPagerAdapter gives its pages, to have created its view.
		AppRun.waitFor(() -> pager.getAdapter() != null && pager.isShown() && pager.getAdapter().getCount() > 0
				&& (shown[0] = menu.getSupportFragmentManager().findFragmentByTag(
						"android:switcher:" + pagerId + ":" + pager.getCurrentItem())) != null && shown[0].getView() != null);
		// support-v4 wraps a fragment's view in a frame
		return (GridView) ((ViewGroup) shown[0].getView()).getChildAt(0);
	}

	private static List<String> names(GridView grid) {
		List<String> names = new ArrayList<>();
		// The adapter is read rather than the drawn cells, so songs that are off screen are
		// counted too. Every item must be a SongInfo.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			names.add(((SongInfo) grid.getAdapter().getItem(i)).getName());
		}
		return names;
	}

	/** OK on a cell: its action menu, with its entries' titles. */
	private static ActionMenu click(GridView grid, int position) {
		// performItemClick runs the grid's item listener for that cell, and idling the looper lets
		// the menu show. The newest dialog is then taken to be that menu. getChildAt uses the
		// position directly, so only drawn cells can be clicked.
		grid.performItemClick(grid.getChildAt(position), position, position);
		ShadowLooper.idleMainLooper();
		return (ActionMenu) ShadowDialog.getLatestDialog();
	}

	private static List<String> titles(Dialog menu) {
		ListView list = (ListView) menu.findViewById(R.id.listview);
		List<String> titles = new ArrayList<>();
		// Only the drawn rows of the menu's list are read, which is enough for menus of a few
		// entries.
		for (int i = 0; i < list.getChildCount(); i++) {
			titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
		}
		return titles;
	}

	private static void choose(Dialog menu, int entry) {
		ListView list = (ListView) menu.findViewById(R.id.listview);
		// Idling after the click lets whatever the entry posts run before the test checks the
		// result.
		list.performItemClick(list.getChildAt(entry), entry, entry);
		ShadowLooper.idleMainLooper();
	}

	private static void tab(MenuActivity menu, int id) {
		menu.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Runs the services that the app started, as the box does; true. */
	private static boolean services() {
		// Each service start the app asked for is taken off Robolectric's queue and run as a
		// DownloadKara. Returning true lets the call sit inside a waitFor condition, so the queue
		// is drained on every poll.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
			Robolectric.buildService(DownloadKara.class, i).create().startCommand(0, 1);
		}
		return true;
	}

	private static File video(String name) {
		// Downloaded background videos are kept under VideoKaraoke in the external storage
		// directory.
		return new File(Environment.getExternalStorageDirectory(), "VideoKaraoke/" + name);
	}

	@Test
	public void openDownloadsTheFirstBackgroundOnceThenShowsHotSongs() throws Exception {
		MenuActivity menu = open();
		File background = video("404_Video_Backround_01.mp4");
		assertTrue(background.isFile());
		// getVideoName returning this file shows that the first background was chosen as well as
		// downloaded.
		assertEquals("404_Video_Backround_01.mp4", KaraUtil.getInstance().getVideoName(menu));
		GridView grid = page(menu, R.id.pagerMainKara);
		assertEquals(9, grid.getAdapter().getCount());
		assertEquals("Mùa xuân an lành", names(grid).get(0));
		// The hot songs fill 9 cells on page 0, and the pager has 2 pages.
		assertEquals(2, ((ViewPager) menu.findViewById(R.id.pagerMainKara)).getAdapter().getCount());
		// The system recreates the menu: its pages come back.
		Bundle state = new Bundle();
		((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnSaveInstanceState(menu, state);
		// setup(state) rebuilds the menu from the saved bundle, so its pager's fragments come back
		// from saved state rather than being built fresh.
		MenuActivity again = Robolectric.buildActivity(MenuActivity.class, menu.getIntent()).setup(state).get();
		assertEquals("Mùa xuân an lành", names(page(again, R.id.pagerMainKara)).get(0));
		// The file's modification time is set to 1000 ms. If it is still 1000 after a second open,
		// the background was not downloaded again.
		assertTrue(background.setLastModified(1000L));
		open();
		assertEquals(1000L, background.lastModified());
	}

	@Test
	public void hotSongMenuOffersSingAddInsertAndLike() throws Exception {
		GridView grid = page(open(), R.id.pagerMainKara);
		// The entry order matters: the other tests choose index 0 to sing now, 1 to add, 2 to
		// insert and 3 for the like or unlike entry.
		assertEquals(List.of("Hát Ngay", "Thêm", "Chèn", "Yêu thích"), titles(click(grid, 0)));
		// Dòng sông quê nhà is among the account's favourites: its menu unlikes.
		assertEquals(List.of("Hát Ngay", "Thêm", "Chèn", "Bỏ yêu thích"), titles(click(grid, 1)));
	}

	@Test
	public void favouritesChangeAndAreSentOnLeaving() throws Exception {
		MenuActivity menu = openPlayer();
		GridView hot = page(menu, R.id.pagerMainKara);
		// Entry 3 of a song that is not liked yet is Yêu thích, so this adds the song to the
		// favourites.
		choose(click(hot, 0), 3); // like Mùa xuân an lành
		tab(menu, R.id.tab_favorite);
		GridView favourites = page(menu, R.id.pagerMainKara);
		// After the like there are three favourites, and Dòng sông quê nhà is one of them.
		assertEquals(3, favourites.getAdapter().getCount());
		int dongSong = names(favourites).indexOf("Dòng sông quê nhà");
		// The cell is found by name because the order of the favourites page is not fixed by the
		// test.
		choose(click(favourites, dongSong), 3); // unlike
		// page() is called again so that the check reads the grid shown after the unlike.
		assertFalse(names(page(menu, R.id.pagerMainKara)).contains("Dòng sông quê nhà"));
		// Closing the menu and pressing Back twice on the player leaves the section. The backend
		// is read only after the player is finishing.
		menu.finish();
		player.onBackPressed();
		player.onBackPressed();
		assertTrue(player.isFinishing());
		// The backend must end up holding ids 101 and 106. Sorting makes the check independent of
		// the order the server returns them in.
		AppRun.waitFor(() -> sorted(favourites()).equals(List.of(101, 106)));
	}

	/** The stand-in's favourites of the account, as the app reads them. */
	private List<Integer> favourites() {
		try {
			// The favourites are read straight from the backend with a bearer token built from the
			// device code that setUp stored.
			HttpURLConnection c = (HttpURLConnection) new URL(backend.base() + "/karaoke/service?action=get_favorite").openConnection();
			c.setRequestProperty("Authorization", "Bearer ZT10000001-test");
			try (InputStream in = c.getInputStream()) {
				JSONArray data = new org.json.JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
				List<Integer> ids = new ArrayList<>();
				for (int i = 0; i < data.length(); i++) {
					ids.add(data.getJSONObject(i).getInt("id"));
				}
				return ids;
			}
		} catch (Exception e) {
			// Any failure is rethrown as an AssertionError, so the method declares no checked
			// exception and can be called inside a lambda.
			throw new AssertionError(e);
		}
	}

	private static List<Integer> sorted(List<Integer> l) {
		// Sorts in place in natural order, since a null comparator means natural ordering, and
		// returns the same list.
		l.sort(null);
		return l;
	}

	@Test
	public void searchRunsOnTwoLettersAfterTheDelayInPagesOfSix() throws Exception {
		MenuActivity menu = open();
		page(menu, R.id.pagerMainKara);
		// KEYCODE_SEARCH opens the on-screen keyboard grid, whose cells type letters into the
		// search field.
		AppRun.press(menu, KeyEvent.KEYCODE_SEARCH);
		GridView keys = (GridView) menu.findViewById(R.id.gvKeyBoardKaraoke);
		keys.performItemClick(null, 0, 0); // A
		// Three seconds after a single letter the search pager is still empty, so one letter did
		// not start a search.
		ShadowLooper.idleMainLooper(3000, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals(0, ((ViewPager) menu.findViewById(R.id.pagerSearchKara)).getAdapter().getCount());
		keys.performItemClick(null, 13, 13); // N
		assertEquals("AN", ((TextView) menu.findViewById(R.id.edtKaraokeSearch)).getText().toString());
		// Two letters wait 2 s: nothing is asked before.
		ShadowLooper.idleMainLooper(1900, java.util.concurrent.TimeUnit.MILLISECONDS);
		// At 1.9 s after the second letter nothing has been fetched yet.
		assertEquals(0, ((ViewPager) menu.findViewById(R.id.pagerSearchKara)).getAdapter().getCount());
		// page() waits past the 2 s mark until the search pager has a page of results.
		GridView results = page(menu, R.id.pagerSearchKara);
		// The first page holds six results and the pager has two pages, so the matches number more
		// than six.
		assertEquals(6, results.getAdapter().getCount());
		assertEquals(2, ((ViewPager) menu.findViewById(R.id.pagerSearchKara)).getAdapter().getCount());
		assertTrue(names(results).contains("Chiều hoang vắng"));
	}

	@Test
	public void queueKeepsOrderWithInsertFirstAndRemoves() throws Exception {
		MenuActivity menu = openPlayer();
		GridView hot = page(menu, R.id.pagerMainKara);
		choose(click(hot, 0), 1); // Mùa xuân an lành: nothing sung yet, so it is sung
		choose(click(hot, 1), 1); // Dòng sông quê nhà: added
		choose(click(hot, 4), 1); // Bến cảng ngày xanh: added
		choose(click(hot, 5), 2); // Tình khúc mùa đông: inserted first
		tab(menu, R.id.tab_singing);
		GridView queue = page(menu, R.id.pagerMainKara);
		// Insert placed Tình khúc mùa đông ahead of the two songs added earlier. The first choice
		// was sung at once and does not appear in the queue.
		assertEquals(List.of("Tình khúc mùa đông", "Dòng sông quê nhà", "Bến cảng ngày xanh"), names(queue));
		// A queued song's menu has only remove and sing now. That menu is then the latest dialog,
		// which choose uses.
		assertEquals(List.of("Bỏ Bài", "Hát ngay"), titles(click(queue, 1)));
		choose((Dialog) ShadowDialog.getLatestDialog(), 0); // remove the second
		assertEquals(List.of("Tình khúc mùa đông", "Bến cảng ngày xanh"), names(page(menu, R.id.pagerMainKara)));
	}

	@Test
	public void singingPlaysTheMp3WithLyricsThenTheNextSong() throws Exception {
		MenuActivity menu = openPlayer();
		GridView hot = page(menu, R.id.pagerMainKara);
		choose(click(hot, 0), 0); // sing Mùa xuân an lành now
		choose(click(hot, 2), 1); // then Chiều hoang vắng, a song with video
		// services() drains the download starts on each poll, so the song's files can download
		// while the wait runs.
		AppRun.waitFor(() -> services() && PlaylistPlayer.getInstance().isPlaying());
		// The mp3 is stored under SongKara, named after the song id with the suffix _IM.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "SongKara/101_IM.mp3").isFile());
		WebView lyrics = (WebView) player.findViewById(R.id.lyric_view);
		// Lyrics reach the WebView as a javascript:render( call. Prefixing an empty string turns a
		// null URL into text, so startsWith never meets null.
		AppRun.waitFor(() -> ("" + shadowOf(lyrics).getLastLoadedUrl()).startsWith("javascript:render("));
		assertEquals(View.VISIBLE, lyrics.getVisibility());
		// The lyrics JSON kept in DownloadState here has one array per line. The third element of
		// each line lists its words as pairs of time and text.
		JSONArray lines = new JSONArray(DownloadState.getInstance().getFolder());
		assertEquals("Xuân", lines.getJSONArray(0).getJSONArray(2).getJSONArray(0).getString(1));
		// Paused, the song plays on.
		assertTrue(PlaylistPlayer.getInstance().pause());
		assertTrue(PlaylistPlayer.getInstance().play());
		// The mp3 ends (the decoder's 60 s); the queued video song streams from the stand-in.
		AppRun.waitFor(() -> services() && "Chiều hoang vắng".equals(DownloadState.getInstance().getCurrentSong().getName()));
		// VideoView has no public getter for its URI, so the private mUri field is read by
		// reflection and checked for the song's stream path.
		VideoView video = (VideoView) player.findViewById(R.id.videoViewKaraoke);
		AppRun.waitFor(() -> ("" + ReflectionHelpers.getField(video, "mUri")).endsWith("/files/karaoke_clip.mp4"));
	}

	@Test
	public void settingDownloadsAChosenBackground() throws Exception {
		MenuActivity menu = open();
		page(menu, R.id.pagerMainKara);
		tab(menu, R.id.tab_setting);
		GridView videos = (GridView) menu.findViewById(R.id.grVideoSetting);
		// The settings grid is ready once it has three drawn background videos.
		AppRun.waitFor(() -> videos.getAdapter() != null && videos.getChildCount() == 3);
		videos.performItemClick(videos.getChildAt(1), 1, 1);
		ShadowLooper.idleMainLooper();
		choose(ShadowDialog.getLatestDialog(), 0); // set as background: asks first
		Dialog confirm = ShadowDialog.getLatestDialog();
		// OK in the confirmation dialog is what starts the download of the second background.
		confirm.findViewById(R.id.btnSettingKaraOk).performClick();
		// getVideoName switching to the second file marks it as the background.
		AppRun.waitFor(() -> "404_Video_Backround_02.mp4".equals(KaraUtil.getInstance().getVideoName(menu)));
		assertTrue(video("404_Video_Backround_02.mp4").isFile());
		// The first one is downloaded and not the background: its menu deletes it.
		videos.performItemClick(videos.getChildAt(0), 0, 0);
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("Đặt làm video nền", "Xóa tải"), titles(ShadowDialog.getLatestDialog()));
		// Entry 1 deletes the first background's file.
		choose(ShadowDialog.getLatestDialog(), 1);
		assertFalse(video("404_Video_Backround_01.mp4").exists());
	}

	@Test
	public void packagedSongShowsThePayDialogToTheServiceTab() throws Exception {
		MenuActivity menu = openPlayer();
		GridView hot = page(menu, R.id.pagerMainKara);
		choose(click(hot, 3), 0); // Ánh trăng ban mai needs a package
		AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayDialog);
		// The package button of the pay dialog leads to the account screen, which must open on tab
		// 2.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pay_package).performClick();
		Intent account = shadowOf(menu).getNextStartedActivity();
		assertEquals(HomeAccountTabManager.class.getName(), account.getComponent().getClassName());
		assertEquals(2, account.getIntExtra("tabSelected", -1));
	}

	@Test
	public void lyricsXmlGivesClosedJsonInSecondsWithoutFreestyleWords() throws Exception {
		// Each param is a line and each i is a word whose time is written as minutes, seconds and
		// milliseconds. Words in asterisks are the freestyle words that the parser leaves out.
		File xml = File.createTempFile("lyrics", ".xml");
		Files.write(xml.toPath(), ("<data><param s=\"b\" e=\"00:03:000\"><i va=\"00:01:000\">Xuân</i><i va=\"00:01:500\">về</i>"
				+ "<i va=\"00:02:000\">*la*</i></param><param s=\"g\"><i va=\"00:04:000\">Nắng</i></param>"
				+ "<param s=\"b\"><i va=\"00:05:000\">*la*</i></param></data>")
				.getBytes(StandardCharsets.UTF_8));
		LyricsParser parser = new LyricsParser();
		parser.loadFromFile(xml);
		JSONArray lines = new JSONArray(parser.toJson());
		// Three params give three lines, even though the last one has no words left.
		assertEquals(3, lines.length());
		// A line starts at its first word, here 00:01:000, which is 1.0 s.
		assertEquals(1.0, lines.getJSONArray(0).getDouble(0), 0.001);
		JSONArray words = lines.getJSONArray(0).getJSONArray(2);
		assertEquals(2, words.length());
		assertEquals("về", words.getJSONArray(1).getString(1));
		// Word times are relative to their line: 1.5 s minus the line's 1.0 s gives 0.5.
		assertEquals(0.5, words.getJSONArray(1).getDouble(0), 0.001);
		// The second line starts at its only word, 00:04:000, which is 4.0 s.
		assertEquals(4.0, lines.getJSONArray(1).getDouble(0), 0.001);
		assertEquals(0, lines.getJSONArray(2).getJSONArray(2).length()); // a line of freestyle words alone
	}
}
