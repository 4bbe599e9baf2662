package com.quarotro.onebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.quarotro.onebox.account.tabs.HomeAccountTabManager;
import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.fragment.dialog.QualityFragment;
import com.quarotro.onebox.mclip.activity.VideoPlayerMClipActivity;
import com.quarotro.onebox.mclip.tabs.HomeMclipTabManager;
import com.quarotro.onebox.widget.BetterVideoView;
import com.quarotro.onebox.widget.VirtualKeyboard;
import com.solmedor.stb.R;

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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class ClipsTest {

	/**
	 * Each test gets its own backend, started in setUp and stopped in tearDown.
	 */
	private Backend backend;
	/**
	 * Set by openTab, so it is only valid after a test has opened a tab.
	 */
	private HomeMclipTabManager tabs;

	@Before
	public void setUp() throws Exception {
		backend = AppRun.startBackend();
		// Stored before any activity is built, so every screen the tests open finds the device
		// code already in the preferences.
		Prefs.putValue(RuntimeEnvironment.getApplication(), "device_code", "ZT10000001");
	}

	@After
	public void tearDown() {
		// JUnit runs @After methods after failed tests as well, so the backend is stopped even
		// when an assertion throws.
		AppRun.stopBackend(backend);
	}

	/** Opens mclip:// as Home's item does (PARAM "sport") and returns the activity of the tab. */
	private Activity openTab(int tab) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mclip://ztv.com.stb")).putExtra("PARAM", "sport");
		// Checks first that the manifest routes this link to the tab manager, so the test opens
		// the same screen a real VIEW intent would.
		assertEquals(HomeMclipTabManager.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		// setup() takes the activity through create, start, resume and visible, so the tab host
		// and its first embedded activity exist before setCurrentTab.
		tabs = Robolectric.buildActivity(HomeMclipTabManager.class, intent).setup().get();
		tabs.getTabHost().setCurrentTab(tab);
		// Each tab holds an ActivityGroup that embeds the actual screen, so two lookups are
		// needed; the cast throws ClassCastException if a tab holds a plain activity instead.
		ActivityGroup group = (ActivityGroup) tabs.getLocalActivityManager().getCurrentActivity();
		return group.getLocalActivityManager().getCurrentActivity();
	}

	private static int count(Activity a, int id) {
		// The cast assumes the id names a LinearLayout; the result is the number of items laid out
		// in that row.
		return ((LinearLayout) a.findViewById(id)).getChildCount();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The grid of the pager's first page. */
	private static GridView page(Activity a) {
		// Child 0 of the pager is null until the pager has added a page, and in that case page
		// returns null.
		View first = ((ViewPager) a.findViewById(R.id.viewpager)).getChildAt(0);
		return first == null ? null : (GridView) first.findViewById(R.id.gv_storage_movie);
	}

	private static boolean pageShown(Activity a) {
		// A page counts as shown once its grid holds eight cells, the page size of the new-clips
		// tab.
		return page(a) != null && page(a).getChildCount() == 8;
	}

	private static void click(AdapterView<?> list, int position) {
		// The position is passed as the row id too, so a listener that reads the id gets the
		// position; getChildAt returns null for a position that is not laid out.
		list.performItemClick(list.getChildAt(position), position, position);
	}

	/** The player that the last click started, once its stream is prepared. */
	private static VideoPlayerMClipActivity player() throws Exception {
		// A one-element array lets the lambda store the intent it found, since a lambda can only
		// capture effectively final locals.
		Intent[] started = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so each call to player consumes
		// one started intent and the next call sees a later one.
		AppRun.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals(VideoPlayerMClipActivity.class.getName(), started[0].getComponent().getClassName());
		// Through a parcel, as a device hands the extras over: the player gets its own copy of the clip.
		Parcel parcel = Parcel.obtain();
		started[0].writeToParcel(parcel, 0);
		// Writing left the position at the end of the data, so it is reset to 0 before the intent
		// is read back.
		parcel.setDataPosition(0);
		Intent intent = Intent.CREATOR.createFromParcel(parcel);
		// Recycled only after createFromParcel has copied everything out of the parcel.
		parcel.recycle();
		VideoPlayerMClipActivity player = Robolectric.buildActivity(VideoPlayerMClipActivity.class, intent).setup().get();
		// player returns only after this, so callers can seek, press keys and read the title on a
		// prepared stream.
		AppRun.waitFor(() -> player.findViewById(R.id.widescreen).getVisibility() == View.GONE); // prepared
		return player;
	}

	@Test
	public void topShowsTheCoverFlowAndTheTopAndNewRows() throws Exception {
		Activity top = openTab(0);
		// Four tabs; this class uses index 0 for the top screen, 1 for new clips, 2 for categories
		// and 3 for search.
		assertEquals(4, tabs.getTabHost().getTabWidget().getTabCount());
		// The PARAM extra that openTab sends ends up as the mclip category preference.
		assertEquals("sport", Prefs.getString2(top, "mclip_category"));
		// Both rows must reach eleven children in the same wait before their texts are read.
		AppRun.waitFor(() -> count(top, R.id.horizontalTopView) == 11 && count(top, R.id.horizontalUpView) == 11);
		LinearLayout coverFlow = (LinearLayout) top.findViewById(R.id.layout_coverflow);
		assertEquals(6 + 6, ((Gallery) coverFlow.getChildAt(0)).getAdapter().getCount()); // 6 recommended, 6 padding
		// most viewed first, newest first
		assertEquals("Trận cầu đinh (gói Thể thao)", text(((LinearLayout) top.findViewById(R.id.horizontalTopView)).getChildAt(0), R.id.textView));
		// Index 1 of the new row is checked, not index 0.
		assertEquals("Bóng đá: tổng hợp mùa giải", text(((LinearLayout) top.findViewById(R.id.horizontalUpView)).getChildAt(1), R.id.textView));
	}

	@Test
	public void newShowsTheLatestClipsInPagesOfEight() throws Exception {
		Activity update = openTab(1);
		ViewPager pager = (ViewPager) update.findViewById(R.id.viewpager);
		// Two pages of eight clips each means the latest list holds between nine and sixteen
		// clips.
		AppRun.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
		AppRun.waitFor(() -> pageShown(update));
	}

	@Test
	public void categoryListsItsClipsAndAnEmptyOneSaysSo() throws Exception {
		Activity category = openTab(2);
		ListView list = (ListView) category.findViewById(R.id.listview);
		AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
		ViewPager pager = (ViewPager) category.findViewById(R.id.viewpager);
		// Eight clips at six a page round up to two pages: one full page and one with two clips.
		AppRun.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2); // 8 football clips, 6 a page
		// Selecting the third category replaces the pager's content; the message view is looked up
		// from the window's decor view rather than from the tab screen.
		list.setSelection(2);
		AppRun.waitFor(() -> text(category.getWindow().getDecorView(), R.id.result).equals("Kho clip đang cập nhật"));
		// Once the empty message shows, the pager has no pages left.
		assertEquals(0, pager.getAdapter().getCount());
	}

	@Test
	public void searchListsTheMatchingClips() throws Exception {
		Activity search = openTab(3);
		((VirtualKeyboard) search.findViewById(R.id.keyboard)).appendText("quan vot");
		ListView list = (ListView) search.findViewById(R.id.listView);
		// Two clips match; the first title has accents while the typed query has none, so the
		// match ignores diacritics.
		AppRun.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("Quần vợt: cú giao bóng nhanh nhất", text(list.getChildAt(0), R.id.name));
	}

	@Test
	public void searchWaitsForThreeLetters() throws Exception {
		Activity search = openTab(3);
		((VirtualKeyboard) search.findViewById(R.id.keyboard)).appendText("ba");
		// Drains five seconds of the looper clock, lets real time pass, then drains again, so any
		// late post runs before the empty adapter is checked.
		ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
		Thread.sleep(500);
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(0, ((ListView) search.findViewById(R.id.listView)).getAdapter().getCount());
	}

	@Test
	public void playingSavesThePositionAndOffersToResumeNextTime() throws Exception {
		Activity update = openTab(1);
		AppRun.waitFor(() -> pageShown(update));
		// Item 1 of the first page is the clip whose title the player must show.
		click(page(update), 1);
		VideoPlayerMClipActivity player = player();
		assertEquals("Bóng đá: tổng hợp mùa giải", text(player.getWindow().getDecorView(), R.id.title));
		assertNull(ShadowDialog.getLatestDialog()); // nothing saved yet: no prompt
		// Forward skips ahead, and the wait below requires at least 30000 ms, so the position
		// saved on leaving is past half a minute.
		player.findViewById(R.id.media_forward).performClick();
		BetterVideoView video = (BetterVideoView) player.findViewById(R.id.videoView);
		AppRun.waitFor(() -> video.getCurrentPosition() >= 30000);
		// Both control bars are hidden before BACK, so the press happens with no controls on
		// screen.
		player.findViewById(R.id.control_footer).setVisibility(View.GONE);
		player.findViewById(R.id.control_header).setVisibility(View.GONE);
		player.onBackPressed();
		// Draining the main looper lets the player's work on leaving run before the same clip is
		// clicked again.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		click(page(update), 1);
		// The second player is not kept, because only the resume prompt it raises is checked.
		player();
		AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		AlertDialog resume = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(update.getString(R.string.resume_movie_message), shadowOf(resume).getMessage().toString());
	}

	@Test
	public void relatedClipsAndTheQualityPickerPlayAgain() throws Exception {
		Activity update = openTab(1);
		AppRun.waitFor(() -> pageShown(update));
		// The third cell of the first page is played.
		click(page(update), 2);
		VideoPlayerMClipActivity player = player();
		// The related clips must be laid out before any key is sent.
		AppRun.waitFor(() -> count(player, R.id.ll_horizontal_relation_view) > 0);
		AppRun.focus(player);
		for (int key : new int[] { KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT,
				KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER }) {
			AppRun.press(player, key); // the footer's buttons: pause, +30 s, quality
		}
		// The picker is a QualityFragment, found under its class name as the tag.
		AppRun.waitFor(() -> ((FragmentActivity) player).getSupportFragmentManager()
				.findFragmentByTag(QualityFragment.class.getName()) != null);
		DialogFragment quality = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag(QualityFragment.class.getName());
		ListView items = ((AlertDialog) quality.getDialog()).getListView();
		// Choosing row 1 of the picker starts a new player, which player() catches from the
		// started intents to read its title.
		click(items, 1);
		assertEquals("Quần vợt: loạt đánh dài kỷ lục", text(player().getWindow().getDecorView(), R.id.title));
	}

	@Test
	public void aPackagedClipLeadsToTheServiceTab() throws Exception {
		Activity update = openTab(1);
		AppRun.waitFor(() -> pageShown(update));
		// A packaged clip raises a payment dialog instead of starting the player.
		click(page(update), 0); // the packaged clip is the newest
		AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog pay = ShadowDialog.getLatestDialog();
		pay.findViewById(R.id.btn_pay_package).performClick();
		// The pay button starts the account tab manager; -1 is only the default, so a missing
		// tabSelected extra fails the check.
		Intent account = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(account);
		assertEquals(HomeAccountTabManager.class.getName(), account.getComponent().getClassName());
		assertEquals(2, account.getIntExtra("tabSelected", -1));
	}
}
