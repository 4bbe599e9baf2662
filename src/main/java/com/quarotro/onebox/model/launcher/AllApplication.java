/*
 * Holds a ResolveInfo and an installed flag for one app; the no-arg constructor leaves resolveInfo
 * null and installed false until the setters run.
 */
package com.quarotro.onebox.model.launcher;

import android.content.pm.ResolveInfo;

public class AllApplication {
	private ResolveInfo resolveInfo;
	private boolean installed = false;

	public AllApplication() {
	}

	private AllApplication(ResolveInfo resolveInfo) {

		this.resolveInfo = resolveInfo;
	}

	public ResolveInfo getAppResolveInfo() {
		return resolveInfo;
	}

	/**
	 * Returns the same field as getAppResolveInfo.
	 */
	public ResolveInfo getmResolveInfo() {
		return resolveInfo;
	}

	public final boolean isInstalled() {
		return installed;
	}

	public void setIntall(boolean install) {
		this.installed = install;
	}

	public void setmResolveInfo(ResolveInfo mResolveInfo) {
		this.resolveInfo = mResolveInfo;
	}

}
