/*
 * Fetches a list of apps when the screen starts and shows them in a ViewPager, nine per page, with
 * a CirclePageIndicator. onStart calls loadApps, which runs a TopAppTask with this activity as its
 * pre- and post-execute delegate. onPostExecute2 reads the "mdApplist" array from the reply and
 * parses it with AppParser. It then slices the apps into the pages field and only afterwards
 * attaches a GLoadedPagerAdapter built around this activity. onStop cancels the task if it is
 * still running, and every later start sends a fresh request.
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
import com.quarotro.onebox.rest.task.game.TopAppTask;
import com.quarotro.onebox.widget.CirclePageIndicator;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GLoadedActivity extends GBaseActivity implements NoInternetDelegate {
    private static final String APP_LIST_KEY = "mdApplist";

    /**
     * Filled by buildPages; each entry is a subList view over apps, not a separate copy of the
     * items.
     */
    List<List<App>> pages;
    ViewPager  viewPager;
    FrameLayout parentLayout;
    FocusView   focusView;

    private ProgressBar      progressBar4;
    private CirclePageIndicator indicator;
    private TopAppTask       task;
    private int pageCount;
    List<App>         apps;
    AppGridAdapter    adapter;
    private int page     = 1;
    private int pageSize = 90;
    /**
     * Items per pager page, used only for slicing; pageSize is a separate value handed to the
     * task.
     */
    private final int itemsPerPage = 9;
    private JSONArray appListJson  = null;

    private void bindViews() {
        parentLayout = (FrameLayout) findViewById(R.id.fl_parent);
        progressBar4 = (ProgressBar) findViewById(R.id.progress);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
    }

    /**
     * Shows the progress bar before the request; onPostExecute2 hides it again on every outcome,
     * including a null reply.
     */
    private void loadApps() {
        progressBar4.setVisibility(View.VISIBLE);
        task = new TopAppTask(this, page, pageSize);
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

        GLoadedPagerAdapter adapter = new GLoadedPagerAdapter(this);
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
     * Relies on pageCount already being set from apps.size(). With 20 apps, pageCount is 3, so the
     * pages are apps[0,9), apps[9,18) and a last page of 20 % 9 = 2 items, apps[18,20). With 0 to
     * 9 apps, pageCount is 0 or 1 and the whole list becomes the only page, so an empty list still
     * yields one empty page.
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
        progressBar4.setVisibility(View.GONE);
        if (result != null) {
            try {
                // If this throws, appListJson keeps its earlier value (null on the first load),
                // and that value is what gets parsed next.
                appListJson = result.getJSONArray(APP_LIST_KEY);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            apps = AppParser.parseAppList(appListJson);
        }

        // Returns on a null reply or when parsing produced no list; any pager set up by an earlier
        // load stays as it was.
        if (result == null || apps == null) return;
        // Ceiling division: 90 apps give exactly 10 pages, and 91 give 11.
        if (apps.size() % itemsPerPage == 0) {
            pageCount = apps.size() / itemsPerPage;
        } else {
            pageCount = apps.size() / itemsPerPage + 1;
        }

        buildPages();

        // The adapter is created only after buildPages, so pages is already filled when it is
        // attached.
        GLoadedPagerAdapter adapter = new GLoadedPagerAdapter(this);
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

		// Runs on every start, before super.onStart, and replaces the previous task reference.
		loadApps();

		super.onStart();
	}

	@Override
	protected void onStop() {
		// Only a task in the RUNNING state is cancelled; a finished or pending task is left alone.
		if (task != null) {
			if (task.getStatus() == AsyncTask.Status.RUNNING) {
				task.shutdownAndCancel();
			}
		}
		super.onStop();
	}

}
