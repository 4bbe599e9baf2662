/*
 * Live channel record built on BaseMedia, with description, slogan, type, logo and screen urls, a
 * favorite flag and a growing list of LiveEpg entries. Channels sort ascending by keyIndex through
 * compareTo. getState and setStatus store into the inherited sortOrder field.
 */
package com.quarotro.onebox.model.live;

import com.quarotro.onebox.model.BaseMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class LiveChanel.
 * 
 */
public class LiveChanel extends BaseMedia implements Comparable {

	private static final long serialVersionUID = 226995509095757310L;

	private String description;
	private int type = 0;
	private int keyIndex;
	private String slogan;
	private boolean favorite = false;
	private String logoUrl = "";
	private String screenUrl = "";
	private List<LiveEpg> listEpg = new ArrayList<LiveEpg>();

	public LiveChanel() {
		screenUrl = "";
		description = "";
		slogan = "";
	}

	@Override
	public int compareTo(Object obj) {
		// Throws ClassCastException if obj is not a LiveChanel. The sign comes from
		// compareKeyIndex: for example, keyIndex 3 against 5 gives -2.
		return compareKeyIndex((LiveChanel) obj);
	}

	public String getDescription() {
		return description;
	}

	public int getKeyIndex() {
		return keyIndex;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getScreenUrl() {
		return screenUrl;
	}

	public String getSlogan() {
		// Null, empty and the literal text "null" all come back as an empty string.
		return (slogan == null || slogan.length() == 0 || slogan
				.equals("null")) ? "" : slogan;
	}

	public int getState() {
		return sortOrder;
	}

	public int getType() {
		return type;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIndex(int index) {
		this.keyIndex = index;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public void setScreenUrl(String screenUrl) {
		this.screenUrl = screenUrl;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	public void setStatus(int state) {
		this.sortOrder = state;
	}

	public void setType(int type) {
		this.type = type;
	}

	private int compareKeyIndex(LiveChanel channel) {
		return keyIndex - channel.keyIndex;
	}

	public final boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean isFavorite) {
		this.favorite = isFavorite;
	}

	public List<LiveEpg> getmListEpg() {
		return listEpg;
	}

	/**
	 * Appends rather than replaces, and a null or empty list changes nothing. getmListEpg returns
	 * this same list object, so callers see and can change it.
	 */
	public void setmListEpg(List<LiveEpg> mListEpg) {
		if (mListEpg != null && mListEpg.size() > 0) {
			listEpg.addAll(mListEpg);
		}
	}

}
