/*
 * Hosts the game section as a six-tab TabHost, each tab running an activity given by an Intent,
 * with the second tab, home, selected on start. onCreate sets a full-screen, title-less window,
 * inflates the tab layout and builds the tab specs; setupTabs performs the same steps on the
 * existing host. The host and the title view are public static fields, so they outlive any one
 * instance and refer to whatever instance set them last.
 */
package com.quarotro.onebox.game;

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

import com.solmedor.stb.R;

import java.util.Locale;

public class GamePlayActivity extends TabActivity {

	/**
	 * Static and public, so it is reachable without an instance; it is assigned in onCreate and
	 * holds the host of the most recently created instance.
	 */
	public static TabHost tabHost;
	/**
	 * Reassigned by every createTabIndicator call, so after setup it points to the text of the
	 * last indicator built, the search tab.
	 */
	public static TextView tabTitleView;
	private static TabHost.TabSpec downloadTab;
	private static TabHost.TabSpec homeTab;
	private static TabHost.TabSpec downloadMoreTab;
	private static TabHost.TabSpec newTab;
	private static TabHost.TabSpec cateTab;
	private static TabHost.TabSpec searchTab;

	private View createTabIndicator(Context mContext, int messageResId) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.music_item_tab, null);

		tabTitleView = (TextView) view.findViewById(R.id.textView);

		// Locale.US fixes the upper-casing rules whatever the device locale, so for example an i
		// always becomes I.
		tabTitleView.setText(getString(messageResId).toUpperCase(Locale.US));
		return view;
	}

	private void setupTabs() {
		// Clearing first keeps a repeat call from adding the six tabs a second time.
		tabHost.clearAllTabs();

		// Each tab's tag is its localized label string, so code finding a tab by tag must use the
		// same resource string.
		downloadTab = tabHost.newTabSpec(getString(R.string.game_download)).setIndicator(createTabIndicator(tabHost.getContext(), R.string.game_download))
				.setContent(new Intent(this, TabGameDownload.class));

		homeTab = tabHost.newTabSpec(getString(R.string.game_home)).setIndicator(createTabIndicator(tabHost.getContext(), R.string.game_home))
				.setContent(new Intent(this, HomeGame.class));

		downloadMoreTab = tabHost.newTabSpec(getString(R.string.game_download_more))
				.setIndicator(createTabIndicator(tabHost.getContext(), R.string.game_download_more))
				.setContent(new Intent(this, GameDownloadMore.class));

		newTab = tabHost.newTabSpec(getString(R.string.game_new)).setIndicator(createTabIndicator(tabHost.getContext(), R.string.game_new))
				.setContent(new Intent(this, GameNewTab.class));

		cateTab = tabHost.newTabSpec(getString(R.string.game_cate)).setIndicator(createTabIndicator(tabHost.getContext(), R.string.game_cate))
				.setContent(new Intent(this, GameCateTab.class));

		searchTab = tabHost.newTabSpec(getString(R.string.game_search)).setIndicator(createTabIndicator(tabHost.getContext(), R.string.game_search))
				.setContent(new Intent(this, GameSearchTab.class));

		/* Add tabs to Tab View */
		tabHost.addTab(downloadTab);
		tabHost.addTab(homeTab);
		tabHost.addTab(downloadMoreTab);
		tabHost.addTab(newTab);
		tabHost.addTab(cateTab);
		tabHost.addTab(searchTab);
		// Index 1 is homeTab, the second tab added after downloadTab.
		tabHost.setCurrentTab(1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, which Android enforces by
		// throwing.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.gmain_tabactivity);

		tabHost = getTabHost();
		tabHost.setup();

		tabHost.clearAllTabs();
		downloadTab = tabHost.newTabSpec(getString(R.string.game_download)).setIndicator(createTabIndicator(tabHost.getContext(), R.string.game_download))
				.setContent(new Intent(this, TabGameDownload.class));

		homeTab = tabHost.newTabSpec(getString(R.string.game_home)).setIndicator(createTabIndicator(tabHost.getContext(), R.string.game_home))
				.setContent(new Intent(this, HomeGame.class));

		downloadMoreTab = tabHost.newTabSpec(getString(R.string.game_download_more))
				.setIndicator(createTabIndicator(tabHost.getContext(), R.string.game_download_more))
				.setContent(new Intent(this, GameDownloadMore.class));

		newTab = tabHost.newTabSpec(getString(R.string.game_new)).setIndicator(createTabIndicator(tabHost.getContext(), R.string.game_new))
				.setContent(new Intent(this, GameNewTab.class));

		cateTab = tabHost.newTabSpec(getString(R.string.game_cate)).setIndicator(createTabIndicator(tabHost.getContext(), R.string.game_cate))
				.setContent(new Intent(this, GameCateTab.class));

		searchTab = tabHost.newTabSpec(getString(R.string.game_search)).setIndicator(createTabIndicator(tabHost.getContext(), R.string.game_search))
				.setContent(new Intent(this, GameSearchTab.class));

		/* Add tabs to Tab View */
		tabHost.addTab(downloadTab);
		tabHost.addTab(homeTab);
		tabHost.addTab(downloadMoreTab);
		tabHost.addTab(newTab);
		tabHost.addTab(cateTab);
		tabHost.addTab(searchTab);
		tabHost.setCurrentTab(1);
	}
}
