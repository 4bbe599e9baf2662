package com.quarotro.game.common;

import android.content.Context;
import android.content.pm.PackageManager;

import com.quarotro.onebox.model.game.App;
import com.quarotro.onebox.model.game.AppCate;
import com.quarotro.onebox.model.game.AppDetail;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the store's JSON lists into the model, and holds the app that the screens hand on to the
 * detail screen.
 */
public class AppParser {
	/**
	 * Created eagerly when the class loads, so every screen sees the same app field.
	 */
	private static final AppParser INSTANCE = new AppParser();

	/** The app that the detail screen shows (a Home poster's detail sets only its id). */
	public App app = new App();

	public static AppParser getInstance() {
		return INSTANCE;
	}

	/**
	 * A NameNotFoundException or NullPointerException here counts as not installed.
	 */
	public static boolean isPackageInstalled(String pkg, Context context) {
		try {
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException | NullPointerException e) {
			return false;
		}
	}

	/**
	 * True when the market version is newer than the installed one, comparing dotted numbers part by
	 * part; an installed copy without a version counts as older.
	 */
	public static boolean isVersionNewer(String market, String installed) {
		// A missing market version never counts as newer, so callers launch the installed copy.
		if (market == null || market.isEmpty()) return false;
		if (installed == null || installed.isEmpty()) return true;
		// Missing parts count as 0, so "1.0" and "1" are equal and give false. "1.10" against
		// "1.9" gives true, since 10 > 9.
		String[] m = market.split("\\."), i = installed.split("\\.");
		for (int k = 0; k < Math.max(m.length, i.length); k++) {
			int a = k < m.length ? number(m[k]) : 0, b = k < i.length ? number(i[k]) : 0;
			if (a != b) return a > b;
		}
		return false;
	}

	private static int number(String part) {
		try {
			// Everything from the first non-digit is dropped. "3beta" gives 3. "rc1" leaves "" and
			// gives 0, as does a part too large for int.
			return Integer.parseInt(part.replaceAll("\\D.*", ""));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static ArrayList<App> parseAppList(JSONArray array) {
		ArrayList<App> apps = new ArrayList<App>();
		// A null array gives an empty list. Items that are not objects are skipped.
		for (int k = 0; array != null && k < array.length(); k++) {
			if (array.optJSONObject(k) != null) apps.add(parseApp(array.optJSONObject(k)));
		}
		return apps;
	}

	/** Each item of the recommended list holds its app under "appId". */
	public static ArrayList<App> parseWrappedAppList(JSONArray array) {
		ArrayList<App> apps = new ArrayList<App>();
		for (int k = 0; array != null && k < array.length(); k++) {
			JSONObject item = array.optJSONObject(k);
			if (item != null && item.optJSONObject("appId") != null) apps.add(parseApp(item.optJSONObject("appId")));
		}
		return apps;
	}

	public static List<AppCate> parseCategoryList(JSONArray array) {
		List<AppCate> cates = new ArrayList<AppCate>();
		for (int k = 0; array != null && k < array.length(); k++) {
			JSONObject o = array.optJSONObject(k);
			if (o != null) cates.add(new AppCate(o.optInt("id"), o.optString("name")));
		}
		return cates;
	}

	/** The app of the first detail ("appId"), with the list's details and their newest version. */
	public static App parseAppDetail(JSONArray array) {
		// array must hold at least one item, and every item must be an object. Otherwise first or
		// o is null and the reads below throw.
		JSONObject first = array.optJSONObject(0);
		App app = parseApp(first.optJSONObject("appId") != null ? first.optJSONObject("appId") : new JSONObject());
		List<AppDetail> details = new ArrayList<AppDetail>();
		for (int k = 0; k < array.length(); k++) {
			JSONObject o = array.optJSONObject(k);
			AppDetail d = new AppDetail();
			d.setId(o.optInt("id"));
			d.setVersion(o.optString("version", null));
			d.setDescription(o.optString("description", null));
			d.setSize(o.optInt("sizes"));
			d.setAppId(app);
			details.add(d);
		}
		app.setAppDetailList(details);
		// A marketVersion inside appId wins. Only without one is the first detail's version used.
		if (app.getMarketverion() == null) app.setMarketverion(first.optString("version", null));
		return app;
	}

	private static App parseApp(JSONObject o) {
		App a = new App();
		// id stays null when the key is absent. Other missing numbers read as 0.
		a.setId(o.has("id") ? o.optInt("id") : null);
		a.setPkgid(o.optString("pkgid", null));
		a.setName(o.optString("name", null));
		a.setDescription(o.optString("description", null));
		a.setPrice(o.optLong("price"));
		a.setProducer(o.optString("producer", null));
		a.setDownloaded(o.optInt("downloaded"));
		a.setIcon(o.optString("icon", null));
		a.setImage(o.optString("image", null));
		a.setCategory(o.optString("category", null));
		a.setBought(o.optString("bought", null));
		// Ratings are narrowed to short, so values outside the short range wrap.
		a.setRating1((short) o.optInt("rating1"));
		a.setRating2((short) o.optInt("rating2"));
		a.setRating3((short) o.optInt("rating3"));
		a.setRating4((short) o.optInt("rating4"));
		a.setRating5((short) o.optInt("rating5"));
		a.setSummary(o.optString("summary", null));
		a.setMarketverion(o.optString("marketVersion", null));
		return a;
	}
}
