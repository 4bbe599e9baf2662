/*
 * Builds a full-screen, untitled tab screen whose five tabs each run their own activity-group
 * manager, and lets the search key jump to the search tab. onCreate must request the window
 * features and set the layout before the tab host is fetched and filled by setupTabs. The host is
 * kept in a static field.
 */
package com.quarotro.onebox.movie.tabs;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.TextView;

import com.solmedor.stb.R;

import java.util.Locale;

public class HomeMovieTabManager extends TabActivity {

	/**
	 * Static, so it keeps the host of the last activity that ran onCreate, and it is null before
	 * that.
	 */
	public static TabHost tabHost;

	private TabHost.TabSpec topMovieTab;
	private TabHost.TabSpec hotMovieTab;
	private TabHost.TabSpec categoryTab;

	private TabHost.TabSpec meTab;
	private TabHost.TabSpec searchTab;

	private View createTabIndicator(Context context, int titleResourceId) {

		// Inflated with no parent, so the item's root layout params are not applied.
		View view = LayoutInflater.from(context).inflate(R.layout.vod_view_tab_item, null);

		((TextView) view.findViewById(R.id.textView)).setText(getString(titleResourceId).toUpperCase(Locale.US));
		return view;

	}

	private void setupTabs() {

		// Removing existing tabs first keeps a repeated call from adding a second set.
		tabHost.clearAllTabs();

		// Each tab's tag is the same localized string that is shown, upper-cased, as its
		// indicator.
		topMovieTab = tabHost.newTabSpec(getString(R.string.tab_topmovie)).setIndicator(createTabIndicator(tabHost.getContext(), R.string.tab_topmovie)).setContent(new Intent(this, TopTabManager.class));
		hotMovieTab = tabHost.newTabSpec(getString(R.string.tab_hot_movie)).setIndicator(createTabIndicator(tabHost.getContext(), R.string.tab_hot_movie)).setContent(new Intent(this, HotMovieTabManager.class));

		categoryTab = tabHost.newTabSpec(getString(R.string.tab_category)).setIndicator(createTabIndicator(tabHost.getContext(), R.string.tab_category)).setContent(new Intent(this, CategoriseTabManager.class));

		searchTab = tabHost.newTabSpec(getString(R.string.tab_search)).setIndicator(createTabIndicator(tabHost.getContext(), R.string.tab_search)).setContent(new Intent(this, SearchTabManager.class));

		meTab = tabHost.newTabSpec(getString(R.string.tab_memovie)).setIndicator(createTabIndicator(tabHost.getContext(), R.string.tab_memovie)).setContent(new Intent(this, MeTabManager.class));

		// The order of these calls fixes the indices: top 0, hot 1, category 2, search 3, me 4.
		// The search-key handler relies on index 3.
		tabHost.addTab(topMovieTab);
		tabHost.addTab(hotMovieTab);
		tabHost.addTab(categoryTab);
		tabHost.addTab(searchTab);
		tabHost.addTab(meTab);

	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.vod_activity_hometabs);

		tabHost = getTabHost();
		tabHost.setup();

		setupTabs();

	}

	@Override
	public boolean onKeyUp( int keyCode, KeyEvent event )
	{
		if( keyCode == KeyEvent.KEYCODE_SEARCH ) // search key
		{
			// Switches to the search tab (index 3), then still passes the event to the default handling.
			tabHost.setCurrentTab(3);
		}
		return super.onKeyUp(keyCode, event);
	}
	
}
