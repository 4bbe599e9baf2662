/*
 * Launches the app behind a tapped grid cell. It builds an explicit MAIN/LAUNCHER intent for the
 * activity in that app's ResolveInfo and starts it from the pager adapter's activity.
 */
package com.quarotro.onebox;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;

import com.quarotro.onebox.model.launcher.AllApplication;

import java.util.List;

final class AppPageItemClickListener implements AdapterView.OnItemClickListener {
	final AppPagerAdapter adapter;
	private final List<AllApplication> apps;

	AppPageItemClickListener(AppPagerAdapter pagerAdapter, List<AllApplication> appList) {
		adapter = pagerAdapter;
		apps = appList;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// The click position indexes the list directly, so the list must match the grid's order.
		ResolveInfo resolveInfo = this.apps
				.get(position).getmResolveInfo();
		ActivityInfo activityInfo = resolveInfo.activityInfo;
		// The component is the package and the activity class name, so only that exact activity is
		// started.
		ComponentName componentName = new ComponentName(
				activityInfo.applicationInfo.packageName,
				activityInfo.name);
		Intent intent = new Intent("android.intent.action.MAIN");
		intent.addCategory("android.intent.category.LAUNCHER");
		// The flags are set as one combined int and replace any earlier flags.
		intent.setFlags(270532608);
		intent.setComponent(componentName);
		adapter.activity.startActivity(intent);
	}
}
