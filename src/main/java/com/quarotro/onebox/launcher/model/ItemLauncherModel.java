/*
 * Mutable item record with id, icon, name, type, URL, key, a param string and a list of
 * PosterModel children. The five-argument constructor sets everything except key, param and the
 * children.
 */
package com.quarotro.onebox.launcher.model;

import java.util.ArrayList;
import java.util.List;

public class ItemLauncherModel {
	private String id;
	/**
	 * Only param starts as an empty string; icon, name, type, url and key start as null.
	 */
	private String icon, name, type, url,key,param="";

	private ArrayList<PosterModel> arrChils = new ArrayList<PosterModel>();

	public ItemLauncherModel() {
	}

	public ItemLauncherModel(String id, String icon, String name, String type,
			String url) {
		this.id = id;
		this.icon = icon;
		this.name = name;
		this.type = type;
		this.url = url;
	}

	public ArrayList<PosterModel> getArrChils() {
		return arrChils;
	}

	public String getIcon() {
		return icon;
	}

	public String getId() {
		return id;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public String getParam() {
		return param;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Contents are copied into the list this object owns. A null or empty argument leaves the
	 * existing children in place, so an item with three children still has three after an empty
	 * list is passed.
	 */
	public void setArrChils(List<PosterModel> arrChils) {
		if (arrChils != null && arrChils.size() > 0) {
			this.arrChils.clear();
			this.arrChils.addAll(arrChils);
		}

	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
