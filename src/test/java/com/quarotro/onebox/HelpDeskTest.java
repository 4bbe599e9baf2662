package com.quarotro.onebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import backend.Backend;

import com.quarotro.onebox.help.activity.HelpDeskActivity;
import com.quarotro.onebox.help.activity.ParticularHelpActivity;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class HelpDeskTest {

	/**
	 * Started in setUp and stopped in tearDown; the expected image URLs are built from its base.
	 */
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppRun.startBackend();
	}

	@After
	public void tearDown() {
		AppRun.stopBackend(backend);
	}

	/** Opens help:// as Home's poster does; the grid has the focus and its frame. */
	private static HelpDeskActivity openHelp() {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("help://ztv.com.stb"));
		assertEquals(HelpDeskActivity.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(false);
		HelpDeskActivity help = Robolectric.buildActivity(HelpDeskActivity.class, intent).setup().get();
		AppRun.focus(help);
		return help;
	}

	private static List<String> pages(ParticularHelpActivity topic) throws InterruptedException {
		// Reads private fields by reflection, and waits until the task status is FINISHED before
		// the image list is read.
		AsyncTask<?, ?, ?> task = ReflectionHelpers.getField(topic, "imagesTask");
		AppRun.waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
		return ReflectionHelpers.getField(topic, "helpImages");
	}

	@Test
	public void okOnATopicPagesThroughItsImages() throws Exception {
		HelpDeskActivity help = openHelp();
		assertEquals(2, ((ViewGroup) help.findViewById(R.id.gv_help)).getChildCount());
		AppRun.press(help, KeyEvent.KEYCODE_DPAD_RIGHT);
		ViewGroup root = (ViewGroup) help.findViewById(R.id.fl_root);
		// After RIGHT, the root's last child is the focus frame drawn around the grid cell.
		assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof FocusView);
		AppRun.press(help, KeyEvent.KEYCODE_DPAD_CENTER);
		ParticularHelpActivity topic = AppRun.next(help, ParticularHelpActivity.class);
		// The topic gets its id in the idHelp extra; -1 is only the default, so a missing extra
		// fails the check.
		assertEquals(1, topic.getIntent().getIntExtra("idHelp", -1));
		assertEquals(Arrays.asList(backend.base() + "/files/help_1_1.png", backend.base() + "/files/help_1_2.png"), pages(topic));
		AppRun.focus(topic);
		ViewPager pager = (ViewPager) topic.findViewById(R.id.viewpager);
		assertEquals(2, pager.getAdapter().getCount());
		AppRun.press(topic, KeyEvent.KEYCODE_DPAD_RIGHT);
		// RIGHT on the topic screen turns the pager to page index 1.
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void withoutTheHelpServiceATopicHasNoPages() throws Exception {
		AppRun.offline();
		HelpDeskActivity help = openHelp();
		// Offline, CENTER on the focused first topic still opens it.
		AppRun.press(help, KeyEvent.KEYCODE_DPAD_CENTER);
		ParticularHelpActivity topic = AppRun.next(help, ParticularHelpActivity.class);
		// Without the service the image list ends empty, and the pager gets an adapter with no
		// pages rather than none at all.
		assertTrue(pages(topic).isEmpty());
		assertEquals(0, ((ViewPager) topic.findViewById(R.id.viewpager)).getAdapter().getCount());
	}
}
