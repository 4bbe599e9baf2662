/*
 * Builds a five-tab screen from tab-manager activity groups and holds, in static fields, the tab
 * host, the tab bar and a title view that can replace the bar. Static helpers slide the bar up out
 * of view, where the title is shown instead, or back down again, with an animation listener
 * finishing the hide. onCreate repeats inline the work of initViews and setupTabs, so those
 * statics are set before any helper or setPageTitle can use them. Key down and key up each show a
 * message and then fall through to the default handling.
 */
package com.quarotro.onebox.movie.tabs;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.solmedor.stb.R;

import java.util.Locale;

import org.ztv.onebox.help.MToast;

public class HomeTabManager extends TabActivity {

	/**
	 * Tab tags passed to newTabSpec. The hot-movie tab uses the upcoming tag.
	 */
	private static final String MEMOVIE_TAG = "memovie";

	private static final String TOPMOVIE_TAG = "topmovie";

	private static final String UPCOMMING_TAG = "upcomming";

	private static final String CATEGORY_TAG = "category";

	private static final String SEARCH_TAG = "search";

	public static final int TAB_INDEX_FIRST = 0;
	public static final int TAB_INDEX_SECOND = 1;
	public static final int TAB_INDEX_THIRD = 2;

	/**
	 * Static, so each onCreate overwrites the specs left by any earlier instance.
	 */
	private static TabHost.TabSpec meTabSpec;
	private static TabHost.TabSpec topTabSpec;
	private static TabHost.TabSpec hotTabSpec;
	private static TabHost.TabSpec categoryTabSpec;
	private static TabHost.TabSpec searchTabSpec;

	/**
	 * Public statics shared across instances; they point at the views of the most recent onCreate
	 * and stay null until then.
	 */
	public static TabHost tabHost;
	public static TextView titleView;
	public static TabWidget tabWidget;

	static TranslateAnimation slideInAnimation;
	static TranslateAnimation slideOutAnimation;
	static TranslateAnimation toggleAnimation;
	/**
	 * Starts true and is flipped by toggleTabBar before each animation.
	 */
	static boolean isTabBarVisible = true;

	/**
	 * Runs at the end of a slide-out. It hides the bar with GONE, so it takes no space, and shows
	 * the title in its place.
	 */
	static Animation.AnimationListener animationListener = new Animation.AnimationListener() {

		@Override
		public final void onAnimationEnd(Animation animation) {

			titleView.setVisibility(View.VISIBLE);
			tabWidget.setVisibility(View.GONE);
		}

		@Override
		public final void onAnimationRepeat(Animation animation) {
		}

		@Override
		public final void onAnimationStart(Animation animation) {
		}
	};

	private View createTabIndicator(int titleResourceId) {

		View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.vod_view_tab_item, null);

		((TextView) view.findViewById(R.id.textView)).setText(getString(titleResourceId).toUpperCase(Locale.US));
		return view;

	}

	private void setupTabs() {

		// Made visible first so the tabs added below can be seen even if the bar was GONE.
		tabWidget.setVisibility(View.VISIBLE);

		meTabSpec = tabHost.newTabSpec(MEMOVIE_TAG).setIndicator(createTabIndicator(R.string.tab_memovie)).setContent(new Intent(this, MeTabManager.class));
		topTabSpec = tabHost.newTabSpec(TOPMOVIE_TAG).setIndicator(createTabIndicator(R.string.tab_topmovie)).setContent(new Intent(this, TopTabManager.class));

		categoryTabSpec = tabHost.newTabSpec(CATEGORY_TAG).setIndicator(createTabIndicator(R.string.tab_category)).setContent(new Intent(this, CategoriseTabManager.class));

		searchTabSpec = tabHost.newTabSpec(SEARCH_TAG).setIndicator(createTabIndicator(R.string.tab_search)).setContent(new Intent(this, SearchTabManager.class));
		hotTabSpec = tabHost.newTabSpec(UPCOMMING_TAG).setIndicator(createTabIndicator(R.string.tab_hot_movie)).setContent(new Intent(this, HotMovieTabManager.class));

		tabHost.addTab(topTabSpec);
		tabHost.addTab(hotTabSpec);
		tabHost.addTab(categoryTabSpec);
		tabHost.addTab(searchTabSpec);
		tabHost.addTab(meTabSpec);

		titleView.setVisibility(View.INVISIBLE);

	}

	private void initViews() {

		tabHost = getTabHost();
		tabWidget = getTabWidget();
		titleView = (TextView) findViewById(R.id.title);
		titleView.setVisibility(View.INVISIBLE);

		// The Y offsets slide from one bar-height above its place down to its place. With a height
		// of 60, the in animation runs from -60 to 0 and the out animation from 0 to -60.
		slideInAnimation = new TranslateAnimation(0, 0, -tabWidget.getHeight(), 0);
		slideOutAnimation = new TranslateAnimation(0, 0, 0, -tabWidget.getHeight());

	}

	private static void toggleTabBar() {

		// The flag is flipped before the branch, so the branch reads the new state.
		isTabBarVisible = !isTabBarVisible;

		if (isTabBarVisible == true) {
			// Set to VISIBLE before animating, so the slide-in can be drawn. The title is hidden
			// at once, not at the end.
			tabWidget.setVisibility(View.VISIBLE);
			toggleAnimation = new TranslateAnimation(0, 0, -tabWidget.getHeight(), 0);
			titleView.setVisibility(View.INVISIBLE);
		} else {
			toggleAnimation = new TranslateAnimation(0, 0, 0, -tabWidget.getHeight());
			// Hiding leaves the bar visible while it slides. The listener sets it GONE and shows
			// the title only when the 600 ms run ends.
			toggleAnimation.setAnimationListener(animationListener);
		}

		toggleAnimation.setDuration(600);

		tabWidget.startAnimation(toggleAnimation);

	}

	/**
	 * Hides the tab bar with an animation unless it is already gone.
	 */
	private static void hideTabBar() {
		// Skips only a bar that is already GONE, so an INVISIBLE bar still gets animated.
		if (tabWidget.getVisibility() != View.GONE) {
			slideOutAnimation.setAnimationListener(animationListener);
			// 500 ms, shorter than the toggle's 600 ms.
			slideOutAnimation.setDuration(500);

			tabWidget.startAnimation(slideOutAnimation);
		}
	}

	private static boolean isTabBarShown() {
		// INVISIBLE and GONE both count as not shown.
		return tabWidget.getVisibility() == View.VISIBLE;
	}

	public static void setPageTitle(int id) {
		// Takes a string resource id. Like the String overload, it needs onCreate to have set
		// titleView.
		titleView.setText(id);
	}

	public static void setPageTitle(String title) {
		titleView.setText(title);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before getTabHost and findViewById, which look up views inside it.
		setContentView(R.layout.vod_activity_hometabs);
		tabHost = getTabHost();
		tabWidget = getTabWidget();
		titleView = (TextView) findViewById(R.id.title);
		titleView.setVisibility(View.INVISIBLE);

		slideInAnimation = new TranslateAnimation(0, 0, -tabWidget.getHeight(), 0);
		slideOutAnimation = new TranslateAnimation(0, 0, 0, -tabWidget.getHeight());

		tabWidget.setVisibility(View.VISIBLE);

		// Specs are created in one order, but the addTab calls decide the indices: top 0, hot 1,
		// category 2, search 3, me 4.
		meTabSpec = tabHost.newTabSpec(MEMOVIE_TAG).setIndicator(createTabIndicator(R.string.tab_memovie)).setContent(new Intent(this, MeTabManager.class));
		topTabSpec = tabHost.newTabSpec(TOPMOVIE_TAG).setIndicator(createTabIndicator(R.string.tab_topmovie)).setContent(new Intent(this, TopTabManager.class));

		categoryTabSpec = tabHost.newTabSpec(CATEGORY_TAG).setIndicator(createTabIndicator(R.string.tab_category)).setContent(new Intent(this, CategoriseTabManager.class));

		searchTabSpec = tabHost.newTabSpec(SEARCH_TAG).setIndicator(createTabIndicator(R.string.tab_search)).setContent(new Intent(this, SearchTabManager.class));
		hotTabSpec = tabHost.newTabSpec(UPCOMMING_TAG).setIndicator(createTabIndicator(R.string.tab_hot_movie)).setContent(new Intent(this, HotMovieTabManager.class));

		tabHost.addTab(topTabSpec);
		tabHost.addTab(hotTabSpec);
		tabHost.addTab(categoryTabSpec);
		tabHost.addTab(searchTabSpec);
		tabHost.addTab(meTabSpec);

		titleView.setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean onKeyDown(int kkeyCode, KeyEvent event) {
		// Shows a message for every key press, then leaves the result to the default handling.
		new MToast(getBaseContext(), "onKeyDown").show();
		return super.onKeyDown(kkeyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Shows the same message text on key release before the default handling.
		new MToast(getBaseContext(), "onKeyDown").show();
		return super.onKeyUp(keyCode, event);
	}
}
