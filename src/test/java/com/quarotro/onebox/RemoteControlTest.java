/*
 * Tests the phone remote-control service over a real TCP socket on loopback, sending one message
 * per line with a prefix such as key$, search$ or data$. Key codes are captured by replacing the
 * static UpnpControlServer.keyInput hook. tearDown resets that hook, closes the socket and
 * destroys the service. Some tests take the service from the intent that Home starts, while others
 * build it directly. Each then checks the resulting broadcasts, started activities, typed text or
 * replies.
 */
package com.quarotro.onebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewRootImpl;
import android.widget.EditText;
import android.widget.ListView;

import backend.Backend;

import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.onebox.movie.activity.VideoPlayerActivity;
import com.quarotro.onebox.movie.tabs.HomeMovieTabManager;
import com.quarotro.onebox.music.PlayerActivity;
import com.quarotro.onebox.music.provider.SongProviderManager;
import com.quarotro.onebox.music.service.PlayerService;
import com.quarotro.onebox.widget.BetterVideoView;
import com.remotecontrolserver.UpnpControlServer;
import com.solmedor.remote.HosDevicServer;
import com.solmedor.stb.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class RemoteControlTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private Backend backend;
	private HosDevicServer service;
	/**
	 * One connection per test, opened by the first send and reused, so replies come back on the
	 * same socket.
	 */
	private Socket phone;

	@Before
	public void setUp() throws Exception {
		backend = AppRun.startBackend();
		Prefs.putValue(app, "device_code", "ZT10000001");
	}

	@After
	public void tearDown() throws Exception {
		// keyInput is static, so it must be cleared or later tests would send keys to an activity
		// from this test.
		UpnpControlServer.keyInput = null;
		if (phone != null) {
			phone.close();
		}
		if (service != null) {
			service.onDestroy();
		}
		AppRun.stopBackend(backend);
	}

	/** The service that Home starts, built from Home's intent as the box resolves it. */
	private void startedBy(Activity home) {
		// Takes the next service intent the application recorded, so this must run right after
		// Home's launch; resolving it through the package manager checks the manifest declaration.
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(HosDevicServer.class.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
		service = Robolectric.buildService(HosDevicServer.class, intent).create().startCommand(0, 1).get();
	}

	/** The phone app sends one line. */
	private void send(String message) throws Exception {
		if (phone == null) {
			// The port is read from the running service, so the service must be created before the
			// first send.
			phone = new Socket("127.0.0.1", service.getPort());
			// The 10-second read timeout keeps readLine from blocking the test indefinitely if no
			// reply comes.
			phone.setSoTimeout(10000);
		}
		phone.getOutputStream().write((message + "\n").getBytes(StandardCharsets.UTF_8));
		phone.getOutputStream().flush();
	}

	private static void keysTo(Activity activity) {
		UpnpControlServer.keyInput = code -> {
			// Each code goes through the decor view's ViewRootImpl as DOWN then UP, so the
			// activity's key handling and D-pad focus search both run.
			ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
			root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		};
	}

	@Test
	public void keysFromThePhoneMoveAndOpenOnHome() throws Exception {
		AppRun.offline();
		HomeActivity home = AppRun.launch(HomeActivity.class).get();
		startedBy(home);
		keysTo(home);
		send("key$" + KeyEvent.KEYCODE_DPAD_DOWN);
		// Polling is needed because the message crosses a socket and is handled apart from the
		// send call.
		AppRun.waitFor(() -> home.selectedIndex == 5);
		send("key$" + KeyEvent.KEYCODE_DPAD_RIGHT);
		AppRun.waitFor(() -> home.selectedIndex == 6);
		// Tile 6 names a package that this box does not have.
		send("key$" + KeyEvent.KEYCODE_DPAD_CENTER);
		AppRun.waitFor(() -> "Ứng dụng không được hỗ trợ".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aMessageFromTheBoxReachesTheLastPhone() throws Exception {
		HomeActivity home = AppRun.launch(HomeActivity.class).get();
		startedBy(home);
		send("search$a");
		// The search message mainly makes this socket the last client; waiting until the service
		// records its address keeps the broadcast below from racing it.
		AppRun.waitFor(() -> service.GetLastDevClientIPAdd() != null);
		app.sendBroadcast(new Intent("ACTION_SEND_MSG_TO_CLIENT_DEV").putExtra("data", "xin chào"));
		ShadowLooper.idleMainLooper();
		BufferedReader in = new BufferedReader(new InputStreamReader(phone.getInputStream(), StandardCharsets.UTF_8));
		// The broadcast's data extra must come back to the phone as a single line.
		assertEquals("xin chào", in.readLine());
	}

	@Test
	public void musicDataStartsTheSongInThePlayer() throws Exception {
		HomeActivity home = AppRun.launch(HomeActivity.class).get();
		startedBy(home);
		// A MUSIC payload with id 1001 must open PlayerActivity flagged FROMSONGDETAIL and start
		// PlayerService at POS 0, with that song first in the play list.
		send("data${\"playerMode\":\"MUSIC\",\"id\":1001}");
		AppRun.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent player = shadowOf(app).getNextStartedActivity();
		assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
		assertTrue(player.getBooleanExtra("FROMSONGDETAIL", false));
		Intent play = shadowOf(app).getNextStartedService();
		assertEquals(PlayerService.class.getName(), play.getComponent().getClassName());
		assertEquals("com.vtc.ztv.lossless.PLAY_POSITION_OK", play.getAction());
		assertEquals(0, play.getIntExtra("POS", -1));
		assertEquals(1001, SongProviderManager.getInstance().getArrPlay().get(0).getId());
	}

	@Test
	public void searchFromThePhoneTypesInTheMovieSearchAndListsTheMatches() throws Exception {
		Prefs.putValue(app, "login_status", true);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("movie://ztv.com.stb"));
		HomeMovieTabManager tabs = Robolectric.buildActivity(HomeMovieTabManager.class, intent).setup().get();
		// The tabs open with login_status already true, and the nested current activity of tab 3
		// is the search screen that receives the phone's text.
		tabs.getTabHost().setCurrentTab(3);
		ActivityGroup group = (ActivityGroup) tabs.getLocalActivityManager().getCurrentActivity();
		Activity search = group.getLocalActivityManager().getCurrentActivity();
		service = Robolectric.buildService(HosDevicServer.class).create().get();
		send("search$phố");
		ListView list = (ListView) search.findViewById(R.id.listView);
		AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("phố", ((EditText) search.findViewById(R.id.keyboard_input)).getText().toString().trim());
		assertEquals("Phố cổ ngày mưa", ((Movie) list.getAdapter().getItem(0)).getName());
	}

	@Test
	public void movieDataOpensThePlayerOnTheGivenStream() throws Exception {
		service = Robolectric.buildService(HosDevicServer.class).create().get();
		// The stream points at a file on the local backend, so the player can prepare it and
		// isPlaying can become true.
		String stream = backend.base() + "/files/movie.mp4";
		send("data${\"playerMode\":\"MOVIE\",\"id\":102,\"isMovie\":true,\"streamUrl\":\"" + stream + "\"}");
		AppRun.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent player = shadowOf(app).getNextStartedActivity();
		assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
		Movie movie = (Movie) player.getSerializableExtra("movie");
		assertEquals("Phố cổ ngày mưa", movie.getName());
		assertEquals(stream, movie.getStreamUri());
		assertTrue(player.getBooleanExtra("shareMode", false));
		BetterVideoView video = (BetterVideoView) Robolectric.buildActivity(VideoPlayerActivity.class, player).setup().get()
				.findViewById(R.id.videoView);
		AppRun.waitFor(video::isPlaying);
	}

	/** key$ codes go to the input, volume-mute as mute; search$ is broadcast; unknown or broken messages start nothing. */
	@Test
	public void messageRules() throws Exception {
		List<Integer> keys = new ArrayList<>();
		// The list collects codes instead of dispatching them; because the last message is a key,
		// waiting for two keys means the four messages sent before it have been read first.
		UpnpControlServer.keyInput = keys::add;
		service = Robolectric.buildService(HosDevicServer.class).create().get();
		// VOLUME_MUTE from the phone is expected to arrive as KEYCODE_MUTE.
		send("key$" + KeyEvent.KEYCODE_VOLUME_MUTE);
		send("search$hoa");
		// An empty key$, an unprefixed line and non-JSON data$ must start no activity, although
		// the raw data text is still broadcast.
		send("key$");
		send("hello");
		send("data$not json");
		send("key$" + KeyEvent.KEYCODE_BACK);
		AppRun.waitFor(() -> keys.size() == 2);
		assertEquals(List.of(KeyEvent.KEYCODE_MUTE, KeyEvent.KEYCODE_BACK), keys);
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		// Exactly two broadcasts are expected: the search broadcast carrying hoa and the raw data
		// broadcast; key messages go only through keyInput.
		assertEquals(2, sent.size());
		assertEquals(app.getString(R.string.remotecontrol_searching_broastcast), sent.get(0).getAction());
		assertEquals("hoa", sent.get(0).getStringExtra("data"));
		assertEquals("com.remoteserver.dataReceiver", sent.get(1).getAction());
		assertEquals("not json", sent.get(1).getStringExtra("data"));
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
