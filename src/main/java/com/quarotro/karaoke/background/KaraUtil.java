/*
 * Static helpers for a karaoke app. They append items to the shared download list and start the
 * download service, and they fill action menus with fixed item sets. They also fetch subtitle and
 * audio files into a SongKara folder on external storage and turn the stored song ids into JSON. A
 * lazily created singleton reads and writes video playback settings in the "KARA" shared
 * preferences. The screen-size helpers re-read the display metrics into static fields on every
 * call.
 */
package com.quarotro.karaoke.background;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;

import com.quarotro.karaoke.api.MediaResponse;
import com.quarotro.karaoke.download.DownloadKara;
import com.quarotro.karaoke.download.DownloadState;
import com.quarotro.karaoke.menu.ActionItem2;
import com.quarotro.karaoke.menu.ActionMenu;
import com.quarotro.karaoke.model.SongInfo;
import com.solmedor.stb.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KaraUtil {
	/**
	 * Last measured screen size in pixels; 0 until a getter has run, and refreshed on each getter
	 * call.
	 */
	private static int screenWidth = 0;
	private static int screenHeight = 0;
	/**
	 * Filled by getPrefs on first use, so the Context of the first call decides which preferences
	 * object this instance keeps.
	 */
	private SharedPreferences prefs;
	private static KaraUtil instance = null;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static KaraUtil getInstance() {
		if (instance == null) {
			instance = new KaraUtil();
		}
		return instance;
	}

	private KaraUtil() {
	}

	/**
	 * Reads the default display's metrics through the activity's window manager and overwrites
	 * both static size fields.
	 */
	private static void updateScreenSize(Activity act) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		act.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;
	}

	/**
	 * Re-measures before returning, so the value reflects the display as it is at call time.
	 */
	private static int getScreenWidth(Activity act) {
		updateScreenSize(act);
		return screenWidth;
	}

	private static int getScreenHeight(Activity act) {
		updateScreenSize(act);
		return screenHeight;
	}

	/**
	 * Appends the item to DownloadState's list, stores the list back, then starts DownloadKara
	 * with a string flag. The flag is "0" when the list now holds exactly this one item and "1"
	 * otherwise. Example: adding to an empty list gives size 1 and flag "0"; adding while two
	 * items are pending gives size 3 and flag "1". The service is started on every call.
	 */
	public static void addToDownloadQueue(Context context,
			MediaResponse crItem) {
		Intent intent = new Intent(context, DownloadKara.class);
		ArrayList<MediaResponse> items = DownloadState.getInstance().getItems();
		items.add(crItem);
		DownloadState.getInstance().setItems(items);
		Log.e("SIZE dơnload", "" + items.size());
		if (items.size() == 1) {
			intent.putExtra("FLAG_DOWNLOAD_KARA", 0 + "");

		} else {
			intent.putExtra("FLAG_DOWNLOAD_KARA", 1 + "");

		}

		context.startService(intent);

	}

	/**
	 * Adds four items in a fixed order, with play, add, priority and favorite icons, so their menu
	 * positions follow that order.
	 */
	public static void addSongMenu(ActionMenu menuItem) {

		ActionItem2 play = new ActionItem2();
		play.setTitle("Hát Ngay");
		play.setIcon(R.drawable.ic_menu_play);

		ActionItem2 add = new ActionItem2();
		add.setTitle("Thêm");

		add.setIcon(R.drawable.ic_menu_add);

		ActionItem2 high = new ActionItem2();
		high.setTitle("Chèn");
		high.setIcon(R.drawable.ic_menu_uutien);

		ActionItem2 fav = new ActionItem2();
		fav.setTitle("Yêu thích");
		fav.setIcon(R.drawable.ic_menu_favorite);

		menuItem.addItem(play);
		menuItem.addItem(add);
		menuItem.addItem(high);
		menuItem.addItem(fav);

	}

	/**
	 * Same first three items as addSongMenu; the fourth has a different title and the unlike icon.
	 */
	public static void addFavoriteMenu(ActionMenu menu) {

		ActionItem2 play = new ActionItem2();
		play.setTitle("Hát Ngay");
		play.setIcon(R.drawable.ic_menu_play);

		ActionItem2 add = new ActionItem2();
		add.setTitle("Thêm");

		add.setIcon(R.drawable.ic_menu_add);

		ActionItem2 high = new ActionItem2();
		high.setTitle("Chèn");
		high.setIcon(R.drawable.ic_menu_uutien);

		ActionItem2 fav = new ActionItem2();
		fav.setTitle("Bỏ yêu thích");
		fav.setIcon(R.drawable.ic_menu_unlike);

		menu.addItem(play);
		menu.addItem(add);
		menu.addItem(high);
		menu.addItem(fav);

	}

	/**
	 * Two items in order: one with the add icon, then one with the delete icon.
	 */
	public static void addBackgroundMenu(ActionMenu menu) {

		ActionItem2 play = new ActionItem2();
		play.setTitle("Đặt làm video nền");
		play.setIcon(R.drawable.ic_menu_add);

		ActionItem2 add = new ActionItem2();
		add.setTitle("Xóa tải");
		add.setIcon(R.drawable.ic_menu_del);

		menu.addItem(play);
		menu.addItem(add);

	}

	/**
	 * Holds only the first item of addBackgroundMenu.
	 */
	public static void addBackgroundOnlyMenu(ActionMenu menu) {

		ActionItem2 play = new ActionItem2();
		play.setTitle("Đặt làm video nền");

		play.setIcon(R.drawable.ic_menu_add);

		menu.addItem(play);

	}

	/**
	 * Delete item first, then play item.
	 */
	public static void addPlaylistMenu(ActionMenu menu) {

		ActionItem2 play = new ActionItem2();
		play.setTitle("Bỏ Bài");
		play.setIcon(R.drawable.ic_menu_del);

		ActionItem2 fav = new ActionItem2();
		fav.setTitle("Hát ngay");
		fav.setIcon(R.drawable.ic_menu_play);

		menu.addItem(play);
		menu.addItem(fav);

	}

	/**
	 * Saves the URL's content to <external storage>/SongKara/<mId>_TC.xml; for example, mId 42
	 * gives 42_TC.xml. Returns true after a download or when the file is already there. Returns
	 * false on any exception.
	 */
	public static boolean downloadSubtitle(String url, int mId) {

		boolean bolDown = true;
		File file = null;
		try {
			String sdPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			File f = new File(sdPath + "/SongKara" + "/");
			if (!f.exists()) {
				f.mkdirs();
			}

			// Create a new file to save the media file.
			file = new File(f, mId + "_TC.xml");
			// An existing file counts as success, and no connection is opened.
			if (file.exists())
				return bolDown;

			URL download_url = new URL(url);
			long time = System.currentTimeMillis();

			HttpURLConnection con = (HttpURLConnection) download_url
					.openConnection();
			con.setRequestMethod("GET");
			con.setDoOutput(false);
			FileOutputStream fos = new FileOutputStream(file);
			InputStream is = con.getInputStream();

			// Copies the response in 1024-byte chunks until read returns -1 at end of stream.
			byte[] buffer = new byte[1024];
			int len1 = 0;
			while ((len1 = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len1);
			}
			fos.flush();
			fos.close();
			is.close();
			// Integer division truncates the elapsed time: 2500 ms logs as 2 sec.
			Log.e("DownloadManager", "download ready in"
					+ ((System.currentTimeMillis() - time) / 1000)
					+ " sec");

		} catch (Exception e) {
			// Deleting the file on failure stops a later call from finding a partial file and
			// returning true for it.
			Log.e("DownloadManager", "Error: " + e);
			bolDown = false;
			if (file != null)
				file.delete();
		}

		return bolDown;
	}

	/**
	 * Same flow as downloadSubtitle, but the target name is <mId>_IM.mp3, for example 42_IM.mp3.
	 */
	public static boolean downloadMp3(String url, int mId) {

		boolean bolDown = true;
		File file = null;
		try {
			String sdPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			File f = new File(sdPath + "/SongKara" + "/");
			if (!f.exists()) {
				f.mkdirs();
			}

			// Create a new file to save the media file.
			file = new File(f, mId + "_IM.mp3");
			if (file.exists())
				return bolDown;

			URL download_url = new URL(url);
			long time = System.currentTimeMillis();

			HttpURLConnection con = (HttpURLConnection) download_url
					.openConnection();
			con.setRequestMethod("GET");
			con.setDoOutput(false);
			FileOutputStream fos = new FileOutputStream(file);
			InputStream is = con.getInputStream();

			byte[] buffer = new byte[1024];
			int len1 = 0;
			while ((len1 = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len1);
			}
			fos.flush();
			fos.close();
			is.close();
			Log.e("DownloadManager", "download ready in"
					+ ((System.currentTimeMillis() - time) / 1000)
					+ " sec");

		} catch (Exception e) {
			Log.e("DownloadManager", "Error: " + e);
			bolDown = false;
			if (file != null)
				file.delete();
		}

		return bolDown;
	}

	/**
	 * Builds {"data":[{"songId":id},...]} from the values of DownloadState's songsById map, in
	 * that map's value order. An empty map gives {"data":[]}. On JSONException it returns "",
	 * because the result is only assigned after the whole object is built.
	 */
	public static String favoritesToJson() {
		String jsonFavorite = "";
		try {

			JSONObject jFavs = new JSONObject();

			JSONArray jListCons = new JSONArray();

			List<SongInfo> favSongs = new ArrayList<SongInfo>();
			favSongs
					.addAll(DownloadState.getInstance().getSongsById().values());

			for (SongInfo info : favSongs) {
				JSONObject fobject = new JSONObject();
				fobject.put("songId", info.getId());
				jListCons.put(fobject);

			}
			jFavs.put("data", jListCons);

			jsonFavorite = jFavs.toString();
			Log.e("json favorite", jsonFavorite);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return jsonFavorite;
	}

	/**
	 * Opens the "KARA" preferences in private mode on the first call and reuses them afterwards.
	 */
	private SharedPreferences getPrefs(Context mainContext) {
		if (prefs == null) {
			prefs = mainContext.getSharedPreferences("KARA",
					Context.MODE_PRIVATE);

		}
		return prefs;
	}

	/**
	 * commit writes synchronously before returning.
	 */
	public final void clearVideoPlay(Context mainContext) {
		SharedPreferences.Editor editor = getPrefs(mainContext).edit();
		editor.putBoolean("video_play", false);
		editor.commit();
	}

	public final void saveVideoName(Context mainContext, String log) {
		SharedPreferences.Editor editor = getPrefs(mainContext)
				.edit();
		editor.putString("name_video", log);
		editor.commit();

	}

	/**
	 * Returns false when the flag was never stored.
	 */
	public final boolean isVideoPlay(Context mainContext) {
		return getPrefs(mainContext).getBoolean(
				"video_play", false);
	}

	public final String getVideoName(Context mainContext) {

		// Returns "AAA" when no name has been saved.
		return getPrefs(mainContext).getString("name_video", "AAA");
	}

}
