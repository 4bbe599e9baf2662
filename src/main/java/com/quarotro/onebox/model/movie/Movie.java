/*
 * Holds what the app shows about one movie or episode: metadata, people, pricing, ratings,
 * playback position, chapters and stream types. The actor, director and production strings hold
 * JSON array text, which the *Html getters turn into names joined by "<br/>". Genres is a comma
 * list that getGenres turns into the same form. Chapters are copied into a list this object owns,
 * while stream types are kept by reference.
 */
package com.quarotro.onebox.model.movie;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

public class Movie implements Serializable {
	/**
	 * Fixed serialization version; non-transient fields must stay serializable or writing a Movie
	 * throws NotSerializableException.
	 */
	private static final long serialVersionUID = 1L;

	private int id;

	private String name;

	private String description;

	private String poster;

	private String cover;

	private String author;

	private String director;

	private String actor;

	private String singer;

	private String production;

	private String genres;

	private int status;

	private int type;

	private int views;

	private int chapter;

	private int eclipsode;

	/**
	 * One flag behind two setters, setIsChapter (int, 1 means true) and setSeason (boolean), read
	 * by hasChapter and getIsChapter.
	 */
	private boolean isChapter = false;

	private boolean playable = false;

	/**
	 * Private, so the flag written by setPlayable cannot be read from outside the class.
	 */
	private boolean isPlayable() {
		return playable;
	}

	private boolean liked = false;

	private float rating;

	private int likeCount;

	private int price;

	private int duration;

	private long releaseDate;

	private String watchDate;

	private int watchPosition;

	/**
	 * Stays null until buildPhotos fills it, and getPhotos returns that null.
	 */
	private List<String> photos;

	private String streamUri;

	private String chapterName;

	private int chapterNumber;

	private int chapterSelectedPosition;

	private String bitrateUri;

	/**
	 * setListChapter refills this same list rather than replacing it, so a list taken from
	 * getListChapter keeps seeing later updates.
	 */
	private List<Chapter> listChapter = new ArrayList<Chapter>();

	/**
	 * Unlike listChapter, setListStreamTypes replaces this reference, so it can become null or be
	 * shared with the caller's list.
	 */
	private List<StreamType> listStreamTypes = new ArrayList<StreamType>();

	private int resumeTime = 0;

	public final boolean hasChapter() {
		return isChapter;
	}

	/**
	 * Defaults to true, so requiresResume reports true until setRequireResume(false) is called.
	 */
	private boolean requireResume = true;

	public final boolean requiresResume() {
		return requireResume;
	}

	public final boolean isLiked() {
		return liked;
	}

	/**
	 * Splits on ';' and prefixes each piece with baseUrl; base "img/" with "a.jpg;;b.jpg" gives
	 * ["img/a.jpg", "img/b.jpg"], because StringTokenizer skips empty tokens.
	 */
	private void buildPhotos(String baseUrl, String urlWithOySeparate) {
		photos = new ArrayList<String>();
		StringTokenizer st = new StringTokenizer(urlWithOySeparate, ";");
		while (st.hasMoreElements()) {
			photos.add(baseUrl + st.nextElement().toString());
		}
	}

	public String getActor() {
		return actor;
	}

	/**
	 * Parses actor as a JSON array of objects and joins each object's "name";
	 * [{"name":"A"},{"name":"B"}] gives "A<br/>B". A null or empty actor gives "". On malformed
	 * JSON or a missing name, the stack trace is printed and the names gathered so far are
	 * returned.
	 */
	public String getActorHtml() {
		String str = "";

		if (actor != null && actor.length() > 0) {
			try {
				JSONArray jAuthor = new JSONArray(actor);
				for (int i = 0; i < jAuthor.length(); i++) {
					JSONObject obj = jAuthor.getJSONObject(i);
					str += obj.getString("name");
					// The separator goes only between entries, never after the last one.
					if (i != jAuthor.length() - 1) {
						str += "<br/>";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return str;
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

	public int getChapterSelectedPosition() {
		return chapterSelectedPosition;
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
	 * Works like getActorHtml on the director JSON: names joined by "<br/>", "" for null or empty
	 * input, partial text on a parse error.
	 */
	public String getDirectorHtml() {
		String str = "";

		if (director != null && director.length() > 0) {
			try {
				JSONArray jDirector = new JSONArray(director);
				for (int i = 0; i < jDirector.length(); i++) {
					JSONObject obj = jDirector.getJSONObject(i);
					str += obj.getString("name");
					if (i != jDirector.length() - 1) {
						str += "<br/>";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return str;
	}

	public int getDuration() {
		return duration;
	}

	public int getEclipsode() {
		return eclipsode;
	}

	/**
	 * Returns the "<br/>" form and leaves the stored field as it is, for getGenresOrignal. For
	 * example, "Drama,Action" becomes "Drama<br/>Action".
	 */
	public String getGenres() {
		if (genres != null && genres.length() > 0) {
			return genres.replace(",", "<br/>");
		}
		// A null or empty genres value is returned unchanged.
		return genres;
	}

	public String getGenresOrignal() {
		return genres;
	}

	public int getId() {
		return id;
	}

	/**
	 * Encodes the flag as 1 or 0, the inverse of setIsChapter.
	 */
	public int getIsChapter() {
		return (isChapter) ? 1 : 0;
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
	 * Works like getActorHtml on the production JSON: names joined by "<br/>", "" for null or
	 * empty input, partial text on a parse error.
	 */
	public String getProductionHtml() {
		String str = "";

		if (production != null && production.length() > 0) {
			try {
				JSONArray jProduction = new JSONArray(production);
				for (int i = 0; i < jProduction.length(); i++) {
					JSONObject obj = jProduction.getJSONObject(i);
					str += obj.getString("name");
					if (i != jProduction.length() - 1) {
						str += "<br/>";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return str;
	}

	public float getRating() {
		return rating;
	}

	public long getReleaseDate() {
		return releaseDate;
	}

	/**
	 * Reads releaseDate as epoch milliseconds and formats it in the default time zone with a new
	 * formatter each call; the default 0 gives "01/1970" in UTC.
	 */
	public String getReleaseTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("MM/yyyy", Locale.US);
		return sdf.format(new Date(releaseDate));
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

	public int getType() {
		return type;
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

	public void setBitrateUri(String bitrateUri) {
		this.bitrateUri = bitrateUri;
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

	public void setChapterSelectedPosition(int chapterSelectedPosition) {
		this.chapterSelectedPosition = chapterSelectedPosition;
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
	 * Only exactly 1 counts as true; 0, 2 and -1 all clear the flag.
	 */
	public void setIsChapter(int isChapter) {
		this.isChapter = isChapter == 1 ? true : false;
	}

	/**
	 * Writes the flag that isLiked reads.
	 */
	public void setLike(boolean liked) {
		this.liked = liked;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	/**
	 * A null or empty argument leaves the current chapters in place rather than clearing them.
	 * Otherwise the owned list is emptied and refilled, so later changes to the caller's list do
	 * not show here.
	 */
	public void setListChapter(List<Chapter> listChapter) {
		if (listChapter != null && listChapter.size() > 0) {
			this.listChapter.clear();
			this.listChapter.addAll(listChapter);
		}
	}

	public void setListStreamTypes(List<StreamType> listStreamTypes) {
		this.listStreamTypes = listStreamTypes;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPlayable(boolean playable) {
		this.playable = playable;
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

	/**
	 * Writes the same flag as setIsChapter, taking a boolean instead of 1 or 0.
	 */
	public void setSeason(boolean isChapter) {
		this.isChapter = isChapter;
	}

	public void setSinger(String singer) {
		this.singer = singer;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStreamUri(String streamUri) {
		this.streamUri = streamUri;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setViews(int views) {
		this.views = views;
	}

	public void setWatchDate(String watchDate) {
		this.watchDate = watchDate;
	}

	public void setWatchPosition(int watchPosition) {
		this.watchPosition = watchPosition;
	}

}
