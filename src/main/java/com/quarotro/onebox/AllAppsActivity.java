/*
 * Shows the applications returned by GetAllApplicationTask as pages of fifteen in a ViewPager,
 * with a separate focus surface drawn over the grid. onCreate binds the views and starts an
 * asynchronous load. onComplete turns the result into AllApplication entries in the shared
 * LauncherState.allApps list, slices that list into per-page views, and attaches a new
 * AppPagerAdapter and the page indicator. Page changes jump the focus surface to a per-page
 * coordinate kept in positions, and pageState alternates between 0 and 4 to choose which neighbour
 * entry is restored or zeroed. Package install and removal broadcasts empty the lists and load
 * again, so paging is rebuilt from allApps.
 */
package com.quarotro.onebox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.solmedor.stb.config.LauncherState;
import com.library.app.base.common.db.LauncherDao;
import com.quarotro.onebox.base.BaseActivity;
import com.quarotro.onebox.model.launcher.AllApplication;
import com.quarotro.onebox.model.launcher.PositionView;
import com.quarotro.onebox.task.GetAllApplicationTask;
import com.quarotro.onebox.task.MassiveTask;
import com.quarotro.onebox.task.MassiveTask.OnPostExecute;
import com.quarotro.onebox.task.MassiveTask.OnPreExecute;
import com.quarotro.onebox.widget.CirclePageIndicator;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

public class AllAppsActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
		View.OnClickListener, OnPostExecute, OnPreExecute {

	ViewPager pager;
	/**
	 * Created in onComplete while LauncherState.focusIndex is 0 and set to null by both package
	 * receivers; every animation method dereferences it.
	 */
	SurfaceView focusSurface;
	/**
	 * Apps per page; the page count is the ceiling of appCount / pageSize, so 32 apps give 3 pages
	 * holding 15, 15 and 2.
	 */
	private final int pageSize = 15;
	/**
	 * Entries from the task result other than the one package filtered in onComplete; emptied
	 * together with LauncherState.allApps before each load.
	 */
	List<ResolveInfo> resolveInfos = new ArrayList<ResolveInfo>();
	private int appCount = 0;
	private ImageView nextButton;
	ImageView previousButton;
	/**
	 * Besides sizing the pages, it decides in onPageScrolled which page counts as the last one for
	 * the navigation buttons.
	 */
	private int pageCount;
	private CirclePageIndicator pageIndicator;
	/**
	 * One list per page, each a subList view over LauncherState.allApps rather than a copy, so
	 * pages share their elements with that list.
	 */
	List<List<AllApplication>> pages = new ArrayList<List<AllApplication>>();
	/**
	 * Only ever set to 0 or 4 here; onPageSelected flips it between the two, and any other value
	 * would skip the neighbour updates.
	 */
	int pageState;
	float lastX = 0;
	float lastY = 0;
	/**
	 * Boxed so that null means not yet set; the first page change fills in 38 and 1 as the
	 * animation start point.
	 */
	Float initialX;
	Float initialY;
	/**
	 * Focus coordinates indexed by page number; onComplete appends one zeroed entry per page, and
	 * clearPosition and restorePosition replace entries in place so indices stay aligned with
	 * pages.
	 */
	private List<PositionView> positions;
	RelativeLayout container;
	/**
	 * Consumed by restorePosition: when true, one entry is reset to the initial coordinates and
	 * the flag goes back to false.
	 */
	boolean pendingReset = false;
	boolean loaded = false;
	private ProgressBar progressBar10;

	/**
	 * Slides the focus surface over 300 ms; setFillAfter keeps it at the end point after the
	 * animation finishes instead of snapping back to its layout position.
	 */
	void animateSurface(float coordinateX, float newcoordinateX,
			float coordinateY, float newcoordinateY) {
		TranslateAnimation mTranslateAnimation = new TranslateAnimation(
				coordinateX, newcoordinateX, coordinateY, newcoordinateY);

		mTranslateAnimation.setDuration(300);
		mTranslateAnimation.setFillAfter(true);

		focusSurface.startAnimation(mTranslateAnimation);
	}

	/**
	 * The page shows each application's name under its icon and has no separate view for the
	 * selected one, so there is nothing more to update.
	 */
	void showCenterAppinfo() {
	}

	/**
	 * Same translation as animateSurface but over 10 ms, so the move is effectively immediate.
	 */
	private void snapSurface(float coordinateX, float newcoordinateX,
			float coordinateY, float newcoordinateY) {
		TranslateAnimation mTranslateAnimation = new TranslateAnimation(
				coordinateX, newcoordinateX, coordinateY, newcoordinateY);
		mTranslateAnimation.setDuration(10);
		mTranslateAnimation.setFillAfter(true);
		focusSurface.startAnimation(mTranslateAnimation);
	}

	/**
	 * Binds the same views and click and page listeners as onCreate and empties both app lists,
	 * without starting a load.
	 */
	private void registerNetworkReceiver() {
		nextButton = (ImageView) findViewById(R.id.btn_navi_next);
		previousButton = (ImageView) findViewById(R.id.btn_navi_previous);
		progressBar10 = (ProgressBar) findViewById(R.id.progressLoad);
		container = (RelativeLayout) findViewById(R.id.rlAllApp);
		previousButton.setVisibility(View.INVISIBLE);
		pager = (ViewPager) findViewById(R.id.pager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		pageIndicator.setOnPageChangeListener(this);
		nextButton.setOnClickListener(this);
		previousButton.setOnClickListener(this);
		LauncherState.allApps.clear();
		resolveInfos.clear();
	}

	/**
	 * Runs the same steps as onPageSelected for the given page: jump the focus surface from the
	 * initial point to the page's stored coordinate, copy its previous coordinate into lastX and
	 * lastY, then update neighbour entries according to pageState.
	 */
	private void moveFocusTo(final int position) {
		float animStartX;
		float animStartY;
		if (initialX == null)
			initialX = 38f;
		if (initialY == null)
			initialY = 1f;
		animStartX = initialX;
		animStartY = initialY;
		final float animEndX = positions.get(position).getX();
		final float animEndY = positions.get(position).getY();
		TranslateAnimation mTranslateAnimation = null;
		mTranslateAnimation = new TranslateAnimation(animStartX, animEndX,
				animStartY, animEndY);
		mTranslateAnimation.setDuration(10);
		mTranslateAnimation.setFillAfter(true);
		focusSurface.startAnimation(mTranslateAnimation);
		/* Set the last coordinate */
		lastX = positions.get(position).getPreX();
		lastY = positions.get(position).getPreY();
		switch (pageState) {
		case 0:
			if (position < positions.size() - 1) {
				restorePosition(position + 1);
				pageState = 4;
			}
			if (position < positions.size() - 2) {
				clearPosition(position + 2);
			}
			break;
		case 4:
			if (position > 0) {
				restorePosition(position - 1);
				pageState = 0;
			}
			if (position > 1) {
				clearPosition(position - 2);
			}
			break;
		}
	}

	/**
	 * Rebuilds pages from LauncherState.allApps and attaches a fresh adapter, repeating the paging
	 * half of onComplete; the focus surface is recreated only while LauncherState.focusIndex is 0.
	 */
	private void setupPages() {
		appCount = LauncherState.allApps.size();
		if (appCount % pageSize == 0) {
			pageCount = appCount / pageSize;
		} else {
			pageCount = appCount / pageSize + 1;
		}
		pages.clear();
		for (int i = 0; i < pageCount; i++) {
			PositionView p = new PositionView();
			p.setPreX(0);
			p.setPreY(0);
			p.setX(0);
			p.setY(0);
			positions.add(p);
		}
		if (pageCount <= 1) {
			pages.add(LauncherState.allApps);
		} else {
			for (int i = 0; i < pageCount; i++) {
				if (i < pageCount - 1) {
					pages.add(LauncherState.allApps.subList(i * pageSize,
							(i + 1) * pageSize));
				} else if (i == pageCount - 1) {
					if (appCount % pageSize == 0) {
						pages.add(LauncherState.allApps.subList(i * pageSize,
								(i + 1) * pageSize));
					} else {
						// The last page ends at i*15 plus the remainder. For 32 apps, page 2 is
						// subList(30, 32). The count and the slice both come from allApps.
						pages.add(LauncherState.allApps.subList(i * pageSize, i
								* pageSize + appCount % pageSize));
					}
				}
			}
		}
		pager.setAdapter(new AppPagerAdapter(this));
		pageIndicator.setViewPager(pager, 0);
		if (LauncherState.focusIndex == 0) {
			focusSurface = new SurfaceView(AllAppsActivity.this);
			focusSurface.setZOrderOnTop(true);
			focusSurface.getHolder().setFormat(PixelFormat.TRANSPARENT);
			container.removeView(focusSurface);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					210, 195);
			params.leftMargin = 25;
			params.topMargin = 2;
			focusSurface.setLayoutParams(params);
			container.addView(focusSurface);
			focusSurface.setBackgroundResource(R.drawable.bg_app_focused);
		}
	}

	/**
	 * Does nothing unless pendingReset is set; otherwise the entry at position is swapped for one
	 * at the initial coordinates, so initialX and initialY must already be non-null, since
	 * unboxing null throws.
	 */
	private void restorePosition(int position) {
		PositionView p = new PositionView();
		if (pendingReset) {
			p.setX(initialX);
			p.setY(initialY);
			p.setPreX(initialX);
			p.setPreY(initialY);
			pendingReset = false;
			positions.remove(position);
			positions.add(position, p);
		}
	}

	/**
	 * Appends slices without clearing pages first, so callers must clear it beforehand or a second
	 * set of pages is stacked after the first.
	 */
	private void buildPageLists() {
		if (pageCount <= 1) {
			pages.add(LauncherState.allApps);
		} else {
			for (int i = 0; i < pageCount; i++) {
				if (i < pageCount - 1) {
					pages.add(LauncherState.allApps.subList(i * pageSize,
							(i + 1) * pageSize));
				} else if (i == pageCount - 1) {
					if (appCount % pageSize == 0) {
						pages.add(LauncherState.allApps.subList(i * pageSize,
								(i + 1) * pageSize));
					} else {
						pages.add(LauncherState.allApps.subList(i * pageSize, i
								* pageSize + appCount % pageSize));
					}
				}
			}
		}
	}

	/**
	 * Zeroes the stored coordinates of one page; removing and re-adding at the same index keeps
	 * the list length and the page-to-index mapping unchanged.
	 */
	private void clearPosition(int position) {
		PositionView p = new PositionView();
		p.setPreX(0);
		p.setPreY(0);
		p.setX(0);
		p.setY(0);
		positions.remove(position);
		positions.add(position, p);
	}

	/**
	 * Starts the asynchronous load; both listeners are set before execute so the pre- and
	 * post-execute callbacks reach this activity.
	 */
	final void loadApps() {
		GetAllApplicationTask task = new GetAllApplicationTask(AllAppsActivity.this);
		task.setOnPostExecute(this);
		task.setOnPreExecute(this);
		task.execute();
	}

	/**
	 * The surface is placed on top in Z order with a transparent pixel format, so only the focus
	 * drawable set as its background shows above the grid; its size and margins are fixed pixel
	 * values.
	 */
	private void createFocusSurface() {
		focusSurface = new SurfaceView(AllAppsActivity.this);
		focusSurface.setZOrderOnTop(true);
		focusSurface.getHolder().setFormat(PixelFormat.TRANSPARENT);
		container.removeView(focusSurface);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				210, 195);
		params.leftMargin = 25;
		params.topMargin = 2;
		focusSurface.setLayoutParams(params);
		container.addView(focusSurface);
		focusSurface.setBackgroundResource(R.drawable.bg_app_focused);
	}

	private void reattachSurface() {
		// Removing first is required because addView throws IllegalStateException for a view that
		// already has a parent.
		container.removeView(focusSurface);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				210, 195);
		params.leftMargin = 25;
		params.topMargin = 2;
		focusSurface.setLayoutParams(params);
		container.addView(focusSurface);
	}

	@Override
	public void onPageSelected(final int position) {
		float animStartX;
		float animStartY;
		if (initialX == null)
			initialX = 38f;
		if (initialY == null)
			initialY = 1f;
		animStartX = initialX;
		animStartY = initialY;
		// positions must hold an entry at this page index; onComplete adds one per page before
		// attaching the adapter.
		final float animEndX = positions.get(position).getX();
		final float animEndY = positions.get(position).getY();
		TranslateAnimation mTranslateAnimation = null;
		mTranslateAnimation = new TranslateAnimation(animStartX, animEndX,
				animStartY, animEndY);
		mTranslateAnimation.setDuration(10);
		mTranslateAnimation.setFillAfter(true);
		focusSurface.startAnimation(mTranslateAnimation);
		/* Set the last coordinate */
		lastX = positions.get(position).getPreX();
		lastY = positions.get(position).getPreY();
		switch (pageState) {
		case 0:
			if (position < positions.size() - 1) {
				restorePosition(position + 1);
				pageState = 4;
			}
			// The bounds checks against positions.size() keep position + 1 and position + 2 inside
			// the list, so near the last page those steps are skipped.
			if (position < positions.size() - 2) {
				clearPosition(position + 2);
			}
			break;
		case 4:
			if (position > 0) {
				restorePosition(position - 1);
				pageState = 0;
			}
			if (position > 1) {
				clearPosition(position - 2);
			}
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Recomputed on every scroll callback; position 0 is tested first, so the first page
		// always hides the previous button.
		if (position == 0) {
			previousButton.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.VISIBLE);
		} else if (position == pageCount - 1) {
			nextButton.setVisibility(View.INVISIBLE);
			previousButton.setVisibility(View.VISIBLE);
		} else {
			nextButton.setVisibility(View.VISIBLE);
			previousButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	private BroadcastReceiver packageAddedReceiver = new BroadcastReceiver() {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// Drops the page views and the focus surface, then reloads; a blank AllApplication and
			// ResolveInfo are inserted at index 0 first, so the reloaded allApps holds one more
			// entry than the task result builds and that entry sits on page 0.
			pager.removeAllViews();
			container.removeView(focusSurface);
			focusSurface = null;
			LauncherState.allApps.clear();
			resolveInfos.clear();
			LauncherState.allApps.add(0, new AllApplication());
			resolveInfos.add(0, new ResolveInfo());
			loadApps();
			lastX = 0;
			lastY = 0;
			previousButton.setVisibility(View.INVISIBLE);
		}
	};
	private BroadcastReceiver packageRemovedReceiver = new BroadcastReceiver() {
		@Override
		public final void onReceive(Context context, Intent intent) {
			pager.removeAllViews();
			container.removeView(focusSurface);
			focusSurface = null;
			LauncherState.allApps.clear();
			resolveInfos.clear();
			LauncherState.allApps.add(0, new AllApplication());
			resolveInfos.add(0, new ResolveInfo());
			loadApps();
			lastX = 0;
			lastY = 0;
			previousButton.setVisibility(View.INVISIBLE);

			// Package broadcasts carry a package: URI, so the scheme-specific part is the package
			// name used both to delete stored rows and to match entries in
			// LauncherState.installedApps.
			LauncherDao.deleteByPackageName(context, intent.getData()
					.getSchemeSpecificPart());
			for (int i = 0; i < LauncherState.installedApps.size(); i++) {
				if (LauncherState.installedApps.get(i).getAppResolveInfo() != null) {
					if (LauncherState.installedApps.get(i).getAppResolveInfo()
							.activityInfo.packageName.equals(intent.getData()
							.getSchemeSpecificPart()))
						LauncherState.installedApps.remove(i);
				}
			}
			// The shared home adapter is notified so it redraws from the trimmed installedApps
			// list.
			LauncherState.homeAdapter
					.notifyDataSetChanged();

		}
	};

	@Override
	public void onClick(View v) {
		// Moves one page relative to pager.getCurrentItem(), setting the page through the
		// indicator rather than the pager.
		switch (v.getId()) {
		case R.id.btn_navi_previous:
			pageIndicator.setCurrentItem(pager.getCurrentItem() - 1);
			break;
		case R.id.btn_navi_next:
			pageIndicator.setCurrentItem(pager.getCurrentItem() + 1);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ztvone_view_all_app);
		positions = new ArrayList<PositionView>();
		nextButton = (ImageView) findViewById(R.id.btn_navi_next);
		previousButton = (ImageView) findViewById(R.id.btn_navi_previous);
		progressBar10 = (ProgressBar) findViewById(R.id.progressLoad);
		container = (RelativeLayout) findViewById(R.id.rlAllApp);
		previousButton.setVisibility(View.INVISIBLE);
		pager = (ViewPager) findViewById(R.id.pager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		pageIndicator.setOnPageChangeListener(this);
		nextButton.setOnClickListener(this);
		previousButton.setOnClickListener(this);
		// Both lists are emptied before loading because LauncherState.allApps is shared static
		// state that may still hold entries from before.
		LauncherState.allApps.clear();
		resolveInfos.clear();
		loadApps();
		// Registered once here, as onDestroy unregisters them once.
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		// The package data scheme is needed because package broadcasts carry a package: URI, and a
		// filter with no data scheme does not match intents that have data.
		mFilter.addDataScheme("package");
		registerReceiver(packageAddedReceiver, mFilter);

		mFilter = new IntentFilter();
		mFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		mFilter.addDataScheme("package");
		registerReceiver(packageRemovedReceiver, mFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(packageAddedReceiver);
		unregisterReceiver(packageRemovedReceiver);
	}

	@Override
	public void onConnected() {

	}

	@Override
	public void onDisconnected() {

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Resetting focusIndex to 0 makes the next load of this screen create the focus surface
		// again.
		LauncherState.focusIndex = 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onComplete(MassiveTask task, Object result) {
		// The progress bar is hidden for any finished task, but only a GetAllApplicationTask
		// result is processed.
		progressBar10.setVisibility(View.GONE);
		if (task instanceof GetAllApplicationTask) {
			// result must be a List of ResolveInfo. The launcher's own package is left out of
			// resolveInfos, but is still added to allApps, which drives paging.
			for (ResolveInfo info : ((List<ResolveInfo>) result)) {
				if (!info.activityInfo.packageName.equals("com.solmedor.stb")) {
					resolveInfos.add(info);
				}
				if (info != null) {
					AllApplication noti = new AllApplication();
					noti.setmResolveInfo(info);
					// An entry is flagged as installed when its package matches the resolve info
					// of an entry in LauncherState.installedApps; entries there with no resolve
					// info are passed over.
					for (int i = 0; i < LauncherState.installedApps.size() - 1; i++) {
						String packageName = info.activityInfo.packageName;
						if (LauncherState.installedApps.get(i)
								.getAppResolveInfo() != null) {
							if (packageName.equals(LauncherState.installedApps
									.get(i).getAppResolveInfo().activityInfo.packageName)) {
								noti.setIntall(true);
							}
						}
					}
					LauncherState.allApps.add(noti);
				}
			}
			// appCount counts every AllApplication in allApps, including any placeholder inserted
			// at index 0 by the package receivers.
			appCount = LauncherState.allApps.size();
			if (appCount % pageSize == 0) {
				pageCount = appCount / pageSize;
			} else {
				pageCount = appCount / pageSize + 1;
			}
			// Only pages is cleared here; positions keeps its existing entries and gains pageCount
			// more.
			pages.clear();
			for (int i = 0; i < pageCount; i++) {
				PositionView p = new PositionView();
				p.setPreX(0);
				p.setPreY(0);
				p.setX(0);
				p.setY(0);
				positions.add(p);
			}
			// With 0 or 1 page the whole allApps list becomes the single page, so an empty result
			// still yields one empty page.
			if (pageCount <= 1) {
				pages.add(LauncherState.allApps);
			} else {
				for (int i = 0; i < pageCount; i++) {
					if (i < pageCount - 1) {
						pages.add(LauncherState.allApps.subList(i * pageSize,
								(i + 1) * pageSize));
					} else if (i == pageCount - 1) {
						if (appCount % pageSize == 0) {
							pages.add(LauncherState.allApps.subList(i
									* pageSize, (i + 1) * pageSize));
						} else {
							pages.add(LauncherState.allApps.subList(i
									* pageSize,
									i * pageSize + appCount
											% pageSize));
						}
					}
				}
			}
			// A new adapter is built on each load and the indicator is reset to page 0.
			pager.setAdapter(new AppPagerAdapter(this));
			pageIndicator.setViewPager(pager, 0);
			if (LauncherState.focusIndex == 0) {
				focusSurface = new SurfaceView(AllAppsActivity.this);
				focusSurface.setZOrderOnTop(true);
				focusSurface.getHolder().setFormat(PixelFormat.TRANSPARENT);
				container.removeView(focusSurface);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						210, 195);
				params.leftMargin = 25;
				params.topMargin = 2;
				focusSurface.setLayoutParams(params);
				container.addView(focusSurface);
				focusSurface.setBackgroundResource(R.drawable.bg_app_focused);
			}
		}
	}

	@Override
	public void onStart(MassiveTask task) {
		if (task instanceof GetAllApplicationTask) {
			progressBar10.setVisibility(View.VISIBLE);
		}
	}
}
