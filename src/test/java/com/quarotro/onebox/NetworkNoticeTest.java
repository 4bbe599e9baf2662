/*
 * Checks the connectivity receiver declared in the manifest. The test clears the active network
 * and then sets an Ethernet one, broadcasting a connectivity change each time and idling the main
 * looper so the receiver runs. It expects a toast for each state. It also expects the application
 * shadow to record each connectivity broadcast followed by the receiver's own off or on action, in
 * that order.
 */
package com.quarotro.onebox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetworkNoticeTest {

	/** The manifest's receiver hears connectivity changes: it toasts the state and broadcasts it on. */
	@Test
	public void losingAndRegainingTheNetworkIsToastedAndBroadcast() {
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		// A null active network stands for no connection at all.
		shadowOf(cm).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper();
		assertEquals("Không có kết nối internet", ShadowToast.getTextOfLatestToast());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		ShadowLooper.idleMainLooper();
		assertEquals("Kết nối internet khả dụng", ShadowToast.getTextOfLatestToast());
		List<String> sent = new ArrayList<>();
		// The recorded list includes the test's own sends, which is why the connectivity actions
		// sit between the receiver's actions in the expected list.
		for (Intent i : shadowOf(app).getBroadcastIntents()) {
			sent.add(i.getAction());
		}
		assertEquals(List.of(ConnectivityManager.CONNECTIVITY_ACTION, "com.viettel.network_off",
				ConnectivityManager.CONNECTIVITY_ACTION, "com.viettel.network_on"), sent);
	}
}
