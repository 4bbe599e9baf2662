/*
 * Searches apps as the user types on an on-screen VirtualKeyboard and shows the matches in a
 * ViewPager, six per page. Each keystroke reaches onInputChanged, which posts a delayed Message
 * tagged with the input's hash code. When the message fires, the handler searches only if the
 * current text still has that hash and is at least three characters long, so a request goes out
 * only after typing pauses. search starts a SearchAppTask. Its onPostExecute2 either shows the
 * no-result label or splits the parsed "applist" into pages and attaches a SearchGamePagerAdapter.
 * onStop cancels a running search.
 */
package com.quarotro.game.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarotro.game.adapter.AppGridAdapter;
import com.quarotro.game.common.AppParser;
import com.quarotro.onebox.model.game.App;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.NoInternetDelegate;
import com.quarotro.onebox.rest.task.game.SearchAppTask;
import com.quarotro.onebox.widget.CirclePageIndicator;
import com.quarotro.onebox.widget.FocusView;
import com.quarotro.onebox.widget.VirtualKeyboard;
import com.quarotro.onebox.widget.VirtualKeyboard.OnKeyboardListener;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GSearchActivity extends GBaseActivity implements NoInternetDelegate, VirtualKeyboard.OnKeyboardListener{
    private static final String APP_LIST_KEY = "applist";

    /** The msec delay before searching after the first keyboard key has been entered. */
    private static final long BASE_DELAY_MS = 2500;

    /** The minimum number of msec delay between dispatching for any keyboard item. */
    private static final long MIN_DELAY_MS = 1000;

    /** The additional msec delay to remove per 1 item of keyboard input. */
    private static final long DELAY_STEP_MS = 500;

    VirtualKeyboard keyboard;
    List<List<App>> pages;
    ViewPager viewPager;
    ProgressBar progressBar6;
	FrameLayout gameContainer, searchContainer;
	FocusView focusView;
	private TextView noResultLabel;

	List<App> apps;
	AppGridAdapter adapter;
	private CirclePageIndicator indicator;
	private Handler handler;
	SearchAppTask searchTask;
	private int pageCount;
	int page = 1;
	int pageSize = 60;
	/**
	 * Six per page here, so 60 results fill 10 pages.
	 */
	private final int itemsPerPage = 6;
	private JSONArray appListJson = null;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.appstore_search);
		bindViews();
	}

    /**
     * Reveals the results container and spinner before sending; only a post-execute delegate is
     * registered, so this task has no pre-execute callback here.
     */
    private void search(String key) {
    	searchContainer.setVisibility(View.VISIBLE);
    	progressBar6.setVisibility(View.VISIBLE);
    	// Lowercased with Locale.US so the query does not vary with the device locale. Each call
    	// replaces searchTask, so onStop can cancel only the latest search; a running one is
    	// cancelled here.
    	if (searchTask != null && searchTask.getStatus() != AsyncTask.Status.FINISHED) {
    		searchTask.shutdownAndCancel();
    	}
    	searchTask = new SearchAppTask(this, key.toLowerCase(Locale.US), page,
                pageSize);
        searchTask.setOnPostExecuteDelegate(this);
        searchTask.execute();
    }

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	/**
	 * Only a RUNNING search is cancelled here; search also cancels any unfinished task before
	 * starting another.
	 */
	@Override
	protected void onStop() {
		if (searchTask != null) {
			if (searchTask.getStatus() == AsyncTask.Status.RUNNING) {
			    searchTask.shutdownAndCancel();
			}
		}
		super.onStop();
	}

    private void bindViews() {
        progressBar6 = (ProgressBar) findViewById(R.id.progress);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        keyboard = (VirtualKeyboard) findViewById(R.id.keyboard);
        noResultLabel = (TextView) findViewById(R.id.lblNoResult);
        gameContainer = (FrameLayout) findViewById(R.id.fl_parent_search_game);
        searchContainer = (FrameLayout) findViewById(R.id.fl_parent_search);

        keyboard.setOnKeyboardListener(this);
        keyboard.setDoneButtonHidden(false);

        // Created after keyboard is bound, so queued messages can read its text; onInputChanged
        // posts nothing while handler is still null.
        handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                // Search only if the input is unchanged since this message was posted
                String inputContent = keyboard.getInputContent();
                // Stale messages drop out here. If the user types "abc" and then "abcd", the
                // message tagged with the hash of "abc" finds "abcd" and does nothing. Only the
                // last message can start a search.
                if (inputContent.hashCode() == msg.what && inputContent.length() >= 3) {
                    progressBar6.setVisibility(View.VISIBLE);
                    search(inputContent);
                } else if (inputContent.length() == 0){
                }
            };
        };
    }

    private void setupPager() {
        if (apps.size() % itemsPerPage == 0) {
            pageCount = apps.size() / itemsPerPage;
        } else {
            pageCount = apps.size() / itemsPerPage + 1;
        }

        buildPages();

        SearchGamePagerAdapter adapter = new SearchGamePagerAdapter(this);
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
     * Expects pageCount to be set. With 14 results, pageCount is 3: apps[0,6), apps[6,12) and the
     * remaining 14 % 6 = 2 items as apps[12,14). Six or fewer results form one page holding the
     * whole list.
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
    public void onPostExecute2(RestClientTask task, JSONObject result) {
        super.onPostExecute2(task, result);
        progressBar6.setVisibility(View.GONE);
        // A null reply, a missing "applist" array and an empty parse each show the no-result label
        // and leave the pager as it was.
        if (result == null) {
            noResultLabel.setVisibility(View.VISIBLE);
        } else {
            try {
                appListJson = result.getJSONArray(APP_LIST_KEY);
            } catch (JSONException e1) {
                noResultLabel.setVisibility(View.VISIBLE);
                e1.printStackTrace();
                return;
            }
            apps = AppParser.parseAppList(appListJson);
            if (apps == null || apps.size() == 0) {
                noResultLabel.setVisibility(View.VISIBLE);
                return;
            } else {
                noResultLabel.setVisibility(View.GONE);
            }
        }

        // After the checks above, result and apps are non-null and apps has at least one item, so
        // pageCount below is at least 1.
        if (result == null || apps == null) return;
        // Ceiling division: 60 results give 10 pages, and 61 give 11.
        if (apps.size() % itemsPerPage == 0) {
            pageCount = apps.size() / itemsPerPage;
        } else {
            pageCount = apps.size() / itemsPerPage + 1;
        }

        buildPages();

        // Attached only after buildPages, so pages already holds the new results.
        SearchGamePagerAdapter adapter = new SearchGamePagerAdapter(this);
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
    public void onInputChanged(String newContent) {
        Message msg = new Message();
        // The hash code is the tag that the handler compares against the live keyboard text when
        // the message fires.
        msg.what = newContent.hashCode();
        msg.obj = newContent.toString();

        // The delay shrinks as the input grows: 1 character waits 2500 ms, 2 wait 2000, 3 wait
        // 1500, and 4 or more reach the 1000 ms floor. An empty string gives 2500 + 500 = 3000 ms.
        long delayMs = Math.max(MIN_DELAY_MS, BASE_DELAY_MS - (newContent.length() - 1) * DELAY_STEP_MS);
        if (handler != null) handler.sendMessageDelayed(msg, delayMs);
    }

    @Override
    public void onDone() {

    }
}
