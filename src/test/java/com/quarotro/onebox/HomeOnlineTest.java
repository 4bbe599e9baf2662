/*
 * Robolectric tests of Home against the backend that AppRun.startBackend runs. A serial is set
 * before each test and the backend is stopped after it. Each test launches Home and sends a
 * connectivity broadcast so that Home fetches its online items. It then waits for a
 * HomeOnlineAdapter and checks one of four things: the grid and posters, the weather panel, the
 * cached items on an offline second start, or the intents that OK opens.
 */
package com.quarotro.onebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.TextView;

import backend.Backend;

import com.quarotro.onebox.adapter.HomeOnlineAdapter;
import com.quarotro.onebox.common.Prefs;
import com.solmedor.stb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HomeOnlineTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		// Each test gets a new backend, and tearDown stops it, so no test sees server state left
		// by another.
		backend = AppRun.startBackend();
		AppRun.serial("STB-0001");
	}

	@After
	public void tearDown() {
		AppRun.stopBackend(backend);
	}

	@Test
	public void gridShowsTheServerItemsAndTheirPosters() throws Exception {
		HomeActivity home = AppRun.launch(HomeActivity.class).get();
		// Home loads its online items after a connectivity broadcast, so one is sent right after
		// launch.
		home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		AppRun.waitFor(() -> home.gvApp.getAdapter() instanceof HomeOnlineAdapter);
		// The grid holds nine items, the first named Truyền hình. The three posters can arrive
		// later than the grid, so their count is awaited separately.
		assertEquals(9, home.gvApp.getAdapter().getCount());
		assertEquals("Truyền hình", home.onlineItems.get(0).getName());
		AppRun.waitFor(() -> home.posterManager.getListPoster() != null && home.posterManager.getListPoster().size() == 3);
	}

	@Test
	public void weatherShowsTheForecastOfTheBoxPosition() throws Exception {
		// A login token is stored first so that the test can check below that the weather request
		// did not carry it.
		Prefs.putValue(RuntimeEnvironment.getApplication(), "login_token", "token-1");
		HomeActivity home = AppRun.launch(HomeActivity.class).get();
		home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		TextView temp = (TextView) home.findViewById(R.id.forecast_temp);
		// The wait ends once the temperature text is anything other than 00, the text it has
		// before a forecast is applied.
		AppRun.waitFor(() -> !temp.getText().toString().equals("00"));
		// Hanoi's condition in the stand-in's data: 24 degrees, code 28 (mostly cloudy by day).
		assertEquals("24", temp.getText().toString());
		assertEquals(home.getString(R.string.fr_day_cloudy_text), ((TextView) home.findViewById(R.id.forecast_text)).getText().toString());
		// The outside weather service gets no login token.
		assertNull(backend.weatherToken);
	}

	@Test
	public void secondStartWithoutNetworkShowsTheCachedItems() throws Exception {
		HomeActivity first = AppRun.launch(HomeActivity.class).get();
		first.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		AppRun.waitFor(() -> first.gvApp.getAdapter() instanceof HomeOnlineAdapter);
		// The device goes offline only after session_id reaches 1, so the first start has finished
		// its online work before the second launch.
		AppRun.waitFor(() -> Prefs.getInt(first, "session_id") == 1);
		AppRun.offline();
		HomeActivity second = AppRun.launch(HomeActivity.class).get();
		// With no network, the second Home still shows a HomeOnlineAdapter with the same nine
		// items, and these can only come from what the first start kept.
		assertTrue(second.gvApp.getAdapter() instanceof HomeOnlineAdapter);
		assertEquals(9, second.gvApp.getAdapter().getCount());
		assertEquals("Truyền hình", second.onlineItems.get(0).getName());
	}

	@Test
	public void okOnAnItemOrPosterOpensItsUrl() throws Exception {
		HomeActivity home = AppRun.launch(HomeActivity.class).get();
		home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		AppRun.waitFor(() -> home.gvApp.getAdapter() instanceof HomeOnlineAdapter);
		// DOWN then UP leaves focus on the grid, and three RIGHT presses move it three cells
		// before OK opens that cell.
		for (int key : new int[] { KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT,
				KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER }) {
			AppRun.press(home, key);
		}
		// Item 3 is a group: its URL opens with the sport parameter.
		Intent item = shadowOf(home).getNextStartedActivity();
		assertEquals("mclip://ztv.com.stb", item.getDataString());
		assertEquals("sport", item.getStringExtra("PARAM"));
		// The posters can load after the grid, so their count is awaited before focus moves up to
		// them.
		AppRun.waitFor(() -> home.posterManager.getListPoster().size() == 3);
		// UP leaves the grid for the posters, RIGHT moves to the second poster, and OK opens it.
		AppRun.press(home, KeyEvent.KEYCODE_DPAD_UP);
		AppRun.press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
		AppRun.press(home, KeyEvent.KEYCODE_DPAD_CENTER);
		// Its second poster is of type inapp: its URL opens with the poster's code.
		Intent poster = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, poster.getAction());
		assertEquals("sport", poster.getStringExtra("PARAM"));
	}
}
