/*
 * Runs a home screen made of a cover flow of recommended apps and four horizontal app rows, each
 * row with its own REST task, JSON list key, HorizontalGameManager, frame and FocusView highlight.
 * onStart launches the five list tasks, whose pre and post callbacks toggle the progress bar.
 * onPostExecute2 then routes each JSON result by task type to its key, parses it with AppParser
 * and hands the list to the cover flow adapter or the row's manager. The row managers call back
 * onItemSelected2 and onFocusChanged, which create, move and discard each row's highlight. The key
 * handlers maintain coverFlowFocused for GHomeCoverFlowWrapListener, and onStop cancels any task
 * still running.
 */
package com.quarotro.game.activity;

import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.quarotro.game.adapter.GalleryAdapter;
import com.quarotro.game.common.AppParser;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.common.MeToast;
import com.quarotro.onebox.model.game.App;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.NoInternetDelegate;
import com.quarotro.onebox.rest.task.game.GStore_InitTask;
import com.quarotro.onebox.rest.task.game.NewFreeAppTask;
import com.quarotro.onebox.rest.task.game.NewPayAppTask;
import com.quarotro.onebox.rest.task.game.RecMainAppTask;
import com.quarotro.onebox.rest.task.game.TopFreeAppTask;
import com.quarotro.onebox.rest.task.game.TopPayAppTask;
import com.quarotro.onebox.widget.CoverFlow;
import com.quarotro.onebox.widget.FocusView;
import com.quarotro.onebox.widget.HorizontalGameManager;
import com.quarotro.onebox.widget.HorizontalListViewHolder;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnFocusChangeListenerDelegate;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnItemSelectedListenerDelegate;
import com.solmedor.stb.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GHomeActivity extends GBaseActivity implements View.OnFocusChangeListener, AdapterView.OnItemSelectedListener, RestClientTask.NoInternetDelegate, HorizontalListViewHolder.OnFocusChangeListenerDelegate, HorizontalListViewHolder.OnItemSelectedListenerDelegate {

    /**
     * JSON array names that onPostExecute2 looks up in each task's result, one per row; a mismatch
     * with the server payload leaves that row empty because getJSONArray throws and the parsed
     * list comes from a null array.
     */
    private static final String newFreeListKey = "newFreelist";
    private static final String topFreeListKey = "mdFreelist";
    private static final String topPayListKey = "mdPaylist";
    /**
     * Instance-level unlike its three siblings, but used the same way in the NewPayAppTask branch
     * of onPostExecute2.
     */
    private final String newPayListKey = "newPaylist";
    /**
     * Handles to the last launched task of each kind, overwritten on every startTasks call and
     * checked in onStop and cancelRunningTasks so that only tasks still RUNNING are cancelled.
     */
    private RecMainAppTask recMainTask;
    private NewFreeAppTask newFreeTask;
    private NewPayAppTask newPayTask;
    private TopFreeAppTask topFreeTask;
    private TopPayAppTask topPayTask;
    /**
     * Created in code in onCreate rather than inflated, so it is non-null only after onCreate has
     * run; initViews and the key handlers dereference it directly.
     */
    CoverFlow coverFlow;
    private LinearLayout coverFlowLayout;
    /**
     * Key of the recommended list, used only by the RecMainAppTask branch.
     */
    private String recListKey = "recApplist";

    // Data source:
    ArrayList<App> recApps;
    /**
     * Parsed row lists, replaced wholesale each time the matching task posts a result; they stay
     * at their previous value when parsing yields null.
     */
    ArrayList<App> newFreeApps;
    ArrayList<App> newPayApps;
    ArrayList<App> topPayApps;
    ArrayList<App> topFreeApps;

    // Data adapter:
    GalleryAdapter coverFlowAdapter;

    // Views:
    private FrameLayout newFreeFrame;
    private FrameLayout newPayFrame;
    private FrameLayout topFreeFrame;
    private FrameLayout topPayFrame;
    /**
     * One manager per row, each wrapping that row's LinearLayout; the callbacks below tell rows
     * apart by comparing the delegator with these fields through equals.
     */
    private HorizontalGameManager newFreeManager;
    private HorizontalGameManager newPayManager;
    private HorizontalGameManager topPayManager;
    private HorizontalGameManager topFreeManager;
    private LinearLayout newFreeLayout;
    private LinearLayout newPayLayout;
    private LinearLayout topFreeLayout;
    private LinearLayout topPayLayout;
    private LinearLayout spareLayoutA;
    private LinearLayout spareLayoutB;
    private LinearLayout spareLayoutC;
    private LinearLayout spareLayoutZ;

    /**
     * Per-row highlight views, created lazily on selection or focus gain and set back to null on
     * focus loss, so null means the row currently shows no highlight.
     */
    private FocusView newFreeFocus;
    private FocusView newPayFocus;
    private FocusView topFreeFocus;
    private FocusView topPayFocus;
    /**
     * Last highlight or cover flow recorded as focused; it is written by the focus callbacks but
     * not read anywhere in this class.
     */
    private View focusedView;
    /**
     * 8000 ms; protected and static, so subclasses and classes in the same package can read it
     * without an instance.
     */
    protected static final long AUTO_SCROLL_INTERVAL = 8000;

    // This variable checks whether coverflow is focused or not. So that when coverflow changes, we also need to change its focused status also.
    boolean coverFlowFocused = false;

    /**
     * Left empty: losing connectivity produces no UI reaction here beyond whatever the task itself
     * does.
     */
    @Override
    public final void onNoInternet() {
    }

    /**
     * Called before every task starts, so each of the five tasks in startTasks shows the progress
     * bar again.
     */
    @Override
    public final void onPreExecute2(RestClientTask task) {
        super.onPreExecute2(task);
        setProgressVisible(true);
    }

    /**
     * Single sink for every task's result, told apart by instanceof. Each post hides the progress
     * bar, so with five tasks in flight the bar disappears after the first one finishes, not the
     * last.
     */
    @Override
    public final void onPostExecute2(RestClientTask task, JSONObject result) {
        super.onPostExecute2(task, result);
        setProgressVisible(false);
        // A null result stops all processing for that task, so neither the init status check nor
        // any list parsing runs.
        if (result == null) {
            Toast.makeText(this, "Khong co data", Toast.LENGTH_LONG).show();
        } else {
            // This check is a separate if, not part of the else-if chain below. An init result is
            // therefore also compared against the list task types, though it matches none of them.
            if (task instanceof GStore_InitTask) {
                try {
                    int status = result.getInt("status");
                    // Status 1 or 2 both count as success and launch a fresh set of five list
                    // tasks, replacing the task handles; any other status only shows a short
                    // toast, and a missing status key is caught and printed.
                    if (status == 1 || status == 2) {
                        startTasks();
                    } else {
                        MeToast.showShortToast("Không có dữ liệu trả về");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Each list branch follows the same three steps: read its array by key, parse it with
            // AppParser, and push the result only if parsing returned a list.
            if (task instanceof RecMainAppTask) {
                {
                    JSONArray _dataArray = null;
                    if (result != null) {
                        try {
                            _dataArray = result.getJSONArray(recListKey);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Uses the wrapped-list parser, unlike the four rows, which use parseAppList;
                    // a JSONException above leaves _dataArray null before this call.
                    recApps = AppParser.parseWrappedAppList(_dataArray);
                    // Requires a non-empty list, so an empty recommended list keeps whatever
                    // adapter the cover flow already had. The rows below accept an empty list and
                    // clear themselves.
                    if (recApps != null && recApps.size() != 0) {
                        coverFlowAdapter = new GalleryAdapter(this, recApps);
                        coverFlow.setAdapter(coverFlowAdapter);
                        // Positions include three padding items before the real ones, as mapped in
                        // GHomeRecommendedAppClickListener. With 10 apps, position 5 shows recApps[2].
                        coverFlow.setSelection(recApps.size() / 2, true);
                    }
                }
            } else if (task instanceof NewFreeAppTask) {
                {
                    JSONArray _dataArray = null;
                    if (result != null) {
                        try {
                            _dataArray = result.getJSONArray(newFreeListKey);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // A missing or malformed newFreelist key reaches the parser as null; the
                    // manager is updated only when a non-null list comes back.
                    newFreeApps = AppParser.parseAppList(_dataArray);
                    if (newFreeApps != null) {
                        newFreeManager.setItems(newFreeApps);
                    }
                }
            } else if (task instanceof NewPayAppTask) {
                {
                    JSONArray _dataArray = null;
                    if (result != null) {
                        try {
                            _dataArray = result.getJSONArray(newPayListKey);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Same rule for the new paid row, keyed by newPayListKey.
                    newPayApps = AppParser.parseAppList(_dataArray);
                    if (newPayApps != null) {
                        newPayManager.setItems(newPayApps);
                    }
                }
            } else if (task instanceof TopPayAppTask) {
                {
                    JSONArray _dataArray = null;
                    if (result != null) {
                        try {
                            _dataArray = result.getJSONArray(topPayListKey);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Same rule for the top paid row, keyed by mdPaylist.
                    topPayApps = AppParser.parseAppList(_dataArray);
                    if (topPayApps != null) {
                        topPayManager.setItems(topPayApps);
                    }
                }
            } else if (task instanceof TopFreeAppTask) {
                {
                    JSONArray _dataArray = null;
                    if (result != null) {
                        try {
                            _dataArray = result.getJSONArray(topFreeListKey);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Same rule for the top free row, keyed by mdFreelist.
                    topFreeApps = AppParser.parseAppList(_dataArray);
                    if (topFreeApps != null) {
                        topFreeManager.setItems(topFreeApps);
                    }
                }
            }
        }
    }

    /**
     * Moves the row's highlight onto the newly selected item. The four checks are independent ifs,
     * so each delegator is compared against every manager, and only the matching row's FocusView
     * is created if absent and animated.
     */
    @Override
    public final void onItemSelected2(HorizontalListViewHolder delegator, View selectedView, int position) {
        if (delegator.equals(newFreeManager)) {
            if (newFreeFocus == null) {
                newFreeFocus = new FocusView(this, newFreeFrame);
                newFreeFocus.setBackgroundResource(R.drawable.bg_app_focused);
            }
            // Passes the item's position, its x/y and width/height, then a target size 40 px
            // narrower than the item with the same height; a 200 by 150 item gives 160 by 150.
            newFreeFocus.animateTo(position, selectedView.getX(), selectedView.getY(), selectedView.getWidth(), selectedView.getHeight(), selectedView.getWidth() - 40, selectedView.getHeight());
        }
        if (delegator.equals(newPayManager)) {
            if (newPayFocus == null) {
                newPayFocus = new FocusView(this, newPayFrame);
                newPayFocus.setBackgroundResource(R.drawable.bg_app_focused);
            }
            newPayFocus.animateTo(position, selectedView.getX(), selectedView.getY(), selectedView.getWidth(), selectedView.getHeight(), selectedView.getWidth() - 40, selectedView.getHeight());
        }
        if (delegator.equals(topPayManager)) {
            if (topPayFocus == null) {
                topPayFocus = new FocusView(this, topPayFrame);
                topPayFocus.setBackgroundResource(R.drawable.bg_app_focused);
            }
            topPayFocus.animateTo(position, selectedView.getX(), selectedView.getY(), selectedView.getWidth(), selectedView.getHeight(), selectedView.getWidth() - 40, selectedView.getHeight());
        }
        if (delegator.equals(topFreeManager)) {
            if (topFreeFocus == null) {
                topFreeFocus = new FocusView(this, topFreeFrame);
                topFreeFocus.setBackgroundResource(R.drawable.bg_app_focused);
            }
            topFreeFocus.animateTo(position, selectedView.getX(), selectedView.getY(), selectedView.getWidth(), selectedView.getHeight(), selectedView.getWidth() - 40, selectedView.getHeight());
        }
    }

    /**
     * Tracks row focus. On gain it records the row's highlight as focusedView and creates one if
     * none exists. On loss it resets the highlight, drops it to null and turns the manager's focus
     * off, so the next gain starts from a new FocusView.
     */
    @Override
    public final void onFocusChanged(HorizontalListViewHolder delegator, boolean isFocused) {
        if (delegator.equals(newFreeManager)) {
            if (isFocused) {
                // Assigned before the null check, so focusedView receives the highlight as it
                // stood on entry.
                focusedView = newFreeFocus;
                if (newFreeFocus == null) {
                    newFreeFocus = new FocusView(this, newFreeFrame);
                    newFreeFocus.setBackgroundResource(R.drawable.bg_app_focused);
                }
            } else {
                // Guarded by the null check, so a second loss event for an already cleared row
                // does nothing.
                if (newFreeFocus != null) {
                    newFreeFocus.reset();
                    newFreeFocus = null;
                    newFreeManager.setFocus(false);
                }
            }
        }
        if (delegator.equals(newPayManager)) {
            if (isFocused) {
                focusedView = newPayFocus;
                if (newPayFocus == null) {
                    newPayFocus = new FocusView(this, newPayFrame);
                    newPayFocus.setBackgroundResource(R.drawable.bg_app_focused);
                    // In the new paid, top free and top paid rows a freshly created highlight is
                    // followed by requestCurrentFocus on the manager; the new free row skips this
                    // call.
                    newPayManager.requestCurrentFocus();
                }
            } else {
                if (newPayFocus != null) {
                    newPayFocus.reset();
                    newPayFocus = null;
                    newPayManager.setFocus(false);
                }
            }
        }
        if (delegator.equals(topFreeManager)) {
            if (isFocused) {
                focusedView = topFreeFocus;
                if (topFreeFocus == null) {
                    topFreeFocus = new FocusView(this, topFreeFrame);
                    topFreeFocus.setBackgroundResource(R.drawable.bg_app_focused);
                    topFreeManager.requestCurrentFocus();
                }
            } else {
                if (topFreeFocus != null) {
                    topFreeFocus.reset();
                    topFreeFocus = null;
                    topFreeManager.setFocus(false);
                }
            }
        }
        if (delegator.equals(topPayManager)) {
            if (isFocused) {
                focusedView = topPayFocus;
                if (topPayFocus == null) {
                    topPayFocus = new FocusView(this, topPayFrame);
                    topPayFocus.setBackgroundResource(R.drawable.bg_app_focused);
                    topPayManager.requestCurrentFocus();
                }
            } else {
                if (topPayFocus != null) {
                    topPayFocus.reset();
                    topPayFocus = null;
                    topPayManager.setFocus(false);
                }
            }
        }
    }

    /**
     * Builds the screen. It inflates the layout, adds the cover flow, wraps the four row layouts
     * in managers wired to this activity, attaches the click listeners and starts the auto-scroll
     * thread; the network tasks start later, in onStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appstore_main);
        coverFlowLayout = (LinearLayout) findViewById(R.id.layout_coverflow);
        // The cover flow is inserted into the layout_coverflow container with a 1500 ms selection
        // animation and sound effects off.
        coverFlow = new CoverFlow(this);
        coverFlow.setSoundEffectsEnabled(false);
        coverFlow.setAnimationDuration(1500);
        // Fixed 310 px height with full parent width and a translucent pixel format.
        WindowManager.LayoutParams _coverflowParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, 310, WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY, 0, PixelFormat.TRANSLUCENT);
        coverFlowLayout.addView(coverFlow, _coverflowParams);

        newFreeFrame = (FrameLayout) findViewById(R.id.frame_layout_new_free);
        newPayFrame = (FrameLayout) findViewById(R.id.frame_layout_new_pay);
        topFreeFrame = (FrameLayout) findViewById(R.id.frame_layout_top_free);
        topPayFrame = (FrameLayout) findViewById(R.id.frame_layout_top_pay);

        newFreeLayout = (LinearLayout) findViewById(R.id.myNewFreeApp);
        newPayLayout = (LinearLayout) findViewById(R.id.myNewPayApp);
        topFreeLayout = (LinearLayout) findViewById(R.id.myTopFreeApps);
        topPayLayout = (LinearLayout) findViewById(R.id.myTopPayApp);


        // Managers must exist before the delegate and click-listener calls below, and before any
        // task result arrives, or setItems would hit a null field.
        newFreeManager = new HorizontalGameManager(this, newFreeLayout);
        newPayManager = new HorizontalGameManager(this, newPayLayout);

        topFreeManager = new HorizontalGameManager(this, topFreeLayout);
        topPayManager = new HorizontalGameManager(this, topPayLayout);

        // This activity receives every row's selection and focus events, which is why
        // onItemSelected2 and onFocusChanged compare the delegator.
        newFreeManager.setOnItemSelectedListenerDelegate(this);
        newFreeManager.setOnFocusChangeListenerDeleagate(this);
        newPayManager.setOnItemSelectedListenerDelegate(this);
        newPayManager.setOnFocusChangeListenerDeleagate(this);

        topFreeManager.setOnItemSelectedListenerDelegate(this);
        topFreeManager.setOnFocusChangeListenerDeleagate(this);
        topPayManager.setOnItemSelectedListenerDelegate(this);
        topPayManager.setOnFocusChangeListenerDeleagate(this);

        // Makes the row containers focusable and routes their focus changes to onFocusChange,
        // which only acts when the view is the cover flow.
        newFreeLayout.setFocusable(true);
        newPayLayout.setFocusable(true);

        topFreeLayout.setFocusable(true);
        topPayLayout.setFocusable(true);

        newFreeLayout.setOnFocusChangeListener(this);
        newPayLayout.setOnFocusChangeListener(this);
        topFreeLayout.setOnFocusChangeListener(this);
        topPayLayout.setOnFocusChangeListener(this);

        // progressBar is not declared here, so it is a field of a superclass; setProgressVisible
        // is expected to use it.
        progressBar = (ProgressBar) findViewById(R.id.progress);
        coverFlow.setOnItemSelectedListener(coverFlowSelectionListener);
        coverFlow.setOnItemClickListener(new GHomeRecommendedAppClickListener(this));
        newFreeManager.setOnItemClickedListenerDelegate(new GHomeNewFreeAppClickListener(this));
        newPayManager.setOnItemClickedListenerDelegate(new GHomeNewPayAppClickListener(this));
        topFreeManager.setOnItemClickedListenerDelegate(new GHomeTopFreeAppClickListener(this));
        topPayManager.setOnItemClickedListenerDelegate(new GHomeTopPayAppClickListener(this));

        // Auto scroll coverflow each 8 seconds
        new GHomeAutoScrollThread(this).start();
    }

    /**
     * Field initializers run when the activity object is constructed, before onCreate, so this
     * listener already exists when onCreate attaches it to the cover flow.
     */
    public AdapterView.OnItemSelectedListener coverFlowSelectionListener = new GHomeCoverFlowWrapListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Only a focus gain on the cover flow itself is recorded; focus events from any other view,
     * and every loss, are ignored.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v.equals(coverFlow)) {
            if (hasFocus) {
                focusedView = coverFlow;
                MeLog.logVerbose();
            }
        }
    }

    /**
     * Required by AdapterView.OnItemSelectedListener; the cover flow uses
     * coverFlowSelectionListener instead, so this stays empty.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * While a key is down, coverFlowFocused is the opposite of the cover flow's real focus.
     * onKeyUp sets it back to match. GHomeCoverFlowWrapListener reads the flag to decide whether to pull
     * focus onto the newly selected cover.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (coverFlow.hasFocus()) {
            coverFlowFocused = false;
        } else {
            coverFlowFocused = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets coverFlowFocused back to the cover flow's actual focus once the key is released,
     * undoing the inversion made in onKeyDown.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (coverFlow.hasFocus()) {
            coverFlowFocused = true;
        } else {
            coverFlowFocused = false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    /**
     * Nothing is cancelled on pause; tasks keep running until onStop.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * AsyncTask instances run only once, so every start creates five new tasks; the screen
     * therefore refetches its lists each time it becomes visible.
     */
    @Override
    protected void onStart() {
        startTasks();
        super.onStart();
    }

    /**
     * Cancels only tasks whose status is RUNNING; pending or finished tasks are left alone, and
     * null handles (before the first start) are skipped.
     */
    @Override
    protected void onStop() {
        if (recMainTask != null && recMainTask.getStatus() == AsyncTask.Status.RUNNING) {
            recMainTask.shutdownAndCancel();
        }
        if (newFreeTask != null && newFreeTask.getStatus() == AsyncTask.Status.RUNNING) {
            newFreeTask.shutdownAndCancel();
        }
        if (newPayTask != null && newPayTask.getStatus() == AsyncTask.Status.RUNNING) {
            newPayTask.shutdownAndCancel();
        }
        if (topFreeTask != null && topFreeTask.getStatus() == AsyncTask.Status.RUNNING) {
            topFreeTask.shutdownAndCancel();
        }
        if (topPayTask != null && topPayTask.getStatus() == AsyncTask.Status.RUNNING) {
            topPayTask.shutdownAndCancel();
        }
        super.onStop();
    }

    /**
     * Repeats the view wiring from onCreate without creating the cover flow, so coverFlow must
     * already be set. It also replaces all four managers, and the new ones show no items until
     * their tasks post results again.
     */
    private void initViews() {
        newFreeFrame = (FrameLayout) findViewById(R.id.frame_layout_new_free);
        newPayFrame = (FrameLayout) findViewById(R.id.frame_layout_new_pay);
        topFreeFrame = (FrameLayout) findViewById(R.id.frame_layout_top_free);
        topPayFrame = (FrameLayout) findViewById(R.id.frame_layout_top_pay);

        newFreeLayout = (LinearLayout) findViewById(R.id.myNewFreeApp);
        newPayLayout = (LinearLayout) findViewById(R.id.myNewPayApp);
        topFreeLayout = (LinearLayout) findViewById(R.id.myTopFreeApps);
        topPayLayout = (LinearLayout) findViewById(R.id.myTopPayApp);

        newFreeManager = new HorizontalGameManager(this, newFreeLayout);
        newPayManager = new HorizontalGameManager(this, newPayLayout);

        topFreeManager = new HorizontalGameManager(this, topFreeLayout);
        topPayManager = new HorizontalGameManager(this, topPayLayout);

        newFreeManager.setOnItemSelectedListenerDelegate(this);
        newFreeManager.setOnFocusChangeListenerDeleagate(this);
        newPayManager.setOnItemSelectedListenerDelegate(this);
        newPayManager.setOnFocusChangeListenerDeleagate(this);

        topFreeManager.setOnItemSelectedListenerDelegate(this);
        topFreeManager.setOnFocusChangeListenerDeleagate(this);
        topPayManager.setOnItemSelectedListenerDelegate(this);
        topPayManager.setOnFocusChangeListenerDeleagate(this);

        newFreeLayout.setFocusable(true);
        newPayLayout.setFocusable(true);

        topFreeLayout.setFocusable(true);
        topPayLayout.setFocusable(true);

        newFreeLayout.setOnFocusChangeListener(this);
        newPayLayout.setOnFocusChangeListener(this);
        topFreeLayout.setOnFocusChangeListener(this);
        topPayLayout.setOnFocusChangeListener(this);

        progressBar = (ProgressBar) findViewById(R.id.progress);
        // Throws NullPointerException here if called before onCreate has created the cover flow.
        coverFlow.setOnItemSelectedListener(coverFlowSelectionListener);
        coverFlow.setOnItemClickListener(new GHomeRecommendedAppClickListener(this));
        newFreeManager.setOnItemClickedListenerDelegate(new GHomeNewFreeAppClickListener(this));
        newPayManager.setOnItemClickedListenerDelegate(new GHomeNewPayAppClickListener(this));
        topFreeManager.setOnItemClickedListenerDelegate(new GHomeTopFreeAppClickListener(this));
        topPayManager.setOnItemClickedListenerDelegate(new GHomeTopPayAppClickListener(this));
    }

    /**
     * Creates and executes the five list tasks, with this activity as both pre and post delegate
     * for each. All five run concurrently and report to onPostExecute2 in whatever order they
     * finish. Calling this again overwrites the handles, so earlier tasks can no longer be
     * cancelled through them.
     */
    private void startTasks() {
        recMainTask = new RecMainAppTask(this);
        recMainTask.setOnPostExecuteDelegate(this);
        recMainTask.setOnPreExecuteDelegate(this);
        recMainTask.execute();

        newFreeTask = new NewFreeAppTask(this);
        newFreeTask.setOnPreExecuteDelegate(this);
        newFreeTask.setOnPostExecuteDelegate(this);
        newFreeTask.execute();

        newPayTask = new NewPayAppTask(this);
        newPayTask.setOnPreExecuteDelegate(this);
        newPayTask.setOnPostExecuteDelegate(this);
        newPayTask.execute();

        topFreeTask = new TopFreeAppTask(this);
        topFreeTask.setOnPreExecuteDelegate(this);
        topFreeTask.setOnPostExecuteDelegate(this);
        topFreeTask.execute();

        topPayTask = new TopPayAppTask(this);
        topPayTask.setOnPreExecuteDelegate(this);
        topPayTask.setOnPostExecuteDelegate(this);
        topPayTask.execute();
    }

    /**
     * Same cancellation rule as onStop, running only on tasks still in the RUNNING state, usable
     * without stopping the activity.
     */
    private void cancelRunningTasks() {
        if (recMainTask != null && recMainTask.getStatus() == AsyncTask.Status.RUNNING) {
            recMainTask.shutdownAndCancel();
        }
        if (newFreeTask != null && newFreeTask.getStatus() == AsyncTask.Status.RUNNING) {
            newFreeTask.shutdownAndCancel();
        }
        if (newPayTask != null && newPayTask.getStatus() == AsyncTask.Status.RUNNING) {
            newPayTask.shutdownAndCancel();
        }
        if (topFreeTask != null && topFreeTask.getStatus() == AsyncTask.Status.RUNNING) {
            topFreeTask.shutdownAndCancel();
        }
        if (topPayTask != null && topPayTask.getStatus() == AsyncTask.Status.RUNNING) {
            topPayTask.shutdownAndCancel();
        }
    }
}
