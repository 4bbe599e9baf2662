package com.quarotro.onebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;

import com.quarotro.game.adapter.AppGridAdapter;
import com.quarotro.game.common.AppParser;
import com.quarotro.onebox.adapter.HomeOnlineAdapter;
import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.game.GSAuthentication;
import com.quarotro.onebox.game.GStore_GameDetail;
import com.quarotro.onebox.game.GamePlayActivity;
import com.quarotro.onebox.model.game.App;
import com.quarotro.onebox.rest.RestClientRecreateToken;
import com.solmedor.stb.R;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class GameStoreTest {

	/**
	 * Started in setUp and stopped in tearDown; store builds its request URLs from this backend's
	 * base.
	 */
	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppRun.startBackend();
		Prefs.putValue(RuntimeEnvironment.getApplication(), "device_code", "ZT10000001");
	}

	@After
	public void tearDown() {
		AppRun.stopBackend(backend);
	}

	/** Opens game:// as Home does: the splash checks the store, then hands on to the tabs. */
	private static GamePlayActivity openStore() throws Exception {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("game://ztv.com.stb"));
		assertEquals(GSAuthentication.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		GSAuthentication splash = Robolectric.buildActivity(GSAuthentication.class, intent).setup().get();
		// The splash finishes once it has handed over, so waiting on isFinishing waits for that
		// hand-over.
		AppRun.waitFor(splash::isFinishing);
		// Takes the activity the splash started and builds it as the tab screen.
		return AppRun.next(splash, GamePlayActivity.class);
	}

	/** The screen that the tab's group embeds. */
	private static Activity tab(GamePlayActivity store, int index) {
		store.getTabHost().setCurrentTab(index);
		// Each tab embeds an ActivityGroup whose current activity is the real screen, so two
		// lookups are needed.
		ActivityGroup group = (ActivityGroup) store.getLocalActivityManager().getCurrentActivity();
		return group.getLocalActivityManager().getCurrentActivity();
	}

	private static ViewPager pagesOf(Activity screen) throws Exception {
		ViewPager pager = screen.findViewById(R.id.viewpager);
		AppRun.waitFor(() -> pager.getAdapter() != null);
		return pager;
	}

	/** The grid of the pager's first page. */
	private static GridView grid(ViewPager pager) throws Exception {
		// Pages are added only after the adapter is set, so this waits for a child before reading
		// getChildAt(0).
		AppRun.waitFor(() -> pager.getChildCount() > 0);
		return ((View) pager.getChildAt(0)).findViewById(R.id.gv_game);
	}

	/** The texts of one view id in the shown page's grid cells. */
	private static List<String> texts(View root, int id) {
		List<String> found = new ArrayList<>();
		collect(root, id, found);
		return found;
	}

	private static void collect(View v, int id, List<String> found) {
		// Matches only TextViews carrying the id and recurses through every ViewGroup, so texts
		// come in depth-first child order with one entry per cell.
		if (v.getId() == id && v instanceof TextView) found.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, found);
	}

	private static void installOnBox(String pkg, String label, String version) {
		AppRun.install(pkg, label);
		// The version is set after install, because the install helper takes only package and
		// label; the tests set it to match or trail the store's version.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = version;
	}

	/** The detail screen of one store app, as the lists open it. */
	private static ActivityController<GStore_GameDetail> detail(int appId) throws Exception {
		App app = new App();
		app.setId(appId);
		// The app goes into AppParser's shared instance before the activity is built, with only
		// its id set; every other field is left for the screen to load.
		AppParser.getInstance().app = app;
		ActivityController<GStore_GameDetail> c = Robolectric.buildActivity(GStore_GameDetail.class).setup();
		// Ends when the screen either finishes, as it does for an app installed at the store's
		// version, or has filled in the name.
		AppRun.waitFor(() -> c.get().isFinishing() || ((TextView) c.get().findViewById(R.id.name)).length() > 0);
		return c;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private JSONObject store(String query) throws Exception {
		// The \A delimiter makes next() return the whole response as one token; try-with-resources
		// closes the scanner and its stream.
		try (Scanner s = new Scanner(new URL(backend.base() + "/GameStoreWeb/index?" + query).openStream(), "UTF-8")) {
			return new JSONObject(s.useDelimiter("\\A").next());
		}
	}

	@Test
	public void storeOpensOnHomeWithTheCoverFlowAndFourRows() throws Exception {
		GamePlayActivity store = openStore();
		// The store opens on tab 1, the home screen, not on tab 0.
		assertEquals(1, store.getTabHost().getCurrentTab());
		Activity home = tab(store, 1);
		LinearLayout cover = home.findViewById(R.id.layout_coverflow);
		AppRun.waitFor(() -> cover.getChildCount() > 0 && ((android.widget.Gallery) cover.getChildAt(0)).getCount() > 0);
		int[] rows = {R.id.myNewFreeApp, R.id.myNewPayApp, R.id.myTopFreeApps, R.id.myTopPayApp};
		// The lambda captures row, which is effectively final inside the enhanced for; each of the
		// four rows must fill to twenty items.
		for (int row : rows) AppRun.waitFor(() -> ((ViewGroup) home.findViewById(row)).getChildCount() == 20);
		assertTrue(texts(home.findViewById(R.id.myNewFreeApp), R.id.price).stream().allMatch("Giá : Miễn phí"::equals));
		// Paid prices must be whole numbers followed by VND; free ones carry the free label.
		assertTrue(texts(home.findViewById(R.id.myTopPayApp), R.id.price).stream().allMatch(p -> p.matches("Giá : \\d+ VND")));
	}

	@Test
	public void installedTabSendsTheBoxPackagesAndLabelsInstalledOrUpdate() throws Exception {
		installOnBox("com.example.chess", "Cờ tướng", "1.0"); // the store has 1.0
		installOnBox("com.example.kids", "Bé học chữ", "1.0"); // the store has 1.3
		Activity installed = tab(openStore(), 0);
		pagesOf(installed);
		GridView grid = grid(installed.findViewById(R.id.viewpager));
		// Only the two installed packages appear, in install order. The first matches the store's
		// version and the second trails it, giving one installed label and one update label.
		AppRun.waitFor(() -> grid.getChildCount() == 2);
		assertEquals(Arrays.asList("Cờ tướng", "Bé học chữ"), texts(grid, R.id.name));
		assertEquals(Arrays.asList("Đã cài", "Cập nhật"), texts(grid, R.id.price));
	}

	@Test
	public void mostDownloadedAndNewestShowNinetyAppsInPagesOfNine() throws Exception {
		GamePlayActivity store = openStore();
		for (int t : new int[] {2, 3}) {
			ViewPager pager = pagesOf(tab(store, t));
			// Ten pages of nine apps each make the ninety apps that tabs 2 and 3 are expected to
			// show.
			assertEquals(10, pager.getAdapter().getCount());
			assertEquals(9, grid(pager).getCount());
		}
		GridView top = grid(pagesOf(tab(store, 2)));
		AppRun.waitFor(() -> top.getChildCount() == 9);
		List<String> counts = texts(top, R.id.number_download);
		// Compares each download count, read as the number before the first space, with the one
		// before it, so the grid must be sorted from most to fewest.
		for (int i = 1; i < counts.size(); i++) { // the most downloaded first
			assertTrue(Integer.parseInt(counts.get(i - 1).split(" ")[0]) >= Integer.parseInt(counts.get(i).split(" ")[0]));
		}
	}

	@Test
	public void categoryListsItsAppsInPagesOfTwelveAndAnEmptyOneSaysSo() throws Exception {
		GamePlayActivity store = openStore();
		Activity cate = tab(store, 4);
		ListView list = cate.findViewById(R.id.listview);
		// Seven categories in the list.
		AppRun.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 7);
		ViewPager pager = pagesOf(cate); // the first category, Hành động
		assertEquals(12, grid(pager).getCount());
		// Nineteen apps at twelve a page round up to two pages: twelve on the first, seven on the
		// second.
		assertEquals(2, pager.getAdapter().getCount()); // 19 apps
		// The list must be focusable before it can take focus; six DOWN presses then move the
		// selection from row 0 to row 6, the last category.
		AppRun.waitFor(list::isFocusable);
		AppRun.focus(store);
		list.requestFocus();
		for (int i = 0; i < 6; i++) AppRun.press(store, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(6, list.getSelectedItemPosition());
		// The last category is empty, so the result view shows its message.
		AppRun.waitFor(() -> shown(cate, R.id.result));
		assertEquals("Kho game đang cập nhật", text(cate, R.id.result));
	}

	@Test
	public void backInTheCategoryTabLeavesTheStore() throws Exception {
		GamePlayActivity store = openStore();
		ListView list = tab(store, 4).findViewById(R.id.listview);
		AppRun.waitFor(list::isFocusable);
		AppRun.focus(store);
		list.requestFocus();
		// BACK goes to the store activity while the category list in tab 4 holds focus.
		AppRun.press(store, KeyEvent.KEYCODE_BACK);
		assertFalse(store.isFinishing()); // the first BACK asks for a second one
		assertEquals(store.getString(R.string.logout_app_message), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		AppRun.press(store, KeyEvent.KEYCODE_BACK);
		assertTrue(store.isFinishing());
	}

	@Test
	public void searchWaitsForThreeLettersAndPagesBySix() throws Exception {
		Activity search = tab(openStore(), 5);
		EditText input = search.findViewById(R.id.keyboard_input);
		ViewPager pager = search.findViewById(R.id.viewpager);
		input.setText("vũ");
		// Three seconds of looper clock pass after a two-character query, and still no search has
		// set an adapter.
		AppRun.waitFor(() -> waited(3000));
		assertNull(pager.getAdapter());
		// The longer query is enough to start a search.
		input.setText("vũ tr");
		pagesOf(search);
		assertEquals(2, pager.getAdapter().getCount()); // 8 apps: 6 + 2
		GridView first = grid(pager);
		AppRun.waitFor(() -> first.getChildCount() == 6);
		// Every cell on the first page is named with the searched words.
		assertTrue(texts(first, R.id.name).stream().allMatch(n -> n.startsWith("Vũ trụ")));
	}

	/**
	 * Start of the current waited() wait in looper uptime, or -1 when no wait is running.
	 */
	private static long since = -1;

	/** True once the looper's clock has moved the given time on. */
	private static boolean waited(long ms) {
		// Example: a first call at 1000 ms stores 1000 and returns false. At 4000 ms, 4000 - 1000
		// = 3000 is not below 3000, so since is reset to -1 and the call returns true, ready for
		// the next wait.
		long now = android.os.SystemClock.uptimeMillis();
		if (since < 0) since = now;
		if (now - since < ms) return false;
		since = -1;
		return true;
	}

	@Test
	public void detailShowsTheAppAndSendsTheRating() throws Exception {
		// App 503 is a paid app; its related row must fill to twenty items.
		GStore_GameDetail d = detail(503).get();
		assertEquals("Xếp hình", text(d, R.id.name));
		assertEquals("Khối Vuông", text(d, R.id.company));
		assertEquals("15000 Đ", text(d, R.id.lblDeatailPrice));
		assertTrue(text(d, R.id.lblDeatailNumberDownload).endsWith(" Lượt Tải"));
		LinearLayout related = d.findViewById(R.id.game_relation_vew);
		AppRun.waitFor(() -> related.getChildCount() == 20);
		// The backend's count of four-star ratings is read before voting, as the baseline.
		int before = store("action=adt&aid=503").getJSONArray("appDetaillist").getJSONObject(0).getJSONObject("appId").getInt("rating4");
		d.findViewById(R.id.vote).performClick();
		AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
		((android.widget.RatingBar) rate.findViewById(R.id.ratingbar)).setRating(4);
		// Confirming sends the rating; the wait polls the backend until rating4 has grown by
		// exactly one.
		rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.waitFor(() -> {
			try {
				return store("action=adt&aid=503").getJSONArray("appDetaillist").getJSONObject(0).getJSONObject("appId").getInt("rating4") == before + 1;
			} catch (Exception e) {
				// Checked exceptions cannot leave the lambda, so a failed request becomes an
				// AssertionError, which fails the test instead of waiting on.
				throw new AssertionError(e);
			}
		});
	}

	@Test
	public void aFreeAppDownloadsInstallsAndOpens() throws Exception {
		ActivityController<GStore_GameDetail> c = detail(502);
		GStore_GameDetail d = c.get();
		c.pause().resume(); // away and back before installing: the screen still offers the download
		assertFalse(d.isFinishing());
		assertTrue(shown(d, R.id.bt_download));
		assertFalse(shown(d, R.id.bt_open));
		d.findViewById(R.id.bt_download).performClick();
		// peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
		// returns it.
		AppRun.waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		// The progress dialog exists but has been dismissed by the time the installer is started.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		Intent install = shadowOf(d).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The device's installer: the package joins the box's applications, then the screen comes back.
		Properties apk = new Properties();
		// The downloaded file is read as UTF-8 properties holding package, label and versionName,
		// and the package is registered the way an installer would.
		try (Reader r = new InputStreamReader(new FileInputStream(install.getData().getPath()), StandardCharsets.UTF_8)) {
			apk.load(r);
		}
		assertEquals("com.example.racing", apk.getProperty("package"));
		installOnBox("com.example.racing", apk.getProperty("label"), apk.getProperty("versionName"));
		// The second pause and resume let the screen see the new package; it then starts that
		// package and finishes.
		c.pause().resume();
		Intent open = shadowOf(d).getNextStartedActivity();
		assertEquals("com.example.racing", open.getPackage());
		assertTrue(d.isFinishing());
	}

	@Test
	public void anInstalledAppOpensDirectlyOrOffersUpdateWhenTheStoreIsNewer() throws Exception {
		installOnBox("com.example.chess", "Cờ tướng", "1.0");
		GStore_GameDetail current = detail(501).get();
		// The package is installed at the store's version, so the detail screen launches it and
		// finishes at once.
		assertTrue(current.isFinishing());
		assertEquals("com.example.chess", shadowOf(current).getNextStartedActivity().getPackage());

		installOnBox("com.example.kids", "Bé học chữ", "1.2");
		// An installed 1.2 trails the store's version, so the screen stays open with update and
		// open offered and download hidden.
		GStore_GameDetail older = detail(504).get();
		assertFalse(older.isFinishing());
		assertTrue(shown(older, R.id.bt_update));
		assertTrue(shown(older, R.id.bt_open));
		assertFalse(shown(older, R.id.bt_download));
	}

	@Test
	public void aPaidAppAsksFirstAndTheUnpaidAnswerSaysNotEnoughMoney() throws Exception {
		GStore_GameDetail d = detail(503).get();
		d.findViewById(R.id.bt_download).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(d.getString(R.string.buyapp_question), shadowOf(ask).getMessage().toString());
		// Confirming the purchase without funds ends in the not-enough-money toast, and no
		// activity is started.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.waitFor(() -> d.getString(R.string.message_not_enough_money).equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(d).getNextStartedActivity());
	}

	@Test
	public void aBoughtAppDownloadsWithoutAsking() throws Exception {
		// The purchase is recorded on the backend first; the token is then recreated so the box
		// signs in as that buyer.
		backend.markBought("nguyenvanan", 503);
		RestClientRecreateToken.recreateToken(RuntimeEnvironment.getApplication(), null, ""); // the box signs in
		GStore_GameDetail d = detail(503).get();
		d.findViewById(R.id.bt_download).performClick();
		AppRun.waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
		assertEquals(1, ShadowDialog.getShownDialogs().size()); // only the download's progress
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertEquals("application/vnd.android.package-archive", shadowOf(d).getNextStartedActivity().getType());
	}

	@Test
	public void gridLabelsInstalledBoughtFreeAndPrice() {
		installOnBox("com.example.chess", "Cờ tướng", "1.0");
		List<App> apps = new ArrayList<>();
		// Each row gives package, bought flag, price and market version. The first two share the
		// installed package and differ only in version, so one reads installed and the other
		// update.
		String[][] rows = {{"com.example.chess", "false", "0", "1.0"}, {"com.example.chess", "false", "0", "1.1"},
				{"a.bought", "true", "5000", "1"}, {"a.free", "false", "0", "1"}, {"a.paid", "false", "5000", "1"}};
		for (String[] r : rows) {
			App a = new App();
			a.setPkgid(r[0]);
			a.setBought(r[1]);
			a.setPrice(Long.parseLong(r[2]));
			a.setMarketverion(r[3]);
			// All five rating counts are set, with a single vote in the lowest.
			a.setRating1((short) 1);
			a.setRating2((short) 0);
			a.setRating3((short) 0);
			a.setRating4((short) 0);
			a.setRating5((short) 0);
			apps.add(a);
		}
		AppGridAdapter adapter = new AppGridAdapter(RuntimeEnvironment.getApplication(), apps);
		List<String> labels = new ArrayList<>();
		// With a null convertView, getView inflates a fresh cell for each position.
		for (int i = 0; i < apps.size(); i++) labels.add(text(adapter.getView(i, null, null), R.id.price));
		assertEquals(Arrays.asList("Đã cài", "Cập nhật", "Đã mua", "Miễn phí", "5000 VND"), labels);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void aHomeGamePosterOpensThatAppsDetail() throws Exception {
		AppRun.serial("STB-0001");
		HomeActivity home = AppRun.launch(HomeActivity.class).get();
		// The connectivity broadcast makes home load its online content; the wait then checks for
		// the online adapter.
		home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		AppRun.waitFor(() -> home.gvApp.getAdapter() instanceof HomeOnlineAdapter);
		for (int key : new int[] { KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT }) AppRun.press(home, key);
		AppRun.waitFor(() -> home.posterManager.getListPoster().size() == 5); // Movies' posters, the game's first
		for (int key : new int[] { KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER }) AppRun.press(home, key);
		Intent poster = shadowOf(home).getNextStartedActivity();
		// The poster intent carries the app id as a string extra and resolves to the detail
		// screen, which loads that app by it.
		assertEquals("502", poster.getStringExtra("POSTER_HOME"));
		assertEquals(GStore_GameDetail.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(poster, 0).activityInfo.name);
		GStore_GameDetail d = Robolectric.buildActivity(GStore_GameDetail.class, poster).setup().get();
		AppRun.waitFor(() -> ((TextView) d.findViewById(R.id.name)).length() > 0);
		assertEquals("Đua xe tốc độ", text(d, R.id.name));
		// App 502 is free, so the detail price shows the free label.
		assertEquals("Miễn phí", text(d, R.id.lblDeatailPrice));
	}
}
