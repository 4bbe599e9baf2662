/*
 * Hosts a FragmentTabHost with five fragment tabs, each labelled by a view inflated from
 * view_tab_item. onCreate sets the layout, looks up the tab host, registers the tabs and then
 * reselects the saved tab, so the lookup must come before setupTabs and setupTabs before the
 * restore. onSaveInstanceState and restoreTabState share the bundle key "MenuFragmentActivity",
 * and onTabChanged keeps currentTab in step with the host.
 */
package com.quarotro.onebox.movie;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.quarotro.onebox.base.BaseActivity;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.fragment.movie.FeatureFragment;
import com.quarotro.onebox.fragment.movie.GenreFragment;
import com.quarotro.onebox.fragment.movie.MeFragment;
import com.quarotro.onebox.fragment.movie.SearchFragment;
import com.quarotro.onebox.fragment.movie.UpcomingFragment;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteDelegate;
import com.quarotro.onebox.rest.RestClientTask.OnPreExecuteDelegate;
import com.solmedor.stb.R;

import org.json.JSONObject;

public class MovieActivity extends BaseActivity implements
		View.OnFocusChangeListener, TabHost.OnTabChangeListener,
		OnPostExecuteDelegate,
		OnPreExecuteDelegate {

	private FragmentTabHost tabHost;
	private boolean isReady = false;
	/**
	 * Index of the selected tab; the initial 0 matches the first tab, FeatureFragment, which the
	 * host selects when tabs are added.
	 */
	private int currentTab = 0;
	private int lastTabIndex = 0;
	
	/**
	 * Inflated with a null parent, so the view is returned unattached for the tab spec to take as
	 * its indicator.
	 */
	private View createTabIndicator(String title) {
		View view = LayoutInflater.from(this).inflate(R.layout.view_tab_item,
				null);
		TextView tv = (TextView) view.findViewById(R.id.title);
		tv.setText(title);
		return view;
	}

	/**
	 * Needs the tabs already registered, because the tag is matched against them; with no saved
	 * bundle, as on a first launch, the host keeps tab 0.
	 */
	private void restoreTabState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			String tabId = savedInstanceState
					.getString("MenuFragmentActivity");
			tabHost.setCurrentTabByTag(tabId);
		}
	}

	/**
	 * Only fetches the tab host from the content view, so it must run after setContentView;
	 * tabHost stays null until then.
	 */
	private void registerNetworkReceiver() {
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
	}

	private void setupTabs() {
		// setup must come before any addTab; each tab's fragment is shown inside realtabcontent.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		tabHost.addTab(
				tabHost.newTabSpec("FeatureFragment")
						.setIndicator(createTabIndicator("Phim Nổi Bật")),
				FeatureFragment.class, null);
		tabHost.addTab(
				tabHost.newTabSpec("UpcomingFragment")
						.setIndicator(createTabIndicator("Phim Mới")),
				UpcomingFragment.class, null);
		tabHost.addTab(
				tabHost.newTabSpec("GenreFragment")
						.setIndicator(createTabIndicator("Thể Loại")),
				GenreFragment.class, null);
		tabHost.addTab(
				tabHost.newTabSpec("SearchFragment")
						.setIndicator(createTabIndicator("Tìm Kiếm")),
				SearchFragment.class, null);
		tabHost.addTab(
				tabHost.newTabSpec("MeFragment").setIndicator(
						createTabIndicator("Phim Của Bạn")), MeFragment.class,
				null);
		// Listeners are attached after the tabs, so the automatic selection of tab 0 during addTab
		// never reaches onTabChanged.
		tabHost.setOnFocusChangeListener(this);
		tabHost.setOnTabChangedListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tabs);
		registerNetworkReceiver();
		setupTabs();

		restoreTabState(savedInstanceState);
	}
	
	@Override
	protected void onDestroy() { 
		super.onDestroy();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The message is built but not passed to the logger
		new StringBuilder(String.valueOf(v.getClass().getName()))
				.append(" ---> ").append(hasFocus).toString();
		MeLog.logDebug();
	}

	@Override
	public void onTabChanged(String tabId) {
		// Reads the index from the host rather than from tabId, so a restore by tag in onCreate
		// also updates currentTab.
		currentTab =  tabHost.getCurrentTab();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Written before super so the tag is in the bundle handed up; restoreTabState reads the
		// same key back.
		outState.putString("MenuFragmentActivity",
				tabHost.getCurrentTabTag());
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public final void onPreExecute2(RestClientTask task) {
	}

	@Override
	public final void onPostExecute2(RestClientTask task, JSONObject result) {
	}

	@Override
	public final void onConnected() {
	}

	@Override
	public final void onDisconnected() {
	}

}
