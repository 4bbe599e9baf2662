/*
 * Exercises the startup screen against a local backend that is started before each test and
 * stopped after it. The cases are a registered serial, an unregistered one that waits for
 * activation, a refused login, no network and an unreachable server. Each test sets the serial
 * through AppRun.serial and launches the activity. It then polls with AppRun.waitFor until the
 * screen finishes or shows something, and checks the saved preferences and the next activity.
 */
package com.quarotro.onebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.quarotro.onebox.common.Prefs;
import com.solmedor.stb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		// A fresh backend for each test keeps activation and SMS state from carrying over into the
		// next test.
		backend = AppRun.startBackend();
	}

	@After
	public void tearDown() {
		AppRun.stopBackend(backend);
	}

	@Test
	public void activeBoxLogsInAndOpensHome() throws Exception {
		AppRun.serial("STB-0001");
		InitActivity init = AppRun.launch(InitActivity.class).get();
		// The preferences asserted below must already be written by the time the screen is
		// finishing.
		AppRun.waitFor(init::isFinishing);
		assertEquals("ZT10000001", Prefs.getString(init, "device_code"));
		assertTrue(Prefs.getBoolean(init, "activate"));
		assertFalse(Prefs.getString(init, "login_token").isEmpty());
		HomeActivity home = AppRun.next(init, HomeActivity.class);
		// An 18-tile grid and a clock label in HH:mm form confirm that Home came up fully after
		// login.
		assertEquals(18, home.gvApp.getAdapter().getCount());
		assertTrue(((TextView) home.findViewById(R.id.lblTime)).getText().toString().matches("\\d\\d:\\d\\d"));
	}

	@Test
	public void unknownBoxWaitsForItsActivationSms() throws Exception {
		AppRun.serial("STB-NEW-1");
		InitActivity init = AppRun.launch(InitActivity.class).get();
		AppRun.waitFor(() -> init.findViewById(R.id.content).getVisibility() == View.VISIBLE);
		String code = Prefs.getString(init, "device_code");
		// The screen shows the number to text and the message body, which is the keyword followed
		// by the device code saved in preferences.
		assertEquals("8055", init.numberView.getText().toString());
		assertEquals("KICHHOAT " + code, init.smsView.getText().toString());
		// The 25-second poll keeps the screen while the box is not active.
		AppRun.waitFor(() -> Prefs.getDefaultPrefs(init).contains("activate"));
		assertFalse(init.isFinishing());
		// Recording the SMS for this code on the backend is expected to make a later poll succeed,
		// which finishes the screen and opens Home.
		backend.sms(code);
		AppRun.waitFor(init::isFinishing);
		AppRun.next(init, HomeActivity.class);
	}

	@Test
	public void refusedLoginShowsTheServerMessage() throws Exception {
		AppRun.serial("STB-LOCKED");
		InitActivity init = AppRun.launch(InitActivity.class).get();
		AppRun.waitFor(() -> ShadowToast.getLatestToast() != null);
		// The text comes from the server, so only non-emptiness is checked; a null next activity
		// shows that the refusal keeps the flow on this screen.
		assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
		assertFalse(init.isFinishing());
		assertEquals(null, shadowOf(init).getNextStartedActivity());
	}

	@Test
	public void withoutNetworkTheSplashGoesHome() throws Exception {
		AppRun.offline();
		InitActivity init = AppRun.launch(InitActivity.class).get();
		AppRun.waitFor(init::isFinishing);
		AppRun.next(init, HomeActivity.class);
	}

	@Test
	public void unreachableServerStillGoesHome() throws Exception {
		// The shared backend is stopped and the field nulled, so tearDown passes null; the
		// loopback address on port 9 is expected to fail, yet the screen must still move on to
		// Home.
		AppRun.stopBackend(backend);
		backend = null;
		System.setProperty("stb.backend", "http://127.0.0.1:9");
		AppRun.serial("STB-0001");
		InitActivity init = AppRun.launch(InitActivity.class).get();
		AppRun.waitFor(init::isFinishing);
		AppRun.next(init, HomeActivity.class);
	}
}
