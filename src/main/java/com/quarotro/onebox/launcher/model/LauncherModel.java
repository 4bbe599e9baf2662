/*
 * Top-level record holding an API version string, a time value, a PositionModel and the list of
 * ItemLauncherModel entries.
 */
package com.quarotro.onebox.launcher.model;

import java.util.ArrayList;
import java.util.List;

public class LauncherModel {
	private String apiVersion;
	private long time;
	private PositionModel position;
	private List<ItemLauncherModel> arrItem = new ArrayList<ItemLauncherModel>();

	public String getApiVersion() {
		return apiVersion;
	}

	public List<ItemLauncherModel> getArrItem() {
		return arrItem;
	}

	public PositionModel getPosition() {
		return position;
	}
	
	public long getTime() {
		return time;
	}

	public void setApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
	}

	/**
	 * The field is never replaced, only refilled, and a null or empty list keeps the current
	 * items, as in ItemLauncherModel.setArrChils.
	 */
	public void setArrItem(List<ItemLauncherModel> arrItem) {
		if (arrItem != null && arrItem.size() > 0) {
			this.arrItem.clear();
			this.arrItem.addAll(arrItem);
		}
	}

	public void setPosition(PositionModel position) {
		this.position = position;
	}
	
	public void setTime(long time) {
		this.time = time;
	}
}
