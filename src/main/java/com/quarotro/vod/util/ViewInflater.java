package com.quarotro.vod.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Inflates a layout with no parent.
 */
public final class ViewInflater {

	private ViewInflater() {
	}

	public static View inflate(Context context, int layoutRes) {
		return LayoutInflater.from(context).inflate(layoutRes, null);
	}
}
