/*
 * Describes one launcher entry by icon id, name, ResolveInfo, ApplicationInfo, position, an mNew
 * string and an installed flag. Only the no-arg constructor is public, so outside code builds an
 * empty instance and fills it through setters. The two icon getter and setter pairs read and write
 * one shared field.
 */
package com.quarotro.onebox.model.launcher;

import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

public class Application {

	private String iconResourceId;
	private String appName;
	private ResolveInfo appResolveInfo;
	private ApplicationInfo applicationInfo;
	private int position;
	private String mNew;
	/**
	 * Defaults to false; setIntall writes it, and isInstalled reads it.
	 */
	private boolean installed = false;

	private Application(String iconId, String appName) {
		this.iconResourceId = iconId;
		this.appName = appName;
	}

	private Application(String iconId, String appName, ResolveInfo resolveInfo) {
		this.iconResourceId = iconId;
		this.appName = appName;
		this.appResolveInfo = resolveInfo;
	}

	/**
	 * Also sets position; the other constructors leave it at 0.
	 */
	private Application(String iconId, String appName, ResolveInfo resolveInfo,
			int position) {
		this.iconResourceId = iconId;
		this.appName = appName;
		this.appResolveInfo = resolveInfo;
		this.position = position;
	}

	/**
	 * Leaves every reference field null, position 0 and installed false.
	 */
	public Application() {

	}

	/**
	 * Private, so outside code can set the flag through setIntall but cannot read it.
	 */
	private boolean isInstalled() {
		return installed;
	}

	public String getAppName() {
		return appName;
	}

	public ResolveInfo getAppResolveInfo() {
		return appResolveInfo;
	}

	public ApplicationInfo getApplicationInfo() {
		return applicationInfo;
	}

	public String getIconResourceId() {
		return iconResourceId;
	}

	public String getIcoResourceId() {
		return iconResourceId;
	}

	public int getPosition() {
		return position;
	}

	public String getmNew() {
		return mNew;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppResolveInfo(ResolveInfo appResolveInfo) {
		this.appResolveInfo = appResolveInfo;
	}

	public void setApplicationInfo(ApplicationInfo info) {
		this.applicationInfo = info;
	}

	public void setIcoResourceId(String iconResourceId) {
		this.iconResourceId = iconResourceId;
	}

	public void setIconResourceId(String iconResourceId) {
		this.iconResourceId = iconResourceId;
	}

	public void setIntall(boolean install) {
		this.installed = install;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setmNew(String mNew) {
		this.mNew = mNew;
	}

}
