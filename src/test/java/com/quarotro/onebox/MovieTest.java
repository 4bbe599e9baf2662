/*
 * Robolectric tests of the movie section against the backend from AppRun.startBackend, with a
 * device code and a login status stored before each test. openTab launches the movie URI into
 * HomeMovieTabManager and returns the activity nested inside the tab's ActivityGroup. openDetail
 * opens a movie's detail by id, as a Home poster does. vod and viewTime query the backend directly
 * with the token the app stored, so tests can check what the app sent: favourites, rating and
 * saved position. The tests cover the tabs, search, detail, people, playback with resume,
 * trailers, paid movies and the next chapter.
 */
package com.quarotro.onebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import backend.Backend;

import com.quarotro.onebox.account.tabs.HomeAccountTabManager;
import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.movie.activity.MasterFragmentActivity;
import com.quarotro.onebox.movie.activity.MovieDetailActivity;
import com.quarotro.onebox.movie.activity.VideoPlayerActivity;
import com.quarotro.onebox.movie.tabs.HomeMovieTabManager;
import com.quarotro.onebox.widget.BetterVideoView;
import com.solmedor.stb.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class MovieTest {

	private Backend backend;

	@Before
	public void setUp() throws Exception {
		backend = AppRun.startBackend();
		Prefs.putValue(RuntimeEnvironment.getApplication(), "device_code", "ZT10000001");
		Prefs.putValue(RuntimeEnvironment.getApplication(), "login_status", true);
	}

	@After
	public void tearDown() {
		AppRun.stopBackend(backend);
	}

	/** Opens movie:// as Home does, moves to the tab and returns the activity that it embeds. */
	private static Activity openTab(int tab) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("movie://ztv.com.stb"));
		assertEquals(HomeMovieTabManager.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		HomeMovieTabManager tabs = Robolectric.buildActivity(HomeMovieTabManager.class, intent).setup().get();
		// Switching tabs starts that tab's ActivityGroup, whose own LocalActivityManager holds the
		// screen's activity, two levels below the tab manager.
		tabs.getTabHost().setCurrentTab(tab);
		ActivityGroup group = (ActivityGroup) tabs.getLocalActivityManager().getCurrentActivity();
		return group.getLocalActivityManager().getCurrentActivity();
	}

	/** Opens a movie's detail as a Home poster does. */
	private static MovieDetailActivity openDetail(int id) {
		// The movie id goes in the POSTER_HOME extra as a string.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("moviedetail://ztv.com.stb")).putExtra("POSTER_HOME", String.valueOf(id));
		assertEquals(MovieDetailActivity.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		return Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The VOD stand-in's answer to an action, as the signed-in box asks it. */
	private JSONObject vod(String query) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(backend.base() + "/stbvod_brigde/index?" + query).openConnection();
		// The token is whatever the app itself stored under login_token, so these queries act as
		// the signed-in account.
		c.setRequestProperty("Authorization", "Bearer " + Prefs.getString(RuntimeEnvironment.getApplication(), "login_token"));
		try (InputStream in = c.getInputStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** The position that the stand-in keeps for the account, -1 while it cannot be read. */
	private int viewTime(int vodid) {
		try {
			// The data field is the saved position in milliseconds. Any failure, such as a missing
			// token, reads as -1, so waitFor loops keep polling.
			return vod("action=view_time&vodid=" + vodid).getInt("data");
		} catch (Exception e) {
			return -1;
		}
	}

	private static void waitLoaded(MovieDetailActivity detail) throws Exception {
		// The tests use an enabled btnRent as the sign that the detail is ready to be pressed.
		AppRun.waitFor(() -> detail.findViewById(R.id.btnRent).isEnabled());
	}

	/** Presses View on the detail and returns the player that it starts, prepared. */
	private static VideoPlayerActivity play(MovieDetailActivity detail) throws Exception {
		// btnRent starts the player. The wait ends only when BetterVideoView reports playing, that
		// is, after its prepared listener has started playback.
		detail.findViewById(R.id.btnRent).performClick();
		AppRun.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		VideoPlayerActivity player = AppRun.next(detail, VideoPlayerActivity.class);
		BetterVideoView video = (BetterVideoView) player.findViewById(R.id.videoView);
		AppRun.waitFor(video::isPlaying);
		return player;
	}

	@Test
	public void topShowsTheCoverFlowTheTwoRowsAndTheSelectedCover() throws Exception {
		Activity top = openTab(0);
		LinearLayout topRow = (LinearLayout) top.findViewById(R.id.horizontalTopView);
		LinearLayout upRow = (LinearLayout) top.findViewById(R.id.horizontalUpView);
		// The wait needs 14 top items, at least one item in the second row, and the cover flow
		// Gallery inside its layout.
		AppRun.waitFor(() -> topRow.getChildCount() == 14 && upRow.getChildCount() > 0
				&& ((LinearLayout) top.findViewById(R.id.layout_coverflow)).getChildCount() == 1);
		// Focusing a top item makes the blurred background load an image.
		topRow.getChildAt(2).requestFocus();
		ImageView background = (ImageView) top.findViewById(R.id.iv_blur_background);
		AppRun.waitFor(() -> background.getDrawable() != null);
		Gallery coverFlow = (Gallery) ((LinearLayout) top.findViewById(R.id.layout_coverflow)).getChildAt(0);
		coverFlow.requestFocus();
		coverFlow.setSelection(3); // the first movie, after 3 padding covers
		coverFlow.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)); // as the remote's LEFT
		ShadowLooper.idleMainLooper();
		// LEFT from the first movie wraps around. With 3 padding covers at each end, the last
		// movie sits at count - 4; for 20 items, that is position 16.
		assertEquals(coverFlow.getCount() - 4, coverFlow.getSelectedItemPosition());
	}

	@Test
	public void hotPagesTheMoviesByTwelve() throws Exception {
		Activity hot = openTab(1);
		ViewPager pager = (ViewPager) hot.findViewById(R.id.viewpager);
		AppRun.waitFor(() -> pager.getAdapter() != null);
		// There are two pages and 12 movies on the first, so the hot list holds more than 12
		// movies.
		assertEquals(2, pager.getAdapter().getCount());
		AppRun.waitFor(() -> pager.getChildCount() > 0);
		assertEquals(12, ((GridView) pager.getChildAt(0)).getAdapter().getCount());
	}

	@Test
	public void categoryListsTheGenresAndAnEmptyGenreSaysSo() throws Exception {
		Activity category = openTab(2);
		ListView genres = (ListView) category.findViewById(R.id.listview);
		// Four genres are listed. The first fills one page of the pager, and the fourth has no
		// movies.
		AppRun.waitFor(() -> genres.getAdapter() != null && genres.getAdapter().getCount() == 4);
		ViewPager pager = (ViewPager) category.findViewById(R.id.viewpager);
		genres.setSelection(0);
		AppRun.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
		genres.setSelection(3);
		// An empty genre shows this message and hides the pager.
		AppRun.waitFor(() -> text(category, R.id.result).equals("Kho phim đang cập nhật"));
		assertEquals(View.GONE, pager.getVisibility());
	}

	@Test
	public void searchListsTheMatchesFromThreeLetters() throws Exception {
		Activity search = openTab(3);
		EditText input = (EditText) search.findViewById(R.id.keyboard_input);
		ListView list = (ListView) search.findViewById(R.id.listView);
		// Two letters and 4 s of idling leave the list empty.
		input.setText("ph");
		org.robolectric.shadows.ShadowLooper.idleMainLooper(4000, java.util.concurrent.TimeUnit.MILLISECONDS);
		AppRun.waitFor(() -> true);
		assertEquals(0, list.getAdapter().getCount());
		input.setText("phố");
		// With three letters, two matches arrive, and Phố cổ ngày mưa is first.
		AppRun.waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("Phố cổ ngày mưa", ((com.quarotro.onebox.model.movie.Movie) list.getAdapter().getItem(0)).getName());
	}

	@Test
	public void detailShowsTheSeriesAndSendsFavouriteOnBack() throws Exception {
		MovieDetailActivity detail = openDetail(114);
		waitLoaded(detail);
		assertEquals("GIA ĐÌNH LÀ SỐ MỘT", text(detail, R.id.title));
		assertTrue(text(detail, R.id.description).startsWith("Phim bộ hài"));
		Spinner chapters = (Spinner) detail.findViewById(R.id.chapter_spinner);
		assertEquals(View.VISIBLE, chapters.getVisibility());
		// Series 114 shows its chapter spinner with three chapters.
		assertEquals(3, chapters.getAdapter().getCount());
		LinearLayout related = (LinearLayout) detail.findViewById(R.id.ll_horizontal_relation_view);
		AppRun.waitFor(() -> related.getChildCount() > 0);

		// The movie is not a favourite on the server before the click. The check after isFinishing
		// shows that leaving the detail is what sends the change.
		assertFalse(vod("action=vod_detail&vodid=114").getJSONObject("data").getBoolean("isLike"));
		detail.findViewById(R.id.btnFavourite).performClick();
		detail.onBackPressed();
		AppRun.waitFor(detail::isFinishing);
		assertTrue(vod("action=vod_detail&vodid=114").getJSONObject("data").getBoolean("isLike"));
	}

	@Test
	public void ratingIsSent() throws Exception {
		MovieDetailActivity detail = openDetail(112);
		waitLoaded(detail);
		detail.findViewById(R.id.btnRate).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((RatingBar) dialog.findViewById(R.id.rattebar)).setRating(5);
		// The positive button submits the rating. The wait then polls the backend until the
		// movie's rating reads 4.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.waitFor(() -> {
			try {
				return vod("action=vod_detail&vodid=112").getJSONObject("data").getInt("rating") == 4;
			} catch (Exception e) {
				return false;
			}
		});
	}

	@Test
	public void moreShowsThePeopleAndTheirFilmsOpenADetail() throws Exception {
		MovieDetailActivity detail = openDetail(101);
		waitLoaded(detail);
		detail.findViewById(R.id.btnMore).performClick();
		MasterFragmentActivity more = AppRun.next(detail, MasterFragmentActivity.class);
		ListView people = (ListView) more.findViewById(R.id.listview);
		// Movie 101 lists seven people. The second person is the one whose films are opened.
		AppRun.waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() == 7);
		assertEquals("Trần Minh Khoa", ((com.quarotro.onebox.model.movie.Meta) people.getAdapter().getItem(1)).getName());
		AppRun.waitFor(() -> people.getChildCount() > 1);
		// Clicking a person fills the grid with that person's films.
		people.performItemClick(people.getChildAt(1), 1, 1);
		AppRun.waitFor(() -> more.findViewById(R.id.gridview) != null
				&& ((GridView) more.findViewById(R.id.gridview)).getAdapter() != null
				&& ((GridView) more.findViewById(R.id.gridview)).getAdapter().getCount() > 0);
		GridView films = (GridView) more.findViewById(R.id.gridview);
		assertEquals("Mùa hoa gạo", ((com.quarotro.onebox.model.movie.Movie) films.getAdapter().getItem(0)).getName());
		AppRun.waitFor(() -> films.getChildCount() > 0);
		films.performItemClick(films.getChildAt(0), 0, 0);
		// A film in the grid opens its own MovieDetailActivity.
		assertNotNull(AppRun.next(more, MovieDetailActivity.class));
		// The system recreates the screen: the person's films come back.
		android.os.Bundle state = new android.os.Bundle();
		((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnSaveInstanceState(more, state);
		// Rebuilt from the saved bundle, the screen must show the same person's films again
		// without another click.
		MasterFragmentActivity again = Robolectric.buildActivity(MasterFragmentActivity.class, more.getIntent()).setup(state).get();
		AppRun.waitFor(() -> again.findViewById(R.id.gridview) != null
				&& ((GridView) again.findViewById(R.id.gridview)).getAdapter().getCount() > 0);
		assertEquals("Mùa hoa gạo", ((com.quarotro.onebox.model.movie.Movie) ((GridView) again.findViewById(R.id.gridview)).getAdapter().getItem(0)).getName());
	}

	@Test
	public void playSavesThePositionOnBackAndTheNextPlayOffersIt() throws Exception {
		MovieDetailActivity detail = openDetail(104);
		waitLoaded(detail);
		VideoPlayerActivity player = play(detail);
		assertNull(ShadowDialog.getLatestDialog());
		BetterVideoView video = (BetterVideoView) player.findViewById(R.id.videoView);
		// The forward button seeks ahead, and the wait needs at least 30 s of position before the
		// player is left.
		player.findViewById(R.id.media_forward).performClick();
		AppRun.waitFor(() -> video.getCurrentPosition() >= 30_000);
		player.findViewById(R.id.control_footer).setVisibility(View.GONE);
		player.findViewById(R.id.control_header).setVisibility(View.GONE);
		player.onBackPressed();
		// Leaving the player must store the position: the backend's view time reaches at least 30
		// s.
		AppRun.waitFor(() -> viewTime(104) >= 30_000);
		VideoPlayerActivity again = play(detail);
		// The second play shows a dialog whose positive button resumes at the saved position, at
		// least 30 s.
		AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(((BetterVideoView) again.findViewById(R.id.videoView)).getCurrentPosition() >= 30_000);
	}

	@Test
	public void trailerPlaysWithoutResume() throws Exception {
		MovieDetailActivity detail = openDetail(103);
		waitLoaded(detail);
		detail.findViewById(R.id.btnReview).performClick();
		AppRun.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent intent = shadowOf(detail).peekNextStartedActivity();
		// Defaulting to true makes this check fail when the isMovie extra is missing as well as
		// when it is true.
		assertFalse(intent.getBooleanExtra("isMovie", true));
		VideoPlayerActivity player = AppRun.next(detail, VideoPlayerActivity.class);
		AppRun.waitFor(((BetterVideoView) player.findViewById(R.id.videoView))::isPlaying);
		// Two idle seconds after playback begins there is still no dialog, so the trailer offered
		// no resume.
		org.robolectric.shadows.ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void aPackagedMovieShowsThePayDialogThatLeadsToTheServiceTab() throws Exception {
		MovieDetailActivity detail = openDetail(113);
		waitLoaded(detail);
		// Movie 113 needs a package, so View shows the pay dialog instead of starting the player.
		detail.findViewById(R.id.btnRent).performClick();
		AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog pay = ShadowDialog.getLatestDialog();
		pay.findViewById(R.id.btn_pay_package).performClick();
		Intent account = shadowOf(detail).getNextStartedActivity();
		assertEquals(HomeAccountTabManager.class.getName(), account.getComponent().getClassName());
		assertEquals(2, account.getIntExtra("tabSelected", -1));
	}

	@Test
	public void meShowsWatchingAndFavouritesAndAWatchingItemPlays() throws Exception {
		Activity me = openTab(4);
		LinearLayout watching = (LinearLayout) me.findViewById(R.id.ll_watching_movie);
		LinearLayout favourites = (LinearLayout) me.findViewById(R.id.horizontalFarvoriteView);
		// Two watching items and two favourites must be laid out before any key is pressed.
		AppRun.waitFor(() -> watching.getChildCount() == 2 && favourites.getChildCount() == 2);
		// Keys go to the tab manager, two parents up: the ActivityGroup first, then
		// HomeMovieTabManager.
		Activity tabs = me.getParent().getParent();
		AppRun.focus(tabs);
		AppRun.press(tabs, KeyEvent.KEYCODE_DPAD_DOWN); // from the Me tab into the watching row
		// OK on the watching item starts VideoPlayerActivity from the embedded activity.
		AppRun.press(tabs, KeyEvent.KEYCODE_DPAD_CENTER);
		AppRun.waitFor(() -> shadowOf(me).peekNextStartedActivity() != null);
		assertEquals(VideoPlayerActivity.class.getName(), shadowOf(me).peekNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theNextChapterPlaysWhenOneEnds() throws Exception {
		MovieDetailActivity detail = openDetail(114);
		waitLoaded(detail);
		VideoPlayerActivity player = play(detail);
		// Calling onCompletion directly ends the first chapter at once, with null passed in place
		// of the MediaPlayer.
		player.onCompletion(null);
		// The chapter label moves to Tập 2, and the next chapter must be playing.
		AppRun.waitFor(() -> text(player, R.id.numberChapter).equals("Tập 2"));
		AppRun.waitFor(((BetterVideoView) player.findViewById(R.id.videoView))::isPlaying);
		// The backend then reports a saved position above 0 for vodid 11401.
		AppRun.waitFor(() -> viewTime(11401) > 0);
	}
}
