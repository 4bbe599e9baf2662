/*
 * Robolectric JUnit tests drive the music app's screens and its player service against a backend
 * that AppRun starts for each test, checking what the screens show, what the player plays and what
 * lands in the playlist database and on storage. Services the app starts are not run on their own:
 * runServices drains the started intents, builds each service class once into the services map and
 * delivers its start command, and waitFor runs this between checks of a condition so asynchronous
 * work can proceed. play and command put a queue into SongProviderManager and command
 * PlayerService, waiting until its state is Playing. source reads the shadow media player's data
 * source, which shows whether a URL or a local file is playing.
 */
package com.quarotro.onebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.app.data.storage.local.database.helper.PlaylistDatabase;
import com.quarotro.onebox.common.Config;
import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.model.lossless.ForderModel;
import com.quarotro.onebox.model.lossless.PlayList;
import com.quarotro.onebox.model.lossless.SongFileModel;
import com.quarotro.onebox.model.lossless.SongModel;
import com.quarotro.onebox.music.AlbumDetailActivity;
import com.quarotro.onebox.music.CategoryActivity;
import com.quarotro.onebox.music.DownloadActivity;
import com.quarotro.onebox.music.PlayerActivity;
import com.quarotro.onebox.music.PlaylistDetailActivity;
import com.quarotro.onebox.music.SearchActivity;
import com.quarotro.onebox.music.SettingActivity;
import com.quarotro.onebox.music.TopMusicActivity;
import com.quarotro.onebox.music.provider.SongProviderManager;
import com.quarotro.onebox.music.service.PlayerService;
import com.quarotro.onebox.music.tab.HomeLossless;
import com.quarotro.onebox.untils.Until;
import com.quarotro.onebox.widget.VirtualKeyboard;
import com.solmedor.stb.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The qualifiers give every test a 1280x720 landscape mdpi configuration, so resources are picked
 * for that screen.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class MusicTest {

	/**
	 * Started in setUp and stopped in tearDown; its base() prefixes every song URL that stream
	 * builds.
	 */
	private Backend backend;
	/** The services that the app started, created once each as the device does. */
	private final Map<Class<?>, Service> services = new HashMap<>();

	@Before
	public void setUp() throws Exception {
		backend = AppRun.startBackend();
		// Written before any activity is built in a test.
		Prefs.putValue(RuntimeEnvironment.getApplication(), "device_code", "ZT10000001");
		// The queues, the player's state and the cached preferences live in statics: a new box for each test.
		SongProviderManager songs = SongProviderManager.getInstance();
		songs.setArrPlay(new ArrayList<>());
		songs.setArrDown(new ArrayList<>());
		songs.setArrStatusDown(new ArrayList<>());
		songs.setCurentSong(null);
		songs.setCurentSongDownload(null);
		// Nulling the cached instance makes the next getInstance build a new one, so a storage
		// path chosen in an earlier test does not carry over.
		ReflectionHelpers.setStaticField(Until.class, "instance", null);
		// -1 means no position in the queue; the play tests then expect 0 once the first song
		// starts.
		PlayerService.currentIndex = -1;
		Config.enabled = false;
		// A TV's frame rate: the player's turning disc asks for a frame after every frame.
		org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
		// The box's storage is mounted and has room for downloads.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers 1 << 20 = 1,048,576 blocks in all and 1 << 19 = 524,288 free and available, so
		// half of the storage is free for the download tests.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
		// the download root, as the main tab sets it at the first start
		Until.getInstance().setSdCardPath(RuntimeEnvironment.getApplication(), Environment.getExternalStorageDirectory().getAbsolutePath());
	}

	@After
	public void tearDown() {
		// The map holds one instance per service class, so each created service is destroyed
		// exactly once before the backend goes away.
		services.values().forEach(Service::onDestroy);
		AppRun.stopBackend(backend);
	}

	// ---- helpers

	/** Creates (once) and commands every service that the app has started so far. */
	private void runServices() {
		Intent intent;
		// getNextStartedService removes the intent it returns, so each start is delivered once and
		// the loop ends when the queue is empty.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			// The lambda below needs an effectively final copy of the loop variable.
			final Intent started = intent;
			// computeIfAbsent builds and creates a service only the first time its class appears;
			// later starts reach the same instance through onStartCommand alone.
			Service s = services.computeIfAbsent(classOf(started), c -> (Service) Robolectric.buildService(c.asSubclass(Service.class), started).create().get());
			s.onStartCommand(started, 0, 1);
		}
	}

	/** Waits as AppRun does, the box running the services that the app starts meanwhile. */
	private void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		// Services are run before every check, so a service started by a callback during the wait
		// is running before the condition is tested again.
		AppRun.waitFor(() -> {
			runServices();
			return condition.getAsBoolean();
		});
	}

	private static Class<?> classOf(Intent intent) {
		try {
			// Works only for explicit intents: an implicit one has no component and getClassName
			// would throw a NullPointerException. A missing class fails the test as an
			// AssertionError.
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Opens a VIEW URI as Home does and checks the manifest sends it to the expected screen. */
	private static Intent view(String uri, Class<?> expected) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		// resolveActivity applies the manifest's intent filters to the URI, so a scheme routed to
		// another screen fails the equality check.
		assertEquals(expected.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		return intent;
	}

	/** The screen that the given music tab embeds. */
	private static Activity tab(HomeLossless home, int index) {
		// tabHost is static, so it is the one of the last HomeLossless built. Idling the main
		// looper runs the posted work of the tab switch before the embedded screen is read.
		HomeLossless.tabHost.setCurrentTab(index);
		ShadowLooper.idleMainLooper();
		// Each tab hosts an ActivityGroup, and the screen under test is that group's own current
		// activity, one level further down.
		ActivityGroup group = (ActivityGroup) home.getLocalActivityManager().getCurrentActivity();
		return group.getLocalActivityManager().getCurrentActivity();
	}

	private static HomeLossless openMusic() {
		// setup() takes the activity through create, start and resume, with the intent that view
		// checked against the manifest.
		return Robolectric.buildActivity(HomeLossless.class, view("music://ztv.com.stb", HomeLossless.class)).setup().get();
	}

	/**
	 * Only id, name and file URI are set, the fields the player tests use.
	 */
	private static SongModel song(long id, String name, String uri) {
		SongModel s = new SongModel();
		s.setId(id);
		s.setName(name);
		SongFileModel f = new SongFileModel();
		f.setUri(uri);
		s.setSongFile(f);
		return s;
	}

	private String stream(long id) {
		// For id 1001 this gives base + "/files/song_1001.wav", the URL source() is compared with.
		return backend.base() + "/files/song_" + id + ".wav";
	}

	/** A player service playing the queue from the first song. */
	private PlayerService play(SongModel... queue) throws Exception {
		ArrayList<SongModel> list = new ArrayList<>();
		for (SongModel s : queue) list.add(s);
		// The queue goes into the shared provider, and position 0 below starts its first song.
		SongProviderManager.getInstance().setArrPlay(list);
		return command(PlayerService.ACTION_PLAY_POSITION_OK, 0);
	}

	private PlayerService command(String action, int pos) throws Exception {
		// The position travels in the "POS" extra. Since the wait is for Playing, this helper
		// suits only actions that end with a song playing.
		RuntimeEnvironment.getApplication().startService(new Intent(RuntimeEnvironment.getApplication(), PlayerService.class).setAction(action).putExtra("POS", pos));
		waitFor(() -> PlayerService.getState() == PlayerService.MediaPlayerState.Playing);
		// The single PlayerService instance that runServices created and kept in the map.
		return (PlayerService) services.get(PlayerService.class);
	}

	private static String source() {
		// getDataSource returns a DataSource object, and its private dataSource field, read by
		// reflection, is the URL or path handed to the media player.
		return ReflectionHelpers.getField(ShadowMediaPlayer.class.cast(shadowOf(PlayerService.mediaPlayer)).getDataSource(), "dataSource");
	}

	private static Dialog dialog() {
		// The newest dialog shown, such as the menu opened by a click or by the menu key.
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Counts the rows a raw query returns and closes the cursor before returning.
	 */
	private static int count(PlaylistDatabase db, String sql) {
		Cursor c = db.queryRaw(sql);
		int n = c.getCount();
		c.close();
		return n;
	}

	// ---- jobs

	@Test
	public void musicOpensOnMainWithTopSongsAndTopAlbums() throws Exception {
		HomeLossless home = openMusic();
		// Six tabs, and index 1, the main tab, is selected at start.
		assertEquals(6, HomeLossless.tabHost.getTabWidget().getTabCount());
		assertEquals(1, HomeLossless.tabHost.getCurrentTab());
		TopMusicActivity main = (TopMusicActivity) tab(home, 1);
		LinearLayout topSongs = main.findViewById(R.id.llTopSong);
		// The top songs arrive asynchronously from the backend; ten rows mean the list is
		// complete.
		waitFor(() -> topSongs.getChildCount() == 10);
		assertEquals("Tình đầu", ((TextView) topSongs.getChildAt(3).findViewById(R.id.lblItemName)).getText().toString());
		LinearLayout coverFlow = main.findViewById(R.id.layout_coverflow);
		waitFor(() -> ((android.widget.Gallery) coverFlow.getChildAt(0)).getAdapter() != null);
		// four albums and three covers on each side for the wrap
		assertEquals(10, ((android.widget.Gallery) coverFlow.getChildAt(0)).getAdapter().getCount());
	}

	@Test
	public void offlineStartOpensTheDownloadTab() {
		// With the backend offline, the music home starts on the download tab, index 0.
		AppRun.offline();
		openMusic();
		assertEquals(0, HomeLossless.tabHost.getCurrentTab());
	}

	@Test
	public void categoryShowsItsSongsInPagesOfEight() throws Exception {
		CategoryActivity category = (CategoryActivity) tab(openMusic(), 2);
		ListView categories = category.findViewById(R.id.lvCategory);
		// Three categories must be listed before their song pages are checked.
		waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() == 3);
		ViewPager pager = category.findViewById(R.id.pagerCateMusic);
		// the first category (ten songs) loads by itself: a page of eight and a page of two
		waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
		GridView firstPage = (GridView) pager.getChildAt(0).findViewById(R.id.gvItemPageMusic);
		assertEquals(8, firstPage.getAdapter().getCount());
	}

	@Test
	public void albumPosterShowsItsSongsAndPriceAndPlaysAll() throws Exception {
		AlbumDetailActivity album = Robolectric.buildActivity(AlbumDetailActivity.class,
				view("album://ztv.com.stb", AlbumDetailActivity.class).putExtra("POSTER_HOME", "202")).setup().get();
		ListView songs = album.findViewById(R.id.lvGeneralDetail);
		waitFor(() -> songs.getAdapter() != null);
		assertEquals(6, songs.getAdapter().getCount());
		// the third song has a price: its line shows a second after it is selected
		songs.setSelection(2);
		// The selection listener is called directly so that the screen's selection handling runs
		// for row 2.
		songs.getOnItemSelectedListener().onItemSelected(songs, songs.getChildAt(2), 2, 2);
		waitFor(() -> ((TextView) album.findViewById(R.id.btvPrice)).getText().toString().equals("Giá : 5000 VND"));
		assertEquals("Lan Anh - Chuyến xe đêm", ((TextView) album.findViewById(R.id.btvSongInfo)).getText().toString());

		album.findViewById(R.id.btnPlayAll).performClick();
		Intent player = shadowOf(album).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
		assertEquals(202, player.getIntExtra("ALBUM_ID", -1));
		// The service is commanded directly to play position 0; the queue it holds is the album's
		// six songs and the first one is song 1001.
		command(PlayerService.ACTION_PLAY_POSITION_OK, 0);
		assertEquals(6, PlayerService.getPlaylist().size());
		assertEquals(stream(1001), source());
	}

	@Test
	public void searchFillsItsRowsOnlyFromThreeLetters() throws Exception {
		SearchActivity search = (SearchActivity) tab(openMusic(), 4);
		VirtualKeyboard keyboard = search.findViewById(R.id.keyboard);
		LinearLayout albums = search.findViewById(R.id.ll_album_result);
		LinearLayout byName = search.findViewById(R.id.ll_song_result);
		LinearLayout byArtist = search.findViewById(R.id.ll_song_by_artist_result);
		keyboard.setInput("HA");
		// Forty rounds of 100 ms main-looper time plus 10 ms of real sleep give a search four
		// virtual seconds to show results; rows still empty afterwards mean two letters start no
		// search.
		for (int i = 0; i < 40; i++) {
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			Thread.sleep(10);
		}
		assertEquals(0, albums.getChildCount() + byName.getChildCount() + byArtist.getChildCount());

		keyboard.setInput("MUA");
		// The first by-name row marks the arrival of results for "MUA", after which both rows are
		// counted.
		waitFor(() -> byName.getChildCount() > 0);
		assertEquals(2, albums.getChildCount()); // "Tình khúc mùa thu", "Mùa hè xanh"
		assertEquals(2, byName.getChildCount()); // "Mùa hè xanh", "Mưa tháng sáu"
		keyboard.setInput("THU TRANG");
		// An artist search fills its own row, here with three songs.
		waitFor(() -> byArtist.getChildCount() == 3);
	}

	@Test
	public void aSongPlaysOnTheStandInAndThePlayerFollowsTheService() throws Exception {
		TopMusicActivity main = (TopMusicActivity) tab(openMusic(), 1);
		LinearLayout topSongs = main.findViewById(R.id.llTopSong);
		waitFor(() -> topSongs.getChildCount() == 10);
		topSongs.getChildAt(0).performClick();
		// Clicking a top song opens a menu dialog; its play button starts the player screen, whose
		// intent is kept to build it after the service runs.
		dialog().findViewById(R.id.btnMenuPlay).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		// The service start from the menu is delivered here, before waiting for playback.
		runServices();
		waitFor(() -> PlayerService.getState() == PlayerService.MediaPlayerState.Playing);
		assertEquals(stream(1001), source());

		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, started).setup().get();
		waitFor(() -> ((TextView) player.findViewById(R.id.lblName)).getText().toString().equals("Nắng sân trường"));
		assertEquals("Tuấn Phong", ((TextView) player.findViewById(R.id.lblSinger)).getText().toString());
		// "1:00" is the total length of song 1001's file as the player formats it.
		assertEquals("1:00", ((TextView) player.findViewById(R.id.total_time_txt)).getText().toString());
		// Five seconds of main-looper time pass; the current time may read 0:04 or 0:05, depending
		// on when the screen last refreshed.
		ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
		assertTrue(((TextView) player.findViewById(R.id.current_time_txt)).getText().toString().matches("0:0[45]"));
		assertTrue(((android.widget.SeekBar) player.findViewById(R.id.song_playing_progressbar)).getProgress() > 0);

		// The play button of a playing song pauses it through a service command, which runServices
		// delivers and the looper idle lets finish.
		player.findViewById(R.id.btn_play_imageview).performClick();
		runServices();
		ShadowLooper.idleMainLooper();
		assertEquals(PlayerService.MediaPlayerState.Paused, PlayerService.getState());
		assertFalse(PlayerService.mediaPlayer.isPlaying());
	}

	// ---- the player service's rules

	@Test
	public void nextAndPreviousWrapAroundTheQueue() throws Exception {
		// With three songs, PREVIOUS from index 0 wraps to 2 and NEXT from 2 wraps back to 0.
		play(song(1001, "a", stream(1001)), song(1002, "b", stream(1002)), song(1003, "c", stream(1003)));
		assertEquals(0, PlayerService.currentIndex);
		command(PlayerService.ACTION_PREVIOUS, 0);
		// command returns once a song plays, and the index is waited for separately.
		waitFor(() -> PlayerService.currentIndex == 2);
		assertEquals(stream(1003), source());
		command(PlayerService.ACTION_NEXT, 0);
		waitFor(() -> PlayerService.currentIndex == 0);
		assertEquals(stream(1001), source());
	}

	@Test
	public void repeatAndShuffleExcludeEachOther() throws Exception {
		PlayerService service = play(song(1001, "a", stream(1001)), song(1002, "b", stream(1002)));
		command(PlayerService.ACTION_REPEAT, 0);
		// The flags are private fields of the service, read by reflection.
		assertTrue(ReflectionHelpers.<Boolean>getField(service, "repeatEnabled"));
		command(PlayerService.ACTION_SHUFFLE, 0);
		assertTrue(ReflectionHelpers.<Boolean>getField(service, "shuffleEnabled"));
		assertFalse(ReflectionHelpers.<Boolean>getField(service, "repeatEnabled"));
		command(PlayerService.ACTION_REPEAT, 0);
		assertFalse(ReflectionHelpers.<Boolean>getField(service, "shuffleEnabled"));
		// with repeat on, the end of a song plays it again
		service.onCompletion(PlayerService.mediaPlayer);
		waitFor(() -> PlayerService.getState() == PlayerService.MediaPlayerState.Playing);
		assertEquals(0, PlayerService.currentIndex);
		assertEquals(stream(1001), source());
	}

	@Test
	public void aDownloadedSongPlaysItsLocalCopy() throws Exception {
		// An empty file named after the song, in the Lossless folder under the storage root that
		// setUp chose; createNewFile succeeding shows no earlier file existed.
		File local = new File(Environment.getExternalStorageDirectory(), "Lossless/Gió biển");
		local.getParentFile().mkdirs();
		assertTrue(local.createNewFile());
		PlaylistDatabase db = new PlaylistDatabase(RuntimeEnvironment.getApplication());
		SongModel song = song(1004, "Gió biển", stream(1004));
		com.app.data.storage.local.database.helper.DatabaseWriter.insertSongDownload(
				Until.toDownloadModel(song, Environment.getExternalStorageDirectory().getAbsolutePath()), db);
		play(song);
		// The service plays the local path rather than the stream URL of the song.
		assertEquals(local.getAbsolutePath(), source());
	}

	// ---- playlists, downloads, setting

	@Test
	public void thePlayerMenuSavesTheQueueAsAPlaylistThatTheDownloadTabListsAndItsDetailEdits() throws Exception {
		play(song(1001, "Nắng sân trường", stream(1001)), song(1002, "Hẹn hò cuối tuần", stream(1002)));
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, new Intent().putExtra("FROMSONGDETAIL", true)).setup().get();
		// The screen gets focus before the menu key, so the key reaches it and opens the menu
		// dialog.
		AppRun.focus(player);
		AppRun.press(player, KeyEvent.KEYCODE_MENU);
		dialog().findViewById(R.id.btnMenuSavePlaylist).performClick();
		((EditText) dialog().findViewById(R.id.edtNamePlaylist)).setText("Buổi sáng");
		dialog().findViewById(R.id.btnNewPlaylistOk).performClick();
		PlaylistDatabase db = new PlaylistDatabase(RuntimeEnvironment.getApplication());
		PlayList saved = db.findLatestPlaylist();
		assertEquals("Buổi sáng", saved.getName());
		// The saved playlist keeps both songs of the queue.
		assertEquals(2, db.listSongsInPlaylist(saved.getId()).size());

		DownloadActivity downloads = (DownloadActivity) tab(openMusic(), 0);
		ListView lists = downloads.findViewById(R.id.lvCategory);
		// Row 1 of the download tab's list is selected through its listener; the grid then holds
		// one item, the saved playlist, which the detail screen receives as its "data" extra.
		lists.getOnItemSelectedListener().onItemSelected(lists, lists.getChildAt(1), 1, 1);
		GridView grid = downloads.findViewById(R.id.gvDownload);
		waitFor(() -> grid.getAdapter().getCount() == 1);

		PlaylistDetailActivity detail = Robolectric.buildActivity(PlaylistDetailActivity.class,
				new Intent().putExtra("data", (PlayList) grid.getAdapter().getItem(0))).setup().get();
		ListView songs = detail.findViewById(R.id.lvGeneralDetail);
		waitFor(() -> songs.getAdapter() != null && songs.getAdapter().getCount() == 2);
		detail.findViewById(R.id.btnPlayAll).performClick();
		Intent started = shadowOf(detail).getNextStartedActivity();
		assertTrue(started.getBooleanExtra("PLAY_PLAYLIST", false));
		runServices();
		waitFor(() -> PlayerService.getState() == PlayerService.MediaPlayerState.Playing);
		assertEquals(stream(1001), source());

		// deleting the selected song of a playing playlist removes it from the playlist too
		PlayerActivity playing = Robolectric.buildActivity(PlayerActivity.class, started).setup().get();
		ListView queue = playing.findViewById(R.id.lvPlay);
		// Song 1 of the queue is selected and focused so the menu's delete acts on it; the
		// playlist then drops from two songs to one.
		queue.setSelection(1);
		queue.requestFocus();
		AppRun.focus(playing);
		AppRun.press(playing, KeyEvent.KEYCODE_MENU);
		dialog().findViewById(R.id.btnMenuDelete).performClick();
		assertEquals(1, db.listSongsInPlaylist(saved.getId()).size());
	}

	@Test
	public void downloadFetchesTheSongRecordsItPlaysTheCopyAndDeletesIt() throws Exception {
		play(song(1002, "Hẹn hò cuối tuần", stream(1002)));
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, new Intent().putExtra("FROMSONGDETAIL", true)).setup().get();
		// the player allows a download once three seconds have played
		ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
		AppRun.focus(player);
		AppRun.press(player, KeyEvent.KEYCODE_MENU);
		dialog().findViewById(R.id.btnMenuDownload).performClick();
		File copy = new File(Environment.getExternalStorageDirectory(), "Lossless/Hẹn hò cuối tuần");
		PlaylistDatabase db = new PlaylistDatabase(RuntimeEnvironment.getApplication());
		// The download row appears once the fetch is done; by then the download queue is empty,
		// the copy has bytes, and the row's URI is the copy's path.
		waitFor(() -> count(db, "SELECT * FROM songDownload") == 1);
		assertTrue(SongProviderManager.getInstance().getArrDown().isEmpty());
		assertTrue(copy.length() > 0);
		assertEquals(copy.getAbsolutePath(), db.findSongDownloadById(1002).getUri());

		DownloadActivity downloads = (DownloadActivity) tab(openMusic(), 0);
		GridView grid = downloads.findViewById(R.id.gvDownload);
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
		// Clicking the grid item opens its menu, and delete removes both the row and the file.
		shadowOf(grid).performItemClick(0);
		dialog().findViewById(R.id.btnMenuDelete).performClick();
		assertEquals(0, count(db, "SELECT * FROM songDownload"));
		assertFalse(copy.exists());
	}

	@Test
	public void aPriceySongIsNotDownloaded() throws Exception {
		// Song 1003 carries the name of the priced song in the album test, so the download is
		// refused with a toast.
		play(song(1003, "Chuyến xe đêm", stream(1003)));
		PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, new Intent().putExtra("FROMSONGDETAIL", true)).setup().get();
		ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
		AppRun.focus(player);
		AppRun.press(player, KeyEvent.KEYCODE_MENU);
		dialog().findViewById(R.id.btnMenuDownload).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		// Services started by the menu are run before the queue is checked, so a download that was
		// queued would show there.
		runServices();
		assertTrue(SongProviderManager.getInstance().getArrDown().isEmpty());
	}

	private static java.util.Set<Thread> refreshThreads() {
		// A snapshot of every live thread, narrowed to those whose class is named
		// TopMusicRefreshThread.
		java.util.Set<Thread> threads = new java.util.HashSet<>(Thread.getAllStackTraces().keySet());
		threads.removeIf(t -> !t.getClass().getSimpleName().equals("TopMusicRefreshThread"));
		return threads;
	}

	@Test
	public void leavingTheMainTabEndsItsCoverFlowRefresh() throws Exception {
		java.util.Set<Thread> before = refreshThreads();
		org.robolectric.android.controller.ActivityController<TopMusicActivity> main = Robolectric.buildActivity(TopMusicActivity.class).setup();
		java.util.Set<Thread> started = refreshThreads();
		// Removing the threads that existed before leaves only the one the new main screen
		// started; exactly one is expected.
		started.removeAll(before);
		assertEquals(1, started.size());
		main.pause().stop().destroy();
		Thread refresh = started.iterator().next();
		// After the screen is destroyed the refresh thread has up to two seconds to end.
		refresh.join(2000);
		assertFalse(refresh.isAlive());
	}

	@Test
	public void settingKeepsTheChosenStorageAsTheDownloadRoot() throws Exception {
		SettingActivity setting = (SettingActivity) tab(openMusic(), 5);
		ListView places = setting.findViewById(R.id.lvSetting);
		String root = Environment.getExternalStorageDirectory().getPath();
		ForderModel first = (ForderModel) places.getAdapter().getItem(0);
		// The first storage place listed is the external storage root.
		assertEquals(root, first.getName());
		// Another path is stored first, so the click below must put the root back.
		Until.getInstance().setSdCardPath(setting, "/mnt/usb");
		shadowOf(places).performItemClick(0);
		assertTrue(((ForderModel) places.getAdapter().getItem(0)).isCheck());
		assertEquals(root, Until.getInstance().getSdCardPath(setting));
		// A second start of the main tab must keep this choice, unlike the first start, which
		// setUp copies by storing the root.
		Until.getInstance().setSdCardPath(setting, "/mnt/usb");
		// a new start of the main tab keeps the choice
		Robolectric.buildActivity(TopMusicActivity.class).setup();
		assertEquals("/mnt/usb", Until.getInstance().getSdCardPath(setting));
	}
}
