/*
 * Turns one JSON response, held in the inherited json field, into clip and movie models, and also
 * reads its status, error and stream info. Each public method reads that shared field on its own,
 * so they can be called in any order. List parsers walk the "data" array, detail parsers read
 * "data" as an object, and the status and error getters read the top-level "status" and "error".
 * Field values come through base helpers for ints, longs, booleans and URL-decoded strings. Nested
 * "vodlist" and "listVodType" arrays become Chapter and StreamType lists. When json is null,
 * several getters return fixed fallbacks instead of reading fields.
 */
package com.quarotro.onebox.rest.parser;

import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.model.mclip.MClip;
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
import org.ztv.karaoke.helper.base.Logger;

public final class MClipParser extends BaseParser {

	/**
	 * The response may be null, which the getters below treat as "no response received".
	 */
	public MClipParser(JSONObject clip) {
		super(clip);
	}
	
	/**
	 * Builds one StreamType per element of "listVodType" from its id and URL-decoded name, keeping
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
	 * Returns null, not an empty list, when "vodlist" is absent, so a caller can tell a missing
	 * chapter list from an empty one. Each element supplies an id, a chapter number and a decoded
	 * name.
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
				// "price" is a nested object that holds both price and promotion. getJSONObject
				// throws when the key is missing or not an object; both values then keep the
				// Chapter defaults, and the chapter is still added.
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
	 * Joins "ip" and "uri" from the "data" object with no separator, so ip "a" and uri "/b" give
	 * "a/b". Returns null when there is no response or "data" cannot be read as an object. Returns
	 * a fixed marker string when either part is missing.
	 */
	public final String getStreamUrl() {
		String streamUrl = null;
		if (json != null) {
			try {
				// getJSONObject throws for a missing key rather than returning null, so the catch
				// below is what handles an absent "data".
				if (json.getJSONObject("data") == null) {
					return streamUrl;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return streamUrl;
			}
			try {
				streamUrl = new StringBuilder(getJSONObject2("data").getString("ip"))
						.append(getJSONObject2("data").getString("uri"))
						.toString();
			} catch (JSONException e) {
				streamUrl = "ERROR GET STREAMIN URL";
				e.printStackTrace();
			}
		}
		
		return streamUrl;
	}
	
	/**
	 * Treats a missing response, or any top-level "status" other than 0, as an error; only status
	 * 0 counts as success.
	 */
	public final boolean isErrorResponse() {
		return (json == null || (optInt(json, "status") != 0));
	}
	
	@Override
	public final boolean getBoolean3(String name) {
		return getBoolean3(json, name);
	}
	
	/**
	 * Reads "data" as an int, so this suits responses where "data" is a number; an absent "data"
	 * gives 0.
	 */
	public final int getDataStatus() {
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
	 * Returns false for every failure: no "data", a null or absent "isplay", or a read error.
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
	 * Maps each element of the "data" array to a Movie. Returns an empty list when there is no
	 * response or when "data" is not an array; only the second case is logged.
	 */
	private List<Movie> parseMovies() {
		List<Movie> outList = new ArrayList<Movie>();
		String logMessage = "parser: " + json;
		MeLog.log();
		if (json != null) {
			JSONArray jsonArray = optJSONArray(json, "data");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					Movie vod = new Movie();
					JSONObject jsonObject = getJSONObjectAt(jsonArray, i);
					vod.setId(optInt(jsonObject, "id"));
					vod.setViews(optInt(jsonObject, "view"));
					vod.setName(getUrlDecodedString(jsonObject, "name"));
					vod.setDuration(optInt(jsonObject, "duration"));
					vod.setGenres(getUrlDecodedString(jsonObject, "category"));
					// The release date is set only when the key exists, so otherwise the Movie
					// keeps its own default.
					if (jsonObject.has("release")) vod.setReleaseDate(optInt(jsonObject, "release"));
					vod.setWatchPosition(optInt(jsonObject, "viewTime"));
					vod.setStatus(optInt(jsonObject, "status"));
					vod.setPoster(getUrlDecodedString(jsonObject, "posterV"));
					vod.setSeason(getBoolean3(jsonObject, "is_season"));
					vod.setCover(getUrlDecodedString(jsonObject, "posterH"));
					vod.setRating(optInt(jsonObject, "rating"));
					vod.setChapterNumber(optInt(jsonObject, "numberchapter"));
					vod.setDescription(getUrlDecodedString(jsonObject, "detail"));
					vod.setLikeCount(optInt(jsonObject, "like"));
					vod.setViews(optInt(jsonObject, "view"));
					outList.add(vod);
				}
			} else {
				Logger.d(getClass(), "parseListMovie | CANNOT PARSE DATA");
			}
		}
		return outList;
	}
	
	/**
	 * Maps each "data" element to an MClip the same way, plus a flat integer "price" for each
	 * element. Returns an empty list when there is no response or no "data" array.
	 */
	public final List<MClip> parseClips() {
		List<MClip> outList = new ArrayList<MClip>();
		String logMessage = "parser: " + json;
		MeLog.log();
		if (json != null) {
			final JSONArray jsonArray2 = optJSONArray(json, "data");
			if (jsonArray2 != null) {
				for (int i = 0; i < jsonArray2.length(); i++) {
					final JSONObject jsonObject2 = getJSONObjectAt(jsonArray2, i);
					final MClip mClip = new MClip();
					mClip.setId(optInt(jsonObject2, "id"));
					mClip.setViews(optInt(jsonObject2, "view"));
					mClip.setName(getUrlDecodedString(jsonObject2, "name"));
					mClip.setDuration(optInt(jsonObject2, "duration"));
					mClip.setGenres(getUrlDecodedString(jsonObject2, "category"));
					if (jsonObject2.has("release")) mClip.setReleaseDate(optInt(jsonObject2, "release"));
					mClip.setWatchPosition(optInt(jsonObject2, "viewTime"));
					mClip.setStatus(optInt(jsonObject2, "status"));
					mClip.setPoster(getUrlDecodedString(jsonObject2, "posterV"));
					mClip.setSeason(getBoolean3(jsonObject2, "is_season"));
					mClip.setCover(getUrlDecodedString(jsonObject2, "posterH"));
					mClip.setRating(optInt(jsonObject2, "rating"));
					mClip.setChapterNumber(optInt(jsonObject2, "numberchapter"));
					mClip.setDescription(getUrlDecodedString(jsonObject2, "detail"));
					mClip.setLikeCount(optInt(jsonObject2, "like"));
					mClip.setViews(optInt(jsonObject2, "view"));
					mClip.setPrice(optInt(jsonObject2, "price"));
					outList.add(mClip);
				}
			} else {
				Logger.d(getClass(), "parseListMClip | CANNOT PARSE DATA");
			}
		}
		return outList;
	}
	
	/**
	 * Reads one movie from the "data" object. Optional keys are checked with has(), so an absent
	 * season, price, chapter list or stream type list leaves the Movie defaults in place.
	 */
	private Movie parseMovieDetail() {
		final JSONObject jsonObject2 = optJSONObject(json, "data");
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
		vod.setActor(getUrlDecodedString(jsonObject2, "listActor"));
		vod.setDirector(getUrlDecodedString(jsonObject2, "listDirector"));
		vod.setGenres(getUrlDecodedString(jsonObject2, "category"));
		vod.setPlayable(getBoolean3(jsonObject2, "isplay"));
		vod.setLike(getBoolean3(jsonObject2, "isLike"));
		if (jsonObject2.has("is_season")) {
			vod.setSeason(getBoolean3(jsonObject2, "is_season"));
		}
		if (jsonObject2.has("price")) {
			// Price is nested here: data.price.price.
			vod.setPrice(optInt(optJSONObject(jsonObject2, "price"), "price"));
		}
		if (jsonObject2.has("vodlist")) {
			vod.setListChapter(parseChapters(jsonObject2));
		}
		// Builds the stream type list inline, with the same per-element mapping as
		// parseStreamTypes.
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
	
	/**
	 * Reads one clip from the "data" object, with the nested price and the has() guards, but no
	 * chapter or stream type lists.
	 */
	private MClip parseClipDetail() {
		final JSONObject jsonObject2 = optJSONObject(json, "data");
		final MClip mClip = new MClip();
		mClip.setId(optInt(jsonObject2, "id"));
		mClip.setName(getUrlDecodedString(jsonObject2, "name"));
		mClip.setStatus(optInt(jsonObject2, "status"));
		mClip.setPoster(getUrlDecodedString(jsonObject2, "posterV"));
		mClip.setCover(getUrlDecodedString(jsonObject2, "posterH"));
		mClip.setViews(optInt(jsonObject2, "view"));
		mClip.setReleaseDate(optLong(jsonObject2, "dateCreated"));
		mClip.setDescription(getUrlDecodedString(jsonObject2, "detail"));
		mClip.setProduction(getUrlDecodedString(jsonObject2, "listProduction"));
		mClip.setChapter(optInt(jsonObject2, "numberchapter"));
		mClip.setEclipsode(optInt(jsonObject2, "sumchapter"));
		mClip.setRating(optInt(jsonObject2, "rating"));
		mClip.setDuration(optInt(jsonObject2, "duration"));
		mClip.setActor(getUrlDecodedString(jsonObject2, "listActor"));
		mClip.setDirector(getUrlDecodedString(jsonObject2, "listDirector"));
		mClip.setGenres(getUrlDecodedString(jsonObject2, "category"));
		mClip.setPlayable(getBoolean3(jsonObject2, "isplay"));
		mClip.setLike(getBoolean3(jsonObject2, "isLike"));
		if (jsonObject2.has("is_season")) {
			mClip.setSeason(getBoolean3(jsonObject2, "is_season"));
		}
		if (jsonObject2.has("price")) {
			mClip.setPrice(optInt(optJSONObject(jsonObject2, "price"), "price"));
		}
		return mClip;
	}
	
	private List<History> parseHistory() {
		List<History> list = new ArrayList<History>();
		final JSONArray json2 = optJSONArray(json, "history");
		for (int i = 0; i < json2.length(); i++) {
			final JSONObject jsonObject2 = getJSONObjectAt(json2, i);
			// Each History is built from four decoded strings, passed in the order vod, price,
			// datetime, expired.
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
	 * Returns null when "data" has no "adkey"; any exception while reading is swallowed and also
	 * gives null.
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
		// -1 marks no response; otherwise returns the top-level "status", the same value
		// isErrorResponse compares with 0.
		return json == null ? -1 : optInt(json, "status");
	}
}
