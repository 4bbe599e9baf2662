/*
 * Lists the apps the server returns for the package names installed on the device, in a pager of
 * nine per page. Each resume sends the current package list again, so the grid follows installs
 * and removals. The response is parsed, one hard-coded package id is filtered out, and the rest is
 * cut into pages that back a new pager adapter. Progress is shown from the start of a request
 * until its result arrives, and a running request is cancelled when the screen stops.
 */
package com.quarotro.game.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.quarotro.game.adapter.AppGridViewAdapter;
import com.quarotro.game.common.AppParser;
import com.quarotro.onebox.model.game.App;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.task.game.IntalledPostTask;
import com.quarotro.onebox.widget.CirclePageIndicator;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GInstalledActivity extends GBaseActivity implements RestClientTask.NoInternetDelegate {

    FrameLayout container;
    List<App> apps;

    private ProgressBar progressBar3;

    FocusView focusView;

    List<List<App>> pages;
    ViewPager viewPager;
    private CirclePageIndicator indicator;
    private int pageCount;
    private IntalledPostTask postTask;
    private int currentPage = 1;
    private int refreshSeconds = 60;
    AppGridViewAdapter gridAdapter;
    /**
     * Apps per pager page.
     */
    private final int pageSize = 9;
    private static final String APP_LIST_KEY = "applist";
    /**
     * Raw app array from the last response.
     */
    private JSONArray appJson = null;


    private void initViews() {
        container = (FrameLayout) findViewById(R.id.fl_parent);

        progressBar3 = (ProgressBar) findViewById(R.id.progress);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
    }

    private void loadApps() {
        progressBar3.setVisibility(View.VISIBLE);

        // Start loading installed apps
        postTask = new IntalledPostTask(this, getInstalledPackageNames());
        postTask.setOnPreExecuteDelegate(this);
        postTask.setOnPostExecuteDelegate(this);
        postTask.execute();
    }

    /**
     * Joins every installed package name with a trailing ";", for example "a.b;c.d;". With no
     * packages it returns an empty string.
     */
    private String getInstalledPackageNames() {
        List<ApplicationInfo> packages = getPackageManager()
                .getInstalledApplications(PackageManager.GET_META_DATA);

        StringBuilder sb = new StringBuilder();
        for (ApplicationInfo app : packages) {
            sb.append(app.packageName).append(";");
        }

        return sb.toString();
    }




    /**
     * Ceiling division by nine: 20 apps gives pageCount 3 and pages [0,9), [9,18) and [18,20).
     * Pages are subList views of apps.
     */
    private void buildPages() {
        if(apps.size() % pageSize == 0) {
            pageCount = (apps.size() / pageSize);
        } else {
            pageCount = (apps.size() / pageSize) + 1;
        }
        pages = new ArrayList<>();

        // Zero or one page uses apps itself as the only page.
        if(pageCount <= 1) {
            pages.add(apps);
        } else {
            for(int i = 0; i < pageCount; i++) {
                if(i < pageCount - 1) {
                    pages.add(apps.subList(i*pageSize, (i+1)*pageSize));
                } else if(i == pageCount - 1) {
                    if (apps.size() % pageSize == 0) {
                        pages.add(apps.subList(i*pageSize, (i+1)*pageSize));
                    } else {
                        pages.add(apps.subList(i*pageSize, i * pageSize + apps.size() % pageSize));
                    }
                }
            }
        }

        GInstalledPagerAdapter pagerAdapter = new GInstalledPagerAdapter(GInstalledActivity.this);
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);

        // The listener callbacks are all empty; page changes trigger no extra work.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Splits apps using the existing pageCount without touching the pager.
     */
    private void rebuildPages() {
        pages = new ArrayList<>();

        if(pageCount <= 1) {
            pages.add(apps);
        } else {
            for(int i = 0; i < pageCount; i++) {
                if(i < pageCount - 1) {
                    pages.add(apps.subList(i*pageSize, (i+1)*pageSize));
                } else if(i == pageCount - 1) {
                    if (apps.size() % pageSize == 0) {
                        pages.add(apps.subList(i*pageSize, (i+1)*pageSize));
                    } else {
                        pages.add(apps.subList(i*pageSize, i * pageSize + apps.size() % pageSize));
                    }
                }
            }
        }
    }



    /**
     * Implement
     */

    @Override
    public final void onPreExecute2(RestClientTask task) {
        super.onPreExecute2(task);
        // setProgressVisible acts only if the inherited progressBar was assigned; this screen also
        // shows progressBar3 directly.
        setProgressVisible(true);
    }

    @Override
    public final void onPostExecute2(RestClientTask task, JSONObject json) {
        super.onPostExecute2(task, json);
        // The screen's own spinner is hidden for every result, including a null one.
        progressBar3.setVisibility(View.GONE);
        if(json != null) {
            setProgressVisible(false);

           if(json != null) {
               if(task instanceof IntalledPostTask) {
                   try {
                       appJson = json.getJSONArray(APP_LIST_KEY);
                       apps = AppParser.parseAppList(appJson);
                       // Walks backwards so removing an entry does not shift the indices still to
                       // be checked. Entries whose pkgid equals the fixed package id are dropped
                       // before paging.
                       for(int i = apps.size() - 1 ; i >= 0; i --){
                           if(apps.get(i).getPkgid().equals("com.solmedor.appstore"))
                             apps.remove(i);
                       }
                       // When no apps remain, the pager is not replaced and keeps its previous
                       // pages.
                       if (!apps.isEmpty()) {
                           // Same page split as buildPages, done inline after filtering, so the
                           // subList ranges use the filtered size.
                           if (apps.size() % pageSize == 0) {
                               pageCount = (apps.size() / pageSize);
                           } else {
                               pageCount = (apps.size() / pageSize) + 1;
                           }
                           pages = new ArrayList<>();

                           if (pageCount <= 1) {
                               pages.add(apps);
                           } else {
                               for (int i = 0; i < pageCount; i++) {
                                   if (i < pageCount - 1) {
                                       pages.add(apps.subList(i * pageSize, (i + 1) * pageSize));
                                   } else if (i == pageCount - 1) {
                                       if (apps.size() % pageSize == 0) {
                                           pages.add(apps.subList(i * pageSize, (i + 1) * pageSize));
                                       } else {
                                           pages.add(apps.subList(i * pageSize, i * pageSize + apps.size() % pageSize));
                                       }
                                   }
                               }
                           }

                           // A new adapter makes the pager and indicator start again from the
                           // first page.
                           GInstalledPagerAdapter pagerAdapter = new GInstalledPagerAdapter(GInstalledActivity.this);
                           viewPager.setAdapter(pagerAdapter);
                           indicator.setViewPager(viewPager);
                           indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                               @Override
                               public void onPageScrolled(int i, float v, int i2) {

                               }

                               @Override
                               public void onPageSelected(int i) {

                               }

                               @Override
                               public void onPageScrollStateChanged(int i) {

                               }
                           });
                       }
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
               }
           }

        }
    }

    /**
     * Handlers
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only binds views; the first request is started by onResume, which always follows
        // creation.
        setContentView(R.layout.appstore_cate);

        container = (FrameLayout) findViewById(R.id.fl_parent);

        progressBar3 = (ProgressBar) findViewById(R.id.progress);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Shows the spinner until onPostExecute2 hides it.
        progressBar3.setVisibility(View.VISIBLE);

        // Start loading installed apps
        postTask = new IntalledPostTask(this, getInstalledPackageNames());
        postTask.setOnPreExecuteDelegate(this);
        postTask.setOnPostExecuteDelegate(this);
        postTask.execute();
    }

    @Override
    protected void onStop()
    {
        // Only a task in the RUNNING state is shut down; a finished task is left alone.
        if(postTask != null) {
            if(postTask.getStatus() == AsyncTask.Status.RUNNING) {
                postTask.shutdownAndCancel();
            }
        }

        super.onStop();
    }

    @Override
    public final void onNoInternet() {

    }
}
