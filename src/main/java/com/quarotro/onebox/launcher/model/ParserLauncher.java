/*
 * Turns JSON responses into model objects in two ways. Static methods copy an org.json object into
 * a Jackson tree with toJsonNode and toArrayNode, then let an ObjectMapper bind that tree to a
 * lossless model. Instance methods read the launcher response given to the constructor into a
 * LauncherModel made of a position, items with poster children, and a timestamp. The static app
 * parsers read app arrays field by field into App lists or a name-to-icon map. Most failures are
 * printed and turned into null, zero or an empty result instead of being thrown, so callers must
 * check for those values.
 */
package com.quarotro.onebox.launcher.model;

import com.quarotro.onebox.model.game.App;
import com.quarotro.onebox.model.lossless.GeneralSongModel;
import com.quarotro.onebox.model.lossless.ListCategoryModel;
import com.quarotro.onebox.model.lossless.SearchResultMusic;
import com.quarotro.onebox.model.lossless.SongModel;
import com.quarotro.onebox.model.lossless.TopAlbumModel;
import com.quarotro.onebox.model.lossless.TopSongModel;
import com.quarotro.onebox.model.lossless.UrlDownloadModel;
import com.quarotro.onebox.rest.parser.BaseParser;
import com.quarotro.onebox.untils.CustomHttpClient;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.TypeReference;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParserLauncher extends BaseParser {

	/**
	 * Keys read from launcher responses. LAST_UPDATE ("last_update") is looked up under data,
	 * while getHomeModel reads "last_updated" from the root with a literal key.
	 */
	private static final String LAST_UPDATE = "last_update";
	private static final String POSITION = "position";
	private static final String DATA = "data";
	private static final String LIST = "list";
	private static final String NAME = "name";
	private static final String ICON = "icon";
	private static final String TYPE = "type";
	private static final String URL = "url";
	private static final String CATE = "catelist";
	private static final String CHILDS = "childs";
	private static final String IMAGE = "image";
	private static final String CODE = "code";
	private static final String ID = "id";

	/**
	 * Keys inside the position object; when both read as 0 the fallback coordinates are used
	 * instead.
	 */
	private static final String LATITUDE = "latitude";
	private static final String LONGITUDE = "longitude";

	/**
	 * Same object handed to BaseParser, kept here so getHomeModel can read the root-level
	 * "last_updated" value through optLong.
	 */
	private JSONObject json2;

	public ParserLauncher(JSONObject json) {
		super(json);
		this.json2 = json;
	}

	/**
	 * Converts json to a Jackson tree and binds it to TopSongModel. Any binding failure is printed
	 * and yields null. A value that toJsonNode cannot convert throws a RuntimeException before the
	 * try block, so that error reaches the caller.
	 */
	public static TopSongModel parseTopSongModel(JSONObject json) {
		JsonNode jsonNode = toJsonNode(json);
		ObjectMapper mapper = new ObjectMapper();
		// Without this setting, any response field that has no matching property in the model
		// class would make readValue throw, and the method would return null.
		mapper.configure(
				DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
				false);
		try {
			TopSongModel result = mapper.readValue(jsonNode,
					new TypeReference<TopSongModel>() {
					});
			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	/**
	 * Recursive counterpart of toJsonNode for arrays. It copies each element in order into a
	 * Jackson ArrayNode, keeps nulls as JSON null and recurses into nested objects and arrays. An
	 * element of any class not listed below ends the conversion with a RuntimeException.
	 */
	private static JsonNode toArrayNode(JSONArray jsonArray) {
		ArrayNode on = JsonNodeFactory.instance.arrayNode();
		for (int i = 0; i < jsonArray.length(); i++) {
			Object member;
			try {
				member = jsonArray.get(i);
			} catch (JSONException ex) {
				throw new RuntimeException(ex);
			}
			// isNull is checked first because org.json stores null as the JSONObject.NULL
			// sentinel, which matches none of the types below; without this check a null would
			// fall through to the final throw.
			if (jsonArray.isNull(i))
				on.addNull();
			else if (member instanceof String)
				on.add((String) member);
			else if (member instanceof Integer)
				on.add(((Integer) member).intValue());
			else if (member instanceof Long)
				on.add(((Long) member).longValue());
			else if (member instanceof Double)
				on.add(((Double) member).doubleValue());
			else if (member instanceof Boolean)
				on.add(((Boolean) member).booleanValue());
			else if (member instanceof JSONObject)
				on.add(toJsonNode((JSONObject) member));
			else if (member instanceof JSONArray)
				on.add(toArrayNode((JSONArray) member));
			else
				throw new RuntimeException(
						"not prepared for converting instance of class "
								+ member.getClass());
		}
		return on;
	}

	/**
	 * Same Jackson binding as parseTopSongModel, but targeting UrlDownloadModel; returns null when
	 * binding fails.
	 */
	public static UrlDownloadModel parseUrlDownloadModel(JSONObject json) {
		JsonNode jsonNode = toJsonNode(json);
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(
				DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
				false);
		try {
			UrlDownloadModel result = mapper.readValue(jsonNode,
					new TypeReference<UrlDownloadModel>() {
					});
			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	private ArrayList<ItemLauncherModel> getItemList() {
		ArrayList<ItemLauncherModel> list = new ArrayList<ItemLauncherModel>();
		// Item entries live at data.list. If "list" is absent, the JSONException is caught below
		// and an empty list is returned.
		JSONObject object1 = getJSONObject2(DATA);
		try {
			JSONArray arr = object1.getJSONArray(LIST);
			for (int i = 0; i < arr.length(); i++) {
				JSONObject object = getJSONObjectAt(arr, i);
				ItemLauncherModel item = new ItemLauncherModel();
				// A missing id or url key yields an empty string without any lookup.
				item.setId(object.has(ID) ? optStringOrEmpty(object, ID) : "");
				item.setName(optStringOrEmpty(object, NAME));
				item.setIcon(optStringOrEmpty(object, ICON));
				item.setType(optStringOrEmpty(object, TYPE));
				item.setUrl(object.has(URL) ? optStringOrEmpty(object, URL)
						: "");
				// Children are built only when "childs" exists. Otherwise setArrChils is not
				// called and the item keeps ItemLauncherModel's default.
				if (object.has(CHILDS)) {
					JSONArray arr2 = optJSONArray(object, CHILDS);
					ArrayList<PosterModel> list2 = new ArrayList<PosterModel>();
					for (int j = 0; j < arr2.length(); j++) {
						JSONObject object2 = getJSONObjectAt(arr2, j);
						PosterModel posterModel = new PosterModel();
						// Unlike the item level, a child with no id or url is left unset, so
						// PosterModel keeps null for those fields.
						if (object2.has(ID))
							posterModel.setId(optStringOrEmpty(object2, ID));
						posterModel.setName(optStringOrEmpty(object2, NAME));
						posterModel.setImage(optStringOrEmpty(object2, IMAGE));
						posterModel.setType(optStringOrEmpty(object2, TYPE));
						// The poster's param comes from the "code" key, not from a "param" key.
						posterModel.setParam(optStringOrEmpty(object2, CODE));
						if (object2.has(URL))
							posterModel.setUrl(optStringOrEmpty(object2, URL));
						list2.add(posterModel);
					}
					item.setArrChils(list2);
				}
				list.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Only when both latitude and longitude read as exactly 0 are the fixed coordinates 21.033333,
	 * 105.849998 substituted. For example, latitude 0 with longitude 5 is kept as (0, 5).
	 */
	private PositionModel getPosition() {
		PositionModel position = new PositionModel();
		if (optDouble(getJSONObject2(POSITION), LATITUDE) == 0
				&& optDouble(getJSONObject2(POSITION), LONGITUDE) == 0) {
			position.setLatitude(21.033333);
			position.setLongitude(105.849998);
		} else {
			position.setLatitude(optDouble(getJSONObject2(POSITION), LATITUDE));
			position.setLongitude(optDouble(getJSONObject2(POSITION),
					LONGITUDE));
		}
		return position;
	}

	/**
	 * Same Jackson binding as parseTopSongModel, targeting TopAlbumModel.
	 */
	public static TopAlbumModel parseTopAlbumModel(JSONObject json) {
		JsonNode jsonNode = toJsonNode(json);
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(
				DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
				false);
		try {
			TopAlbumModel result = mapper.readValue(jsonNode,
					new TypeReference<TopAlbumModel>() {
					});
			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	/**
	 * Same Jackson binding, targeting GeneralSongModel; returns null on failure.
	 */
	public static GeneralSongModel parseGeneralSongModel(JSONObject json) {
		JsonNode jsonNode = toJsonNode(json);
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(
				DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
				false);
		try {
			GeneralSongModel result = mapper.readValue(jsonNode,
					new TypeReference<GeneralSongModel>() {
					});
			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Binds only the "data" child of json. getJSONObject throws JSONException to the caller when
	 * "data" is missing or is not an object, while binding failures inside the try return null.
	 */
	public static SearchResultMusic parseSearchResultMusic(JSONObject json)
			throws JSONException {
		JsonNode jsonNode = toJsonNode(json.getJSONObject("data"));
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(
				DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
				false);
		try {
			SearchResultMusic result = mapper.readValue(jsonNode,
					new TypeReference<SearchResultMusic>() {
					});
			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Same Jackson binding, targeting SongModel.
	 */
	public static SongModel parseSongModel(JSONObject json) {
		JsonNode jsonNode = toJsonNode(json);
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(
				DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
				false);
		try {
			SongModel result = mapper.readValue(jsonNode,
					new TypeReference<SongModel>() {
					});
			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	/**
	 * Same Jackson binding, targeting ListCategoryModel.
	 */
	public static ListCategoryModel parseListCategoryModel(JSONObject json) {
		JsonNode jsonNode = toJsonNode(json);
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(
				DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES,
				false);
		try {
			ListCategoryModel result = mapper.readValue(jsonNode,
					new TypeReference<ListCategoryModel>() {
					});
			return result;
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	// Fetches the body of the given URI as a string, or null when there is no entity.
	private static String getDouble(String uri) throws Exception {
		HttpGet request = new HttpGet();
		// new URI throws URISyntaxException for a malformed string before any request is sent.
		request.setURI(new URI(uri));
		String content = null;
		// Runs the request on the client from CustomHttpClient. Network and protocol errors
		// propagate to the caller through throws Exception.
		HttpEntity entity = CustomHttpClient.getHttpClient().execute(request)
				.getEntity();
		if (entity != null) {
			// Reads the whole body into memory, decoding it with the charset declared in the
			// entity's content type.
			content = EntityUtils.toString(entity);
		}
		return content;
	}

	/**
	 * Reads response.catelist into CategoryAppModel entries. Missing keys default to id 0, an
	 * empty name and an empty thumbnail, and the thumbnail comes from the "avatar" key. A null
	 * response gives an empty list, and after a JSONException the entries parsed so far are kept.
	 */
	private static ArrayList<CategoryAppModel> parseCategoryApps(
			JSONObject response) {
		ArrayList<CategoryAppModel> listApp = new ArrayList<CategoryAppModel>();
		if (response == null) {
			listApp = new ArrayList<CategoryAppModel>();
		} else {
			try {
				JSONArray listApps = response.getJSONArray(CATE);

				for (int i = 0; i < listApps.length(); i++) {
					JSONObject t = listApps.getJSONObject(i);
					CategoryAppModel app = new CategoryAppModel();
					// getInt fails on a non-numeric id, which raises JSONException and stops the
					// loop.
					app.setId(t.has(ID) == true ? t.getInt(ID) : 0);
					app.setName(t.has(NAME) == true ? t.getString(NAME) : "");
					app.setImgThumb(t.has("avatar") == true ? t
							.getString("avatar") : "");
					listApp.add(app);
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
		}
		return listApp;
	}

	/**
	 * Reads response.recApplist, where every field except producer is required and numeric fields
	 * arrive as strings for parseInt, parseLong and parseShort. A JSONException from any entry
	 * discards the whole list. A NumberFormatException from bad numeric text is not caught and
	 * propagates.
	 */
	private static ArrayList<App> parseRecommendedApps(JSONObject response) {

		ArrayList<App> localApps = new ArrayList<App>();
		if (response == null) {
			localApps = new ArrayList<App>();
		} else {
			try {
				JSONArray listApps = response.getJSONArray("recApplist");

				for (int i = 0; i < listApps.length(); i++) {
					JSONObject t = listApps.getJSONObject(i);
					App app = new App();
					app.setId(Integer.parseInt(t.getString(ID)));
					app.setIcon(t.getString(ICON));
					app.setName(t.getString(NAME));
					app.setDescription(t.getString("description"));
					// Every recommended app is marked bought "true" and local 0, whatever the
					// response says.
					app.setBought("true");
					app.setPrice(Long.parseLong(t.getString("price")));
					// parseShort accepts only -32768 to 32767; for example, "40000" throws
					// NumberFormatException.
					app.setRating1(Short.parseShort(t.getString("rating1")));
					app.setRating2(Short.parseShort(t.getString("rating2")));
					app.setRating3(Short.parseShort(t.getString("rating3")));
					app.setRating4(Short.parseShort(t.getString("rating4")));
					app.setRating5(Short.parseShort(t.getString("rating5")));
					app.setDownloaded(Integer.parseInt(t
							.getString("downloaded")));
					app.setMarketverion(t.getString("marketverion"));
					app.setImage(t.getString("bimage"));
					app.setPkgid(t.getString("pkgid"));

					if (t.has("producer")) {
						app.setProducer(t.getString("producer"));
					} else {
						app.setProducer("");
					}
					app.setLocal(0);
					localApps.add(app);
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
				localApps = new ArrayList<App>();
			}
		}
		return localApps;
	}

	/**
	 * Reads response.applist with the same required fields as parseRecommendedApps, except that
	 * bought is optional (empty when absent) and local is set to 1. A JSONException discards all
	 * entries.
	 */
	private static ArrayList<App> parseLocalApps(JSONObject response) {
		ArrayList<App> localApps = new ArrayList<App>();
		try {
			JSONArray listApps = response.getJSONArray("applist");

			for (int i = 0; i < listApps.length(); i++) {
				JSONObject t = listApps.getJSONObject(i);
				App app = new App();
				app.setIcon(t.getString(ICON));
				app.setId(Integer.parseInt(t.getString(ID)));
				app.setName(t.getString(NAME));
				if (t.has("bought")) {
					app.setBought(t.getString("bought"));
				} else {
					app.setBought("");
				}
				app.setDescription(t.getString("description"));
				app.setPrice(Long.parseLong(t.getString("price")));
				app.setRating1(Short.parseShort(t.getString("rating1")));
				app.setRating2(Short.parseShort(t.getString("rating2")));
				app.setRating3(Short.parseShort(t.getString("rating3")));
				app.setRating4(Short.parseShort(t.getString("rating4")));
				app.setRating5(Short.parseShort(t.getString("rating5")));
				app.setDownloaded(Integer.parseInt(t.getString("downloaded")));
				app.setPkgid(t.getString("pkgid"));
				app.setImage(t.getString("bimage"));
				if (t.has("producer")) {
					app.setProducer(t.getString("producer"));
				} else {
					app.setProducer("");
				}
				app.setMarketverion(t.getString("marketverion"));
				app.setLocal(1);
				localApps.add(app);
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
			localApps = new ArrayList<App>();
		}
		return localApps;
	}

	/**
	 * Produces the same App values as parseLocalApps for the same input.
	 */
	private static ArrayList<App> parseLocalAppsAlt(JSONObject response) {
		ArrayList<App> localApps = new ArrayList<App>();
		try {
			JSONArray listApps = response.getJSONArray("applist");

			for (int i = 0; i < listApps.length(); i++) {
				JSONObject t = listApps.getJSONObject(i);
				App app = new App();
				app.setIcon(t.getString(ICON));
				app.setId(Integer.parseInt(t.getString(ID)));
				app.setName(t.getString(NAME));
				if (t.has("bought")) {
					app.setBought(t.getString("bought"));
				} else {
					app.setBought("");
				}
				app.setDescription(t.getString("description"));
				app.setPrice(Long.parseLong(t.getString("price")));
				app.setRating1(Short.parseShort(t.getString("rating1")));
				app.setRating2(Short.parseShort(t.getString("rating2")));
				app.setRating3(Short.parseShort(t.getString("rating3")));
				app.setRating4(Short.parseShort(t.getString("rating4")));
				app.setRating5(Short.parseShort(t.getString("rating5")));
				app.setDownloaded(Integer.parseInt(t.getString("downloaded")));
				app.setPkgid(t.getString("pkgid"));
				app.setImage(t.getString("bimage"));
				if (t.has("producer")) {
					app.setProducer(t.getString("producer"));
				} else {
					app.setProducer("");
				}
				app.setMarketverion(t.getString("marketverion"));
				app.setLocal(1);
				localApps.add(app);
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
			localApps = new ArrayList<App>();
		}
		return localApps;
	}

	/**
	 * Lenient reading of response.applist in which only name is required. Each other missing key
	 * takes a default: price 0, downloaded 0, each rating 5 and strings empty. Apps are marked
	 * local 0 and iconLocal 1.
	 */
	private static ArrayList<App> parseAppsWithDefaults(JSONObject response) {
		ArrayList<App> localApps = new ArrayList<App>();
		try {
			JSONArray listApps = response.getJSONArray("applist");

			for (int i = 0; i < listApps.length(); i++) {
				JSONObject t = listApps.getJSONObject(i);
				App app = new App();
				app.setIcon(t.has(ICON) ? t.getString(ICON) : "");
				// Present values are still parsed, so an id of "abc" throws NumberFormatException
				// out of the method even though a missing id is tolerated.
				app.setId(t.has(ID) ? Integer.parseInt(t.getString(ID)) : 0);
				app.setName(t.getString(NAME));
				if (t.has("bought")) {
					app.setBought(t.getString("bought"));
				} else {
					app.setBought("");
				}
				app.setDescription(t.has("description") ? t
						.getString("description") : "");
				app.setPrice(t.has("price") ? Long.parseLong(t.getString("price"))
						: 0l);
				app.setRating1(t.has("rating1") ? Short.parseShort(t
						.getString("rating1")) : (short) 5);
				app.setRating2(t.has("rating2") ? Short.parseShort(t
						.getString("rating2")) : (short) 5);
				app.setRating3(t.has("rating3") ? Short.parseShort(t
						.getString("rating3")) : (short) 5);
				app.setRating4(t.has("rating4") ? Short.parseShort(t
						.getString("rating4")) : (short) 5);
				app.setRating5(t.has("rating5") ? Short.parseShort(t
						.getString("rating5")) : (short) 5);
				app.setDownloaded(t.has("downloaded") ? Integer.parseInt(t
						.getString("downloaded")) : 0);
				app.setPkgid(t.has("pkgid") ? t.getString("pkgid") : "");
				app.setImage(t.has("bimage") ? t.getString("bimage") : "");
				if (t.has("producer")) {
					app.setProducer(t.getString("producer"));
				} else {
					app.setProducer("");
				}
				app.setMarketverion(t.has("marketverion") ? t
						.getString("marketverion") : "");
				app.setLocal(0);
				app.setIconLocal(1);
				localApps.add(app);
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
			localApps = new ArrayList<App>();
		}
		return localApps;
	}

	/**
	 * Maps name to icon for each entry in response.data. A repeated name keeps the icon of the
	 * later entry, and entries read before a JSONException stay in the map.
	 */
	private static HashMap<String, String> parseNameIconMap(JSONObject response) {
		HashMap<String, String> hmap = new HashMap<String, String>();

		try {
			JSONArray localApps = response.getJSONArray("data");

			for (int i = 0; i < localApps.length(); i++) {
				JSONObject t = localApps.getJSONObject(i);

				hmap.put(t.getString("name"), t.getString("icon"));
			}
		} catch (JSONException ex) {
			ex.printStackTrace();
		}

		return hmap;
	}

	/**
	 * Copies an org.json object into a Jackson ObjectNode key by key, so the static parsers can
	 * pass it to ObjectMapper.readValue. Nested objects and arrays are converted recursively
	 * through toArrayNode, and nulls are kept as JSON null. Any other value class ends the
	 * conversion with a RuntimeException.
	 */
	private static JsonNode toJsonNode(JSONObject jsonObject) {
		ObjectNode on = JsonNodeFactory.instance.objectNode();
		for (Iterator<String> it = jsonObject.keys(); it.hasNext();) {
			String key = it.next();
			Object member;
			try {
				member = jsonObject.get(key);
			} catch (JSONException ex) {
				throw new RuntimeException(ex);
			}
			// Checked before the type tests for the same reason as in toArrayNode.
			if (jsonObject.isNull(key))
				on.putNull(key);
			else if (member instanceof String)
				on.put(key, (String) member);
			else if (member instanceof Integer)
				on.put(key, ((Integer) member).intValue());
			else if (member instanceof Long)
				on.put(key, ((Long) member).longValue());
			else if (member instanceof Double)
				on.put(key, ((Double) member).doubleValue());
			else if (member instanceof Boolean)
				on.put(key, ((Boolean) member).booleanValue());
			else if (member instanceof JSONObject)
				on.put(key, toJsonNode((JSONObject) member));
			else if (member instanceof JSONArray)
				on.put(key, toArrayNode((JSONArray) member));
			else
				throw new RuntimeException(
						"not prepared for converting instance of class "
								+ member.getClass());
		}
		return on;
	}

	/**
	 * Builds the launcher model. The position uses the same both-zero fallback as getPosition, the
	 * items come from getItemList, and the time comes from the root "last_updated" key read from
	 * json2 rather than from data.
	 */
	public LauncherModel getHomeModel() {
		LauncherModel model = new LauncherModel();
		PositionModel position = new PositionModel();
		if (this.optDouble(getJSONObject2(POSITION), LATITUDE) == 0
				&& this.optDouble(getJSONObject2(POSITION), LONGITUDE) == 0) {
			position.setLatitude(21.033333);
			position.setLongitude(105.849998);
		} else {
			position.setLatitude(this.optDouble(getJSONObject2(POSITION),
					LATITUDE));
			position.setLongitude(this.optDouble(getJSONObject2(POSITION),
					LONGITUDE));
		}
		model.setPosition(position);
		model.setArrItem(getItemList());
		model.setTime(optLong(json2, "last_updated"));
		return model;
	}

	/**
	 * Reads data.last_update. A missing or non-numeric value prints the exception and returns 0,
	 * so a result of 0 also means no timestamp was read.
	 */
	public long getLastUpdate() {
		JSONObject obj = this.getJSONObject2(DATA);
		try {
			return obj.getLong(LAST_UPDATE);
		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
	}

}
