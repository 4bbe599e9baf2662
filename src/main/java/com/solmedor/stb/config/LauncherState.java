package com.solmedor.stb.config;

import android.widget.BaseAdapter;

import com.quarotro.onebox.model.launcher.AllApplication;
import com.quarotro.onebox.model.launcher.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * What the launcher's screens share while it runs: the applications of All apps, the installed
 * applications, the focus of All apps and the Home grid's adapter.
 */
public final class LauncherState {

	public static List<AllApplication> allApps = new ArrayList<AllApplication>();
	public static List<Application> installedApps = new ArrayList<Application>();
	public static int focusIndex = 0;
	public static BaseAdapter homeAdapter;

	private LauncherState() {
	}
}
