/*
 * Shows game categories in a list beside a paged grid of that category's apps. When the network is
 * available, creation starts a category request. Its result fills the list and loads the first
 * category's apps. Moving the list selection sends a delayed message, and details load only if
 * that row is still selected when it fires. Each detail result is cut into pages of twelve for the
 * pager. The shared fields loading, detailTask and pages decide whether D-pad keys may move focus
 * into the grid. A focus overlay and a label background mark which side holds focus.
 */
package com.quarotro.game.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarotro.game.adapter.CategoryAdapter2;
import com.quarotro.game.adapter.HomeGameAdapter;
import com.quarotro.game.common.AppParser;
import com.quarotro.onebox.common.network.ConnectManager;
import com.quarotro.onebox.impl.ContinueLoadListener;
import com.quarotro.onebox.model.game.App;
import com.quarotro.onebox.model.game.AppCate;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.task.game.CateDetailTask;
import com.quarotro.onebox.rest.task.game.CategoryTask;
import com.quarotro.onebox.widget.CirclePageIndicator;
import com.quarotro.onebox.widget.FocusView;
import com.solmedor.stb.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ztv.karaoke.helper.base.Logger;

public class GCateActivity extends GBaseActivity implements AdapterView.OnItemClickListener, ContinueLoadListener, RestClientTask.OnPostExecuteDelegate, RestClientTask.OnPreExecuteDelegate {

    FrameLayout listContainer;
    FrameLayout gridContainer;
    FocusView focusView;
    FocusView cateFocusView;
    private TextView emptyText;

    TextView selectedLabel;
    private ProgressBar progressBar2;


    private boolean ready;
    List<App> apps;
    private int pageCount;

    List<AppCate> categories;

    /**
     * Raw category array from the last category response; parsed into categories.
     */
    private JSONArray categoryJson = null;

    List<List<App>> pages;
    ListView listView;
    Handler selectionHandler;
    private Handler focusHandler;
    /**
     * True from a selection or category result until a detail result arrives, or until
     * loadCateDetail finds the category already loaded. While true, the right key is consumed.
     */
    boolean loading = false;
    /**
     * Milliseconds a list row must stay selected before its apps are requested.
     */
    int selectionDelay = 1000;
    int selectedIndex = 0;

    private static final String CATE_LIST_KEY = "catelist";
    private static final String APP_LIST_KEY = "applist";

    private boolean hasNetwork;
    private CategoryTask categoryTask;
    CateDetailTask detailTask;
    /**
     * Id of the category whose apps were last requested. -1 means none yet, so the first request
     * always runs.
     */
    private int currentCateId = -1;
    private ViewPager viewPager;
    private GCatePagerAdapter pagerAdapter;
    private CirclePageIndicator indicator;
    private CategoryAdapter2 categoryAdapter;
    HomeGameAdapter listAdapter;

    private final int pageSize = 12;

    /**
     * Utilities
     */
    private void initViews() {
        // Re-enables list focus later; onPostExecute2 posts to this handler one second after
        // categories are shown.
        focusHandler = new Handler() {
            @Override
            public final void handleMessage(Message msg) {
                listView.setFocusable(true);
                listView.setFocusableInTouchMode(true);
            }
        };
        listView = (ListView) findViewById(R.id.listview);
        // The list starts unfocusable, so it cannot take focus before its contents exist.
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);

        listContainer = (FrameLayout) findViewById(R.id.fl_container_listview);
        progressBar2 = (ProgressBar) findViewById(R.id.progress);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);


        gridContainer = (FrameLayout) findViewById(R.id.fl_container_gridview);
        emptyText = (TextView) findViewById(R.id.result);

        listView.setOnItemClickListener(this);

        hasNetwork = ConnectManager.getInstance(this).isNetworkAvailable();

        // Categories are requested only if a connection exists at creation; otherwise the list
        // stays empty.
        if (hasNetwork) {
            categoryTask = new CategoryTask(this);
            categoryTask.setOnPreExecuteDelegate(this);
            categoryTask.setOnPostExecuteDelegate(this);
            categoryTask.execute();
        }

        // Debounces selection: msg.what carries the row index. The load runs only if that row is
        // still selected and the list owns focusView, so quickly scrolling past rows starts no
        // requests for them.
        selectionHandler = new Handler() {
            @Override
            public final void handleMessage(Message msg) {
                Log.d("Start", msg.what + "-" + listView.getSelectedItemPosition());
                if (msg.what == listView.getSelectedItemPosition()) {
                    if (focusView != null) {
                        // A finished task is dropped first, so loadCateDetail does not test a
                        // stale task.
                        if (detailTask != null && detailTask.getStatus() == AsyncTask.Status.FINISHED) detailTask = null;
                        loadCateDetail(categories.get(msg.what).getId());
                    }
                }
            }
        };

    }


    private void initListeners() {
        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                // Remembered so focus can return to this row after it moves to the grid and back.
                selectedIndex = i;
                selectedLabel = (TextView) view.findViewById(R.id.lblItemCategoryGame);
                cateSelected = false;
                if (focusView != null) {
                    focusView.animateTo(i, view.getX(), view.getY(), view.getWidth(), view.getHeight(), view.getWidth(), view.getHeight());
                }

                // Marks content as not ready until the delayed load ends; the right key is blocked
                // meanwhile.
                loading = true;

                // Earlier pending messages are not removed; each one fires but is ignored unless
                // its index is still selected.
                selectionHandler.sendEmptyMessageDelayed(i, selectionDelay);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // On gain, focus is drawn on the list row; on loss, the selected category label stays
        // marked while the grid has focus.
        listView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b == true) {
                    // hilight
                    cateSelected = false;
                    if(cateFocusView != null) {
                        cateFocusView.reset();
                        cateFocusView = null;
                    }
                    if(selectedLabel != null) {
                        // Fully transparent: the label loses its marker because the list row now
                        // carries the focus overlay.
                        selectedLabel.setBackgroundColor(Color.parseColor("#00000000"));
                    }
                    /* Reselect */
                    listView.post(new Runnable() {
                        @Override
                        public void run() {
                            // A selection of -1 (none) is treated as row 0.
                            int posFocused = listView.getSelectedItemPosition() == -1 ? 0 : listView.getSelectedItemPosition();
                            if(posFocused != selectedIndex) {
                                listView.setSelection(selectedIndex);
                            }
                            if(focusView == null) {
                                View v = listView.getSelectedView();
                                // Falls back to the first visible child when nothing is selected
                                // yet.
                                if(v == null) v = listView.getChildAt(0);
                                focusView = new FocusView(GCateActivity.this, listContainer);
                                focusView.setBackgroundResource(R.drawable.bg_app_focused);
                                if(focusView != null && v != null) {
                                    focusView.animateTo(posFocused, v.getX(), v.getY(), v.getWidth(), v.getHeight(), v.getWidth(), v.getHeight());
                                }
                            }
                        }
                    });

                } else {
                    // unhighlight
                    if(focusView != null) {
                        focusView.reset();
                        focusView = null;
                    }
                    if(selectedLabel != null) {
                        // cateSelected is set by the Up key when focus leaves for the area above.
                        // In that case the label is cleared; otherwise it keeps a highlight
                        // showing which category the grid belongs to.
                        if(cateSelected) {
                            selectedLabel.setBackgroundColor(Color.parseColor("#00000000"));
                        } else {
                            selectedLabel.setBackgroundColor(Color.parseColor("#66D47D30"));
                        }
                    }
                }
            }
        });
    }

    /**
     * Requesting the category already loaded only clears loading. A different id cancels any
     * unfinished request before starting a new one, so responses for rows already passed over are
     * not waited on.
     */
    final void loadCateDetail(final int cateId) {
        if(currentCateId == cateId) {
            loading = false;
        } else {
            if(detailTask != null) {
                if(detailTask.getStatus() != AsyncTask.Status.FINISHED) {
                    detailTask.cancel(true);
                }
            }
            // Set before the request runs, so another call with the same id is ignored while this
            // one is still loading.
            currentCateId = cateId;
            detailTask = new CateDetailTask(this, cateId);
            detailTask.setOnPreExecuteDelegate(this);
            detailTask.setOnPostExecuteDelegate(this);
            detailTask.execute();
        }
    }

    private void loadCategories() {
        categoryTask = new CategoryTask(this);
        categoryTask.setOnPreExecuteDelegate(this);
        categoryTask.setOnPostExecuteDelegate(this);
        categoryTask.execute();
    }

    /**
     * Ceiling division gives pageCount. For example, 30 apps at 12 per page gives 30 % 12 = 6, so
     * pageCount is 3 and the pages are [0,12), [12,24) and [24,30). Pages are subList views of
     * apps, so apps must not change size while they are in use.
     */
    private void buildPages() {
        if(apps.size() % pageSize == 0) {
            pageCount = (apps.size() / pageSize);
        } else {
            pageCount = (apps.size() / pageSize) + 1;
        }
        pages = new ArrayList<>();

        // Zero or one page keeps apps itself as the single page, including an empty list.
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

        pagerAdapter = new GCatePagerAdapter(GCateActivity.this);
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
    }

    /**
     * Same split as buildPages but uses the pageCount already set and does not touch the pager;
     * the caller attaches a new adapter.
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
    public final void loadNextPage(int currentPage) {

    }

    @Override
    public final void onPreExecute2(RestClientTask task) {
        super.onPreExecute2(task);
    }

    /**
     * Both task types report here, told apart by instanceof. A null response changes nothing, and
     * loading keeps its value.
     */
    @Override
    public final void onPostExecute2(RestClientTask task, JSONObject json) {
        super.onPostExecute2(task, json);

        if(json == null)
            return;

        if(task instanceof CategoryTask) {
            // Stays true until the first category's apps arrive, blocking the right key meanwhile.
            loading = true;
            try {
                categoryJson = json.getJSONArray(CATE_LIST_KEY);
                categories = AppParser.parseCategoryList(categoryJson);
                if(categories != null && !categories.isEmpty()) {
                    categoryAdapter = new CategoryAdapter2(GCateActivity.this, categories);
                    listView.setAdapter(categoryAdapter);
                    // Lets the list take focus one second after the adapter is set.
                    focusHandler.sendEmptyMessageDelayed(0, 1000);

                    // The first category is loaded at once, without the selection delay.
                    loadCateDetail(categories.get(0).getId());
                } else {
                    // An empty adapter clears any rows left from a previous response.
                    categoryAdapter = new CategoryAdapter2(GCateActivity.this, new ArrayList<AppCate>());
                    listView.setAdapter(categoryAdapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if(task instanceof CateDetailTask) {
            Log.e("list gridddddd", json.toString());
            loading = false;
            try {
                // If the key is missing, JSONException skips the update and the old pages stay.
                apps = AppParser.parseAppList(json.getJSONArray(APP_LIST_KEY));

                if(apps != null) {
                    if(apps.size() == 0) {
                        // Shows a fixed notice in place of the grid when the category has no apps.
                        emptyText.setText(String.format("Kho game đang cập nhật"));
                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        emptyText.setVisibility(View.INVISIBLE);

                        // Same ceiling division as buildPages: 25 apps gives pageCount 3, with a
                        // last page of 25 % 12 = 1 app.
                        if(apps.size() % pageSize == 0) {
                            pageCount = (apps.size() / pageSize);
                        } else {
                            pageCount = (apps.size() / pageSize) + 1;
                        }

                        rebuildPages();

                        // A new adapter makes the pager and indicator start from page one with the
                        // new pages.
                        pagerAdapter = new GCatePagerAdapter(GCateActivity.this);
                        viewPager.setAdapter(pagerAdapter);
                        indicator.setViewPager(viewPager);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handlers
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gcategory);

        initViews();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    boolean navigating = true;
    boolean cateSelected = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The superclass result is kept unless a case below forces consumption.
        boolean consume = super.onKeyDown(keyCode, event);
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                navigating = false;
                Logger.d("CONCRETE", "onKeyDown | LEFT");
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                navigating = false;
                Logger.d("CONCRETE", "onKeyDown | RIGHT");
                // Consuming the right key while a request runs, loading is set or no pages exist
                // keeps focus from entering an empty or changing grid.
                if((detailTask != null && detailTask.getStatus() != AsyncTask.Status.FINISHED) || loading || pages == null || pages.size() == 0) {
                    consume = true;
                    break;
                }



                break;

            case KeyEvent.KEYCODE_DPAD_UP:
                navigating = false;
                // Runs when focus is outside both list and pager, or at the first category with
                // the pager unfocused; in either case Up leaves the list area.
                if((!listView.isFocused() && !viewPager.isFocused()) || (selectedIndex == 0 && !viewPager.isFocused())) {
                    Log.e("vao day","ok");
                    navigating = true;
                    cateSelected = true;
                    // loadCateDetail returns early if the first category is already loaded.
                    if(selectedIndex == 0 && categories != null && !categories.isEmpty())
                        loadCateDetail(categories.get(0).getId());
                    // Both overlays are removed because neither the list nor the grid keeps focus.
                    if(focusView != null) {
                        focusView.reset();
                        focusView = null;
                    }

                    if(cateFocusView != null){
                        cateFocusView.reset();
                        cateFocusView = null;
                    }
                }
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                navigating = false;
                Logger.d("CONCRETE", "onKeyDown | DOWN");
                break;

            default:
                break;
        }

        return consume;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean consume = super.onKeyUp(keyCode, event);
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                navigating = false;
                Logger.d("CONCRETE", "onKeyUp | LEFT");
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                navigating = false;
                // Mirrors onKeyDown, so the key-up of a blocked right press is also consumed.
                if((detailTask != null && detailTask.getStatus() != AsyncTask.Status.FINISHED) || loading || pages == null || pages.size() == 0) {
                    consume = true;
                    break;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_UP:
                navigating = false;

                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                navigating = false;
                // With pages present, down is left to normal handling.
                if(pages != null && pages.size() != 0) {
                    break;
                }

                // set selection
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        Logger.d("CONCRETE", " Focus to ListView");
                        listView.setSelection(selectedIndex);
                    }
                });
                consume = true;

                break;

            default:
                break;
        }

        return consume;
    }

    @Override
    protected void onStop()
    {
        // Only tasks in the RUNNING state are shut down when the screen stops.
        if(categoryTask != null) {
            if(categoryTask.getStatus() == AsyncTask.Status.RUNNING) {
                categoryTask.shutdownAndCancel();
            }
        }
        if(detailTask != null) {
            if(detailTask.getStatus() == AsyncTask.Status.RUNNING) {
                detailTask.shutdownAndCancel();
            }
        }

        super.onStop();
    }
}
