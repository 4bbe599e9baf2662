/*
 * Settings row holding an icon resource, a label and an id. The public constructor always builds
 * the video-settings entry, with the settings icon and id 0.
 */
package com.quarotro.karaoke.model;

import android.content.Context;
import android.content.res.Resources;

import com.solmedor.stb.R;

public final class SettingItem {
	int iconRes;
	String label;
	int settingId;

	private SettingItem(int settingId, int iconRes, String label) {
		this.iconRes = iconRes;
		this.label = label;
		this.settingId = settingId;
	}

	/**
	 * The label is read from resources once, here; a later locale change does not update it.
	 */
	public SettingItem(Context context) {
		this.iconRes = R.drawable.ic_menu_settings;
		Resources res = context.getResources();
		this.label = res.getString(R.string.setting_video);
		this.settingId = 0;
	}

	private CharSequence getLabel() {
		return this.label;
	}

	private int getIconRes() {
		return this.iconRes;
	}

	private int getSettingId() {
		return this.settingId;
	}
}
