/*
 * Drives the home screen with simulated remote keys on a 1280x720 landscape TV configuration. One
 * test checks that the D-pad moves the selection across the built-in tiles and that the focus
 * frame follows it. The other checks that the network icon changes drawable as connectivity
 * broadcasts arrive. Each test calls AppRun.offline, launches the activity and then reads its
 * fields, such as gvApp and selectedIndex, directly.
 */
package com.quarotro.onebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HomeActivityTest {

	/**
	 * Reads which drawable resource the network thumbnail was created from, through its
	 * Robolectric shadow, so tests compare resource ids rather than pixels.
	 */
	private static int networkIcon(HomeActivity home) {
		return shadowOf(((ImageView) home.findViewById(R.id.network_thumb)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void builtInTilesMoveWithTheRemote() throws Exception {
		AppRun.offline();
		HomeActivity home = AppRun.launch(HomeActivity.class).get();
		AppRun.press(home, KeyEvent.KEYCODE_DPAD_DOWN);
		assertTrue(home.gvApp.hasFocus());
		// One DOWN from launch puts focus in the app grid on index 5, and one RIGHT then advances
		// the selection by exactly one.
		assertEquals(5, home.selectedIndex);
		AppRun.press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(6, home.selectedIndex);
		// The focus frame sits over the selected tile.
		ViewGroup wrapper = (ViewGroup) home.findViewById(R.id.gridview_wrapper);
		// The focus frame is taken as the wrapper's last child, so this relies on the frame being
		// added after the grid.
		FocusView frame = (FocusView) wrapper.getChildAt(wrapper.getChildCount() - 1);
		assertEquals(6, frame.getLastPositonView());
		// Tile 6 names a package that this box does not have.
		AppRun.press(home, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals("Ứng dụng không được hỗ trợ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void networkIconFollowsConnectivity() throws Exception {
		AppRun.offline();
		HomeActivity home = AppRun.launch(HomeActivity.class).get();
		// The broadcast is sent explicitly and waitFor polls because the icon may change after the
		// broadcast is handled rather than inside sendBroadcast.
		home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		AppRun.waitFor(() -> networkIcon(home) == R.drawable.ic_offline);
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// Makes an Ethernet connection active (subtype 0, available, connected) before the second
		// broadcast, so the icon is expected to switch to the ethernet drawable.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
		home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		AppRun.waitFor(() -> networkIcon(home) == R.drawable.ic_connect_ethernet);
	}
}
