/*
 * Loads a list of apps with a NewAppTask when the screen starts and spreads them over a ViewPager,
 * nine to a page, with a CirclePageIndicator. loadApps registers this activity for both callbacks
 * of the task. When the reply arrives, onPostExecute2 takes its "newApplist" array and parses it
 * through AppParser. It cuts the parsed list into pages and only then hands the pager a
 * NewGamePagerAdapter created with this activity. Stopping the screen cancels a running request,
 * and starting it again issues a new one.
 */
package com.quarotro.game.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.quarotro.game.adapter.AppGridAdapter;
import com.quarotro.game.common.AppParser;
import com.quarotro.onebox.model.game.App;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.NoInternetDelegate;
import com.quarotro.onebox.rest.task.game.NewAppTask;
import com.quarotro.onebox.widget.CirclePageIndicator;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GNewActivity extends GBaseActivity implements NoInternetDelegate {
    private static final String NEW_APP_LIST_KEY  = "newApplist";

    /**
     * Built by buildPages as subList views onto apps, so the pages share that list's elements.
     */
    List<List<App>> pages;
    ViewPager  viewPager;
    FrameLayout parentLayout;
    FocusView   focusView;

    private ProgressBar      progressBar5;
    private CirclePageIndicator indicator;
    private NewAppTask       task;
    private int pageCount;
    List<App>         apps;
    AppGridAdapter    adapter;
    private int page     = 1;
    private int pageSize = 90;
    /**
     * Slice size for pages; unrelated to pageSize, which is passed to NewAppTask.
     */
    private final int itemsPerPage = 9;
    private JSONArray appListJson  = null;

    private void bindViews() {
        parentLayout = (FrameLayout) findViewById(R.id.fl_parent);
        progressBar5 = (ProgressBar) findViewById(R.id.progress);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
    }

    /**
     * Makes the spinner visible before the request; onPostExecute2 hides it whether or not a reply
     * came back.
     */
    private void loadApps() {
        progressBar5.setVisibility(View.VISIBLE);
        task = new NewAppTask(this, page, pageSize);
        task.setOnPreExecuteDelegate(this);
        task.setOnPostExecuteDelegate(this);
        task.execute();
    }

    private void setupPager() {
        if (apps.size() % itemsPerPage == 0) {
            pageCount = apps.size() / itemsPerPage;
        } else {
            pageCount = apps.size() / itemsPerPage + 1;
        }

        buildPages();

        NewGamePagerAdapter adapter = new NewGamePagerAdapter(this);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);


        indicator.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Needs pageCount computed first. With 31 apps, pageCount is 4: three full pages of 9, then
     * apps[27,31) holding 31 % 9 = 4 items. With 27 apps, every page is full. A list of 9 or
     * fewer, including an empty one, is added whole as a single page.
     */
    private void buildPages() {
        pages = new ArrayList<List<App>>();
        if (pageCount <= 1) {
            pages.add(apps);
        } else {
            for (int i = 0; i < pageCount; i++) {
                if (i < pageCount - 1) {
                    pages.add(apps.subList(i * itemsPerPage, (i + 1) * itemsPerPage));
                } else if (i == pageCount - 1) {
                    if (apps.size() % itemsPerPage == 0) {
                        pages.add(apps.subList(i * itemsPerPage, (i + 1) * itemsPerPage));
                    } else {
                        pages.add(apps.subList(i * itemsPerPage, i * itemsPerPage + apps.size() % itemsPerPage));
                    }
                }
            }
        }
    }
    @Override
    public void onNoInternet() {

    }
    @Override
    public void onPreExecute2(RestClientTask task) {
        super.onPreExecute2(task);
        setProgressVisible(true);
    }

    @Override
    public void onPostExecute2(RestClientTask task, JSONObject result) {
        super.onPostExecute2(task, result);
        progressBar5.setVisibility(View.GONE);
        if (result != null) {
            try {
                // On a JSONException, appListJson stays as before (null on the first reply), and
                // AppParser parses that.
                appListJson = result.getJSONArray(NEW_APP_LIST_KEY);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            apps = AppParser.parseAppList(appListJson);
        }

        // Nothing else changes on a null reply or a null parse, so a pager from a previous load
        // keeps showing.
        if (result == null || apps == null) return;

        // Rounds up: 18 apps fill 2 pages, and 19 need 3.
        if (apps.size() % itemsPerPage == 0) {
            pageCount = apps.size() / itemsPerPage;
        } else {
            pageCount = apps.size() / itemsPerPage + 1;
        }

        buildPages();

        // Built after pages is ready, since the adapter is created around this activity.
        NewGamePagerAdapter adapter = new NewGamePagerAdapter(this);
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);


        indicator.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.appstore_cate);

		bindViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onStart() {
		// Every start launches a new task, before super.onStart, and replaces the previous
		// reference.
		loadApps();
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Cancels only a task whose status is RUNNING; finished or pending tasks are ignored.
		if (task != null) {
			if (task.getStatus() == AsyncTask.Status.RUNNING) {
				task.shutdownAndCancel();
			}
		}
		super.onStop();
	}

}
