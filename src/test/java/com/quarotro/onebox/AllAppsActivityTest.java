/*
 * Robolectric tests of the all-applications screen that Home opens. setUp takes the device offline
 * and installs seventeen packages. open() moves through Home's grid with the D-pad, follows the
 * intent Home starts and waits for the screen's first grid. The tests then check the pager's
 * pages, what OK launches, and how a removed package leaves the list. The helpers currentGrid and
 * names read the grid that is on screen and its labels, so they need the pager to have laid out
 * its current page.
 */
package com.quarotro.onebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solmedor.stb.R;
import com.solmedor.stb.config.LauncherState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class AllAppsActivityTest {

	@Before
	public void setUp() {
		AppRun.offline();
		// The names run from app01 to app17, more than the 15 cells the first page shows in
		// pagesShowTheInstalledApplications, so the pager needs a second page.
		for (int i = 1; i <= 17; i++) {
			AppRun.install(String.format("com.example.app%02d", i), String.format("Ứng dụng %02d", i));
		}
	}

	private static AllAppsActivity open() throws Exception {
		// A controller rather than the bare activity is kept so that Home can be paused before the
		// next screen is built.
		ActivityController<HomeActivity> controller = AppRun.launch(HomeActivity.class);
		HomeActivity home = controller.get();
		// "Ứng dụng" is tile 5 of the built-in grid.
		AppRun.press(home, KeyEvent.KEYCODE_DPAD_DOWN);
		AppRun.press(home, KeyEvent.KEYCODE_DPAD_CENTER);
		// Home starts the screen through an intent. The test takes that intent, checks that the
		// package manager resolves it to AllAppsActivity, and builds the activity from the same
		// intent.
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Uri.parse("allapp://ztv.com.stb"), intent.getData());
		String target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		assertEquals(AllAppsActivity.class.getName(), target);
		// Home is paused before AllAppsActivity is created, which gives the order of lifecycle
		// calls that a real launch has.
		controller.pause();
		AllAppsActivity apps = Robolectric.buildActivity(AllAppsActivity.class, intent).setup().get();
		AppRun.focus(apps);
		// The adapter and grids are filled after setup, so the test polls until the pager has an
		// adapter and currentGrid finds a grid.
		AppRun.waitFor(() -> apps.pager.getAdapter() != null && currentGrid(apps) != null);
		return apps;
	}

	private static GridView currentGrid(AllAppsActivity apps) {
		// The focused grid is preferred. Otherwise the fallback is the pager child at the index of
		// the current item, which can be null before layout; that is why callers check for null.
		View focused = apps.pager.findFocus();
		return focused instanceof GridView ? (GridView) focused : (GridView) apps.pager.getChildAt(apps.pager.getCurrentItem());
	}

	private static List<String> names(GridView grid) {
		List<String> names = new ArrayList<String>();
		// Only the drawn children are read, so the list holds the cells on screen, not every entry
		// of the adapter.
		for (int i = 0; i < grid.getChildCount(); i++) {
			names.add(((TextView) grid.getChildAt(i).findViewById(R.id.lblNameADDApp)).getText().toString());
		}
		return names;
	}

	@Test
	public void pagesShowTheInstalledApplications() throws Exception {
		AllAppsActivity apps = open();
		assertEquals(2, apps.pager.getAdapter().getCount());
		assertEquals(0, apps.pager.getCurrentItem());
		List<String> first = names(currentGrid(apps));
		assertEquals(15, first.size());
		assertTrue(first.contains("Ứng dụng 01"));
		// RIGHT past the last application of the first row turns to the next page.
		for (int i = 0; i < 5; i++) {
			AppRun.press(apps, KeyEvent.KEYCODE_DPAD_RIGHT);
		}
		assertEquals(1, apps.pager.getCurrentItem());
	}

	@Test
	public void okStartsTheApplication() throws Exception {
		AllAppsActivity apps = open();
		// Focus starts on the first cell, so OK launches that application. The check needs only a
		// MAIN action and a component class ending in .Main.
		AppRun.press(apps, KeyEvent.KEYCODE_DPAD_CENTER);
		Intent launch = shadowOf(apps).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, launch.getAction());
		assertTrue(launch.getComponent().getClassName().endsWith(".Main"));
	}

	@Test
	public void removedPackageLeavesThePage() throws Exception {
		AllAppsActivity apps = open();
		assertTrue(names(currentGrid(apps)).contains("Ứng dụng 01"));
		// The user left the screen and came back once.
		Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
		// The lifecycle callbacks are called directly, outside the controller, so the removal
		// below reaches a screen that has been resumed a second time.
		instrumentation.callActivityOnPause(apps);
		instrumentation.callActivityOnResume(apps);
		// The package is removed from the package manager before the broadcast, so whatever reload
		// the broadcast causes no longer finds app01.
		AppRun.uninstall("com.example.app01");
		apps.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.app01")));
		// The non-empty check keeps a grid caught in the middle of a reload, with no cells yet,
		// from satisfying the wait.
		AppRun.waitFor(() -> currentGrid(apps) != null && !names(currentGrid(apps)).isEmpty()
				&& !names(currentGrid(apps)).contains("Ứng dụng 01"));
		// The sleep and the idle of the main looper let any later, second reload finish, so a
		// duplicate entry would show up in the count below.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		// one reload: each application is listed once
		assertEquals(1, LauncherState.allApps.stream().filter(a -> a.getmResolveInfo() != null
				&& "com.example.app02".equals(a.getmResolveInfo().activityInfo.packageName)).count());
	}
}
