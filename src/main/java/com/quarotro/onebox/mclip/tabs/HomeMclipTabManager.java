/*
 * Full-screen tab screen for clips. Before building its tabs it saves the launching intent's PARAM
 * extra to Prefs under mclip_category. It then fills a static TabHost with four tabs, and each tab
 * hosts its own ActivityGroup: top, new, category and search.
 */
package com.quarotro.onebox.mclip.tabs;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TextView;

import com.quarotro.onebox.common.Prefs;
import com.solmedor.stb.R;

import java.util.Locale;

import org.ztv.karaoke.helper.Logger;

public class HomeMclipTabManager extends TabActivity {
	private TabHost.TabSpec categoryTab;
	private final String categoryTag = "category";
	private TabHost.TabSpec newTab;
	private final String newTag = "upcomming";
	private TabHost.TabSpec searchTab;
	private final String searchTag = "search";
	/**
	 * Static, so other code can reach the host; it is reassigned on every onCreate.
	 */
	public static TabHost tabHost;
	private TabHost.TabSpec topTab;
	private final String topTag = "topmovie";

	/**
	 * The title is upper-cased with Locale.US, so the label does not depend on the device's locale
	 * rules.
	 */
	private View createIndicatorView(Context context, int titleRes) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.vod_view_tab_item, null);
		((TextView) view.findViewById(R.id.textView)).setText(
				getString(titleRes).toUpperCase(Locale.US));
		return view;
	}

	private void setupTabs() {
		// Any earlier tabs are removed first, so calling this again rebuilds exactly four tabs.
		tabHost.clearAllTabs();
		this.topTab = tabHost.newTabSpec("topmovie").setIndicator(
				createIndicatorView(tabHost.getContext(), R.string.tab_topclip))
				.setContent(new Intent(this, MclipTopTabManager.class));
		this.categoryTab = tabHost.newTabSpec("category").setIndicator(
				createIndicatorView(tabHost.getContext(), R.string.tab_category_clip))
				.setContent(new Intent(this, McipCategoriseTabManager.class));
		this.searchTab = tabHost.newTabSpec("search").setIndicator(
				createIndicatorView(tabHost.getContext(), R.string.tab_search_clip))
				.setContent(new Intent(this, MclipSearchTabManager.class));
		this.newTab = tabHost.newTabSpec("upcomming").setIndicator(
				createIndicatorView(tabHost.getContext(), R.string.tab_newclip))
				.setContent(new Intent(this, MclipUpdateTabManager.class));
		// Tabs appear in the order added, not the order built: top, new, category, then search.
		tabHost.addTab(this.topTab);
		tabHost.addTab(this.newTab);
		tabHost.addTab(this.categoryTab);
		tabHost.addTab(this.searchTab);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.vod_activity_hometabs);
		String cateParam = getIntent().getStringExtra("PARAM");
		// Stored before the tabs are built, so the tab activities started afterwards can read the
		// category; a missing extra stores null.
		Prefs.putValue(this, "mclip_category", cateParam);
		Logger.d("MCLIP", "categoryParam = " + cateParam);
		// getTabHost and setup must run before setupTabs, which uses the static field.
		tabHost = getTabHost();
		tabHost.setup();
		setupTabs();
	}
}
