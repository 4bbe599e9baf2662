/*
 * Menu row holding a numeric id, an optional extra value and a label. The public constructors
 * resolve the label from a string resource once, at construction.
 */
package com.quarotro.karaoke.model;

import android.content.Context;
import android.content.res.Resources;

public final class MenuEntry {
	Integer menuId;
	Integer extra;
	String label;

	private MenuEntry(int menuId, int extra, String label) {
		this.extra = extra;
		this.label = label;
		this.menuId = menuId;
	}

	/**
	 * Sets menuId to 0 and leaves extra null, so getExtra returns null for entries built this way.
	 */
	public MenuEntry(Context context, int labelRes) {
		Resources res = context.getResources();
		this.label = res.getString(labelRes);
		this.menuId = 0;
	}

	public MenuEntry(Context context, int menuId, int extra, int labelRes) {
		this.extra = extra;
		Resources res = context.getResources();
		this.label = res.getString(labelRes);
		this.menuId = menuId;
	}

	/**
	 * Unboxes menuId; the public constructors always set it, so it is never null on that path.
	 */
	private int getMenuId() {
		return this.menuId;
	}

	public final CharSequence getLabel() {
		return this.label;
	}

	public final Integer getExtra() {
		return this.extra;
	}
}
