/*
 * Serializable model of a single clip or a whole series, filled through setters and read through
 * getters, some of which reshape values for display. The actor, director and production strings
 * hold JSON arrays of objects with a "name" key, and their Html getters join those names with
 * <br/>; genres turns commas into <br/>. The season flag is reachable both as a boolean and as a
 * 0/1 int, and the release date is epoch milliseconds shown as month/year.
 */
package com.quarotro.onebox.model.mclip;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lớp mô tả clip hoặc series clip
 */

public class MClip implements Serializable {

	/**
	 * A fixed UID keeps previously serialized clips readable after field changes that would
	 * otherwise change a computed UID.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private int chapter;
	private int eclipsode;
	private int duration;
	private int status;
	private int views;
	private int likeCount;
	private int watchPosition;
	private int chapterSelectedId;
	private int chapterNumber;
	private int price;

	private float rating;

	private long releaseDate;

	private String name;
	private String chapterName;
	private String watchDate;
	private String author;
	private String description;
	private String poster;
	private String cover;
	private String actor;
	private String singer;
	private String director;
	private String production;
	private String streamUri;
	private String bitrateUri;
	private String genres;

	private List<String> photos;

	/**
	 * A clip starts as a single item, not a series, until setSeason or setIsChapter changes it.
	 */
	private boolean season = false;
	private boolean playable = false;
	private boolean like = false;

	/**
	 * This list object lives as long as the clip: setListChapter refills it in place instead of
	 * replacing it, so a list returned by getListChapter keeps showing this clip's chapters.
	 */
	private List<Chapter> listChapter = new ArrayList<Chapter>();
	/**
	 * Unlike listChapter, setListStreamTypes replaces this reference, so the caller's list becomes
	 * shared with this clip and null can be stored.
	 */
	private List<StreamType> listStreamTypes = new ArrayList<StreamType>();

	private int resumeTime = 0;
	/**
	 * Resume time starts at 0 with resuming requested, until the setters change either value.
	 */
	private boolean requireResume = true;

	/**
	 * Rebuilds photos from scratch each call, prefixing every ';'-separated token with base_url;
	 * StringTokenizer skips empty tokens, so base "img/" with "a.jpg;;b.jpg" yields two entries,
	 * "img/a.jpg" and "img/b.jpg". Until it runs, photos is null.
	 */
	private void loadPhotos(String base_url, String psString) {
		photos = new ArrayList<String>();
		StringTokenizer tokenizer = new StringTokenizer(psString, ";");
		while (tokenizer.hasMoreElements()) {
			photos.add(base_url + tokenizer.nextElement());
		}
	}

	private boolean isPlayable() {
		return playable;
	}

	private boolean isLike() {
		return like;
	}

	public final boolean isSeason() {
		return season;
	}

	public final boolean isRequireResume() {
		return requireResume;
	}

	public String getActor() {
		return actor;
	}

	/**
	 * Parses actor as a JSON array whose elements must be objects with a "name" key and joins the
	 * names with <br/> between them, none after the last: [{"name":"A"},{"name":"B"}] gives
	 * "A<br/>B". A null or empty string gives "", and on a parse error or missing key the trace is
	 * printed and the names gathered so far are returned.
	 */
	public String getActorHtml() {
		String result = "";
		if (actor != null && actor.length() > 0) {
			try {
				JSONArray arrayCast = new JSONArray(actor);
				for (int i = 0; i < arrayCast.length(); i++) {
					JSONObject cast = arrayCast.getJSONObject(i);
					result += cast.getString("name");
					if (i != arrayCast.length() - 1)
						result += "<br/>";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public String getAuthor() {
		return author;
	}

	public String getBitrateUri() {
		return bitrateUri;
	}

	public int getChapter() {
		return chapter;
	}

	public String getChapterName() {
		return chapterName;
	}

	public int getChapterNumber() {
		return chapterNumber;
	}

	public int getChapterSelectedId() {
		return chapterSelectedId;
	}

	public String getCover() {
		return cover;
	}

	public String getDescription() {
		return description;
	}

	public String getDirector() {
		return director;
	}

	/**
	 * Same joining as getActorHtml, applied to the director JSON array.
	 */
	public String getDirectorHtml() {
		String result = "";
		if (director != null && director.length() > 0) {
			try {
				JSONArray arrayDirector = new JSONArray(director);
				for (int i = 0; i < arrayDirector.length(); i++) {
					JSONObject directorInfo = arrayDirector.getJSONObject(i);
					result += directorInfo.getString("name");
					if (i != arrayDirector.length() - 1)
						result += "<br/>";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public int getDuration() {
		return duration;
	}

	public int getEclipsode() {
		return eclipsode;
	}

	/**
	 * "Drama,Comedy" becomes "Drama<br/>Comedy"; null or empty is returned unchanged, and
	 * getGenresOrignal gives the stored text without replacement.
	 */
	public String getGenres() {
		if (genres != null && genres.length() > 0)
			return genres.replace(",", "<br/>");
		return genres;
	}

	public String getGenresOrignal() {
		return genres;
	}

	public int getId() {
		return id;
	}

	/**
	 * Reports the season flag as 1 for a series and 0 otherwise, the inverse of setIsChapter.
	 */
	public int getIsChapter() {
		return season ? 1 : 0;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public List<Chapter> getListChapter() {
		return listChapter;
	}

	public List<StreamType> getListStreamTypes() {
		return listStreamTypes;
	}

	public String getName() {
		return name;
	}

	public List<String> getPhotos() {
		return photos;
	}

	public String getPoster() {
		return poster;
	}

	public int getPrice() {
		return price;
	}

	public String getProduction() {
		return production;
	}

	/**
	 * Same joining as getActorHtml, applied to the production JSON array.
	 */
	public String getProductionHtml() {
		String result = "";
		if (production != null && production.length() > 0) {
			try {
				JSONArray arrayProduction = new JSONArray(production);
				for (int i = 0; i < arrayProduction.length(); i++) {
					JSONObject production_ = arrayProduction.getJSONObject(i);
					result += production_.getString("name");
					if (i != arrayProduction.length() - 1)
						result += "<br/>";
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public float getRating() {
		return rating;
	}

	public long getReleaseDate() {
		return releaseDate;
	}

	/**
	 * Builds a new formatter on each call and renders releaseDate, in epoch milliseconds, as
	 * MM/yyyy in the default time zone; an unset date of 0 gives "01/1970" under UTC.
	 */
	public String getReleaseTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy", Locale.US);
		Date d = new Date(releaseDate);
		return sdf.format(d);
	}

	public int getResumeTime() {
		return resumeTime;
	}

	public String getSinger() {
		return singer;
	}

	public int getStatus() {
		return status;
	}

	public String getStreamUri() {
		return streamUri;
	}

	public int getViews() {
		return views;
	}

	public String getWatchDate() {
		return watchDate;
	}

	public int getWatchPosition() {
		return watchPosition;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setBitrateUri(String uri) {
		this.bitrateUri = uri;
	}

	public void setChapter(int chapter) {
		this.chapter = chapter;
	}

	public void setChapterName(String chapterName) {
		this.chapterName = chapterName;
	}

	public void setChapterNumber(int chapterNumber) {
		this.chapterNumber = chapterNumber;
	}

	public void setChapterSelectedId(int chapterId) {
		this.chapterSelectedId = chapterId;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setEclipsode(int eclipsode) {
		this.eclipsode = eclipsode;
	}

	public void setGenres(String genres) {
		this.genres = genres;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Only exactly 1 sets season true; any other value, such as 2 or -1, clears it, overwriting
	 * whatever setSeason stored.
	 */
	public void setIsChapter(int isChapter) {
		this.season = isChapter == 1 ? true : false;
	}

	public void setLike(boolean isLike) {
		this.like = isLike;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	/**
	 * A null or empty argument leaves the current chapters in place rather than clearing them;
	 * otherwise the elements are copied, so later changes to the caller's list do not reach this
	 * clip.
	 */
	public void setListChapter(List<Chapter> listChapter) {
		if (listChapter != null && listChapter.size() > 0) {
			this.listChapter.clear();
			this.listChapter.addAll(listChapter);
		}
	}

	public void setListStreamTypes(List<StreamType> list) {
		this.listStreamTypes = list;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPlayable(boolean isPlayable) {
		this.playable = isPlayable;
	}

	public void setPoster(String poster) {
		this.poster = poster;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setProduction(String production) {
		this.production = production;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}

	public void setReleaseDate(long releaseDate) {
		this.releaseDate = releaseDate;
	}

	public void setRequireResume(boolean requireResume) {
		this.requireResume = requireResume;
	}

	public void setResumeTime(int resumeTime) {
		this.resumeTime = resumeTime;
	}

	public void setSeason(boolean season) {
		this.season = season;
	}

	public void setSinger(String singer) {
		this.singer = singer;
	}

	public void setStatus(int stt) {
		status = stt;
	}

	public void setStreamUri(String uri) {
		this.streamUri = uri;
	}

	public void setViews(int viewCount) {
		this.views = viewCount;
	}

	public void setWatchDate(String watchDate) {
		this.watchDate = watchDate;
	}

	public void setWatchPosition(int watchPos) {
		this.watchPosition = watchPos;
	}

}
