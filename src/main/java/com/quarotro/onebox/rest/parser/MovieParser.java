/*
 * Turns one JSON response, held in the inherited json field, into Movie lists, a Movie detail and
 * category lists, and reads its status and error fields. Each public method reads that shared
 * field on its own, with no required call order. List parsing walks the "data" array, while detail
 * parsing reads "data" as an object, including nested chapter and stream type arrays. When json is
 * null, the getters return fixed fallbacks such as -1, -999 or a message.
 */
package com.quarotro.onebox.rest.parser;

import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.model.movie.Category;
import com.quarotro.onebox.model.movie.Chapter;
import com.quarotro.onebox.model.movie.History;
import com.quarotro.onebox.model.movie.Movie;
import com.quarotro.onebox.model.movie.StreamType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ztv.karaoke.helper.Logger;

public final class MovieParser extends BaseParser {
	
	public MovieParser(JSONObject movie) {
		super(movie);
	}
	
	/**
	 * Builds one StreamType per element of "listVodType" from its id and decoded name, keeping
	 * array order.
	 */
	private static List<StreamType> parseStreamTypes(JSONObject json) {
		final List<StreamType> outList = new ArrayList<StreamType>();
		final JSONArray jsonArray2 = optJSONArray(json, "listVodType");
		for (int i = 0; i < jsonArray2.length(); i++) {
			final JSONObject jsonObject2 = getJSONObjectAt(jsonArray2, i);
			final StreamType streamType = new StreamType();
			streamType.setId(optInt(jsonObject2, "id"));
			streamType.setName(getUrlDecodedString(jsonObject2, "name"));
			outList.add(streamType);
		}
		return outList;
	}
	
	/**
	 * Returns null when "vodlist" is absent and an empty list when it is present but empty.
	 */
	private static List<Chapter> parseChapters(JSONObject json) {
		final List<Chapter> outlist = new ArrayList<Chapter>();
		final JSONArray jsonArray2 = optJSONArray(json, "vodlist");
		if (jsonArray2 != null) {
			for (int i = 0; i < jsonArray2.length(); i++) {
				final JSONObject json2 = getJSONObjectAt(jsonArray2, i);
				final Chapter chapter = new Chapter();
				chapter.setId(optInt(json2, "id"));
				chapter.setChapterNumber(optInt(json2, "numberchapter"));
				chapter.setName(getUrlDecodedString(json2, "name"));
				// getJSONObject throws when "price" is missing or not an object; price and
				// promotion then keep their defaults, and the chapter is still added.
				try {
					final JSONObject json3 = json2.getJSONObject("price");
					chapter.setPrice(optInt(json3, "price"));
					chapter.setPromotion(optInt(json3, "promotion"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				outlist.add(chapter);
			}
		} else {
			return null;
		}
		return outlist;
	}
	
	/**
	 * Joins "ip" and "uri" from "data" with no separator, so ip "a" and uri "/b" give "a/b";
	 * returns null if either is null.
	 */
	public final String getStreamUrl() {
		String ip = optString(getJSONObject2("data"), "ip");
		String uri = optString(getJSONObject2("data"), "uri");
		if (ip == null || uri == null) return null;
		String streamURL = new StringBuilder(ip).append(uri).toString();
		return streamURL;
	}
	
	public final boolean isErrorResponse() {
		// Treats a missing response, or any status other than 0, as an error.
		return (json == null || (optInt(json, "status") != 0));
	}
	
	@Override
	public final boolean getBoolean3(String name) {
		return getBoolean3(json, name);
	}
	
	public final int getDataStatus() {
		// Reads "data" as an int and returns 0 when it is absent.
		return isMissing("data") ? 0 : getInt("data");
	}
	
	public final String getBitrateUrl() {
		// Returns an empty string, not null, when the key is absent.
		return isMissing("birateurl") ? "" : getUrlDecodedString("birateurl");
	}
	
	@Override
	public final String getUrlDecodedString(String name) {
		// With no response, returns a fixed user-facing message in place of a field value.
		return json == null ? "Không nhận được phản hồi từ server" : getUrlDecodedString(json, name);
	}
	
	/**
	 * Returns false when "data" is missing, "isplay" is null or absent, or the read throws.
	 */
	private boolean isPlayable() {
		boolean isPlayable = false;
		if (!isMissing("data")) {
			try {
				if (!getJSONObject2("data").isNull("isplay")) {
					isPlayable = getJSONObject2("data").getBoolean("isplay");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return isPlayable;
	}
	
	/**
	 * Returns an empty list both when there is no response (logged as an error) and when "data" is
	 * not an array (logged at debug level).
	 */
	public final List<Movie> parseMovies() {
		final List<Movie> outList;
		if (json == null) {
			Logger.e(getClass(), "There something wrong on parseListMovie task");
			outList = new ArrayList<Movie>();
		} else {
			String logMessage = "parser: " + json.toString();
			MeLog.log();
			outList = new ArrayList<Movie>();
			final JSONArray jsonArray = optJSONArray(json, "data");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					final JSONObject jsonObject = getJSONObjectAt(jsonArray, i);
					final Movie vod = new Movie();
					vod.setId(optInt(jsonObject, "id"));
					vod.setViews(optInt(jsonObject, "view"));
					vod.setName(getUrlDecodedString(jsonObject, "name"));
					vod.setDuration(optInt(jsonObject, "duration"));
					vod.setType(optInt(jsonObject, "type"));
					vod.setGenres(getUrlDecodedString(jsonObject, "category"));
					if (jsonObject.has("release")) vod.setReleaseDate(optInt(jsonObject, "release"));
					// The release date and watch position are set only when present, so otherwise
					// the Movie defaults remain.
					if (jsonObject.has("viewTime")) vod.setWatchPosition(optInt(jsonObject, "viewTime"));
					vod.setStatus(optInt(jsonObject, "status"));
					vod.setPoster(getUrlDecodedString(jsonObject, "posterV"));
					vod.setSeason(getBoolean3(jsonObject, "is_season"));
					vod.setCover(getUrlDecodedString(jsonObject, "posterH"));
					vod.setRating(optInt(jsonObject, "rating"));
					vod.setChapterNumber(optInt(jsonObject, "numberchapter"));
					outList.add(vod);
				}
			} else {
				Logger.d(getClass(), "parseListMovie | CANNOT PARSE DATA");
			}
		}
		return outList;
	}
	
	/**
	 * Returns null when "data" cannot be read as an object; otherwise has() guards keep the
	 * defaults for absent optional keys.
	 */
	public final Movie parseMovieDetail() {
		final JSONObject jsonObject2 = optJSONObject(json, "data");
		if (jsonObject2 == null) {
			return null;
		}
		final Movie vod = new Movie();
		vod.setId(optInt(jsonObject2, "id"));
		vod.setName(getUrlDecodedString(jsonObject2, "name"));
		vod.setStatus(optInt(jsonObject2, "status"));
		vod.setPoster(getUrlDecodedString(jsonObject2, "posterV"));
		vod.setCover(getUrlDecodedString(jsonObject2, "posterH"));
		vod.setViews(optInt(jsonObject2, "view"));
		vod.setReleaseDate(optLong(jsonObject2, "dateCreated"));
		vod.setDescription(getUrlDecodedString(jsonObject2, "detail"));
		vod.setProduction(getUrlDecodedString(jsonObject2, "listProduction"));
		vod.setChapter(optInt(jsonObject2, "numberchapter"));
		vod.setEclipsode(optInt(jsonObject2, "sumchapter"));
		vod.setRating(optInt(jsonObject2, "rating"));
		vod.setDuration(optInt(jsonObject2, "duration"));
		vod.setType(optInt(jsonObject2, "type"));
		vod.setActor(getUrlDecodedString(jsonObject2, "listActor"));
		vod.setDirector(getUrlDecodedString(jsonObject2, "listDirector"));
		vod.setGenres(getUrlDecodedString(jsonObject2, "category"));
		vod.setLike(getBoolean3(jsonObject2, "isLike"));
		if (jsonObject2.has("is_season")) {
			vod.setSeason(getBoolean3(jsonObject2, "is_season"));
		}
		if (jsonObject2.has("price")) {
			// Price is a flat integer directly on the "data" object.
			vod.setPrice(optInt(jsonObject2, "price"));
		}
		if (jsonObject2.has("vodlist")) {
			vod.setListChapter(parseChapters(jsonObject2));
		}
		// Builds stream types inline, with the same per-element mapping as parseStreamTypes.
		if (jsonObject2.has("listVodType")) {
			List<StreamType> streamTypes = new ArrayList<StreamType>();
			JSONArray jsonArray2 = optJSONArray(jsonObject2, "listVodType");
			for (int i = 0; i < jsonArray2.length(); i++) {
				JSONObject jsonObject3 = getJSONObjectAt(jsonArray2, i);
				StreamType streamType = new StreamType();
				streamType.setId(optInt(jsonObject3, "id"));
				streamType.setName(getUrlDecodedString(jsonObject3, "name"));
				streamTypes.add(streamType);
			}
			vod.setListStreamTypes(streamTypes);
		}
		return vod;
	}
	
	private List<History> parseHistory() {
		List<History> list = new ArrayList<History>();
		final JSONArray json2 = optJSONArray(json, "history");
		for (int i = 0; i < json2.length(); i++) {
			final JSONObject jsonObject2 = getJSONObjectAt(json2, i);
			// Each History is built from four decoded strings, in the order vod, price, datetime,
			// expired.
			list.add(new History(getUrlDecodedString(jsonObject2, "vod"), getUrlDecodedString(jsonObject2, "price"), getUrlDecodedString(jsonObject2, "datetime"), getUrlDecodedString(jsonObject2, "expired")));
		}
		return list;
	}
	
	public final List<Category> parseCategories() {
		List<Category> list = new ArrayList<Category>();
		final JSONArray json2 = optJSONArray(json, "data");
		for (int i = 0; i < json2.length(); i++) {
			final JSONObject jsonObject2 = getJSONObjectAt(json2, i);
			// Each Category gets its id, parent id and decoded name, in array order.
			list.add(new Category(optInt(jsonObject2, "id"), optInt(jsonObject2, "parent"), getUrlDecodedString(jsonObject2, "name")));
		}
		return list;
	}
	
	/**
	 * Returns null when "adkey" is absent; any exception while reading is swallowed and also gives
	 * null.
	 */
	public final String getAdkey() {
		String adkey = null;
		try {
			final JSONObject jsonObject2 = optJSONObject(json, "data");
			if (jsonObject2.has("adkey")) {
				adkey = jsonObject2.getString("adkey");
			}
		} catch (Exception e) {}
		return adkey;
	}
	
	public final int getCode() {
		// -999 marks no response; otherwise reads "code" from the nested "error" object.
		return json == null ? -999 : optInt(optJSONObject(json, "error"), "code");
	}
	
	public final String getError() {
		// With no response, returns a fixed user-facing message instead of reading "error".
		return json == null ? "Không có kết nối mạng" : getUrlDecodedString(json, "error");
	}
	
	public final int getErrorCode() {
		// -1 marks no response; otherwise returns the top-level "status" that isErrorResponse
		// tests.
		return json == null ? -1 : optInt(json, "status");
	}
}
