/*
 * Runs a remote-driven home screen with a grid of entries, a poster strip above it and a header
 * with a clock, weather and network icon. The grid holds either a fixed local list or online
 * items, which are restored from the local DB by session id or fetched from the server. When the
 * network connects, the activity gets or makes a device code, logs in, and loads the home data if
 * nothing was cached. Every REST task reports to onPostExecute2, which switches on the task type
 * and chains follow-up tasks (home → place → forecast; device id → login → balance). The shared
 * flags activated, hasOnlineItems and launchType, plus which adapter the grid holds, decide how
 * selection, clicks and keys behave.
 */
package com.quarotro.onebox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.library.app.base.common.db.LauncherDao;
import com.quarotro.crypto.DeviceIdHelper;
import com.quarotro.onebox.adapter.HomeAppAdapter;
import com.quarotro.onebox.adapter.HomeOnlineAdapter;
import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.common.network.NetworkReceiver;
import com.quarotro.onebox.common.network.NetworkReceiver.StateCallback;
import com.quarotro.onebox.launcher.model.AplicationModel;
import com.quarotro.onebox.launcher.model.ItemLauncherModel;
import com.quarotro.onebox.launcher.model.LauncherModel;
import com.quarotro.onebox.launcher.model.ParserLauncher;
import com.quarotro.onebox.launcher.model.PosterModel;
import com.quarotro.onebox.model.MontTime;
import com.quarotro.onebox.model.forecast.Forecast;
import com.quarotro.onebox.model.forecast.Location;
import com.quarotro.onebox.model.launcher.AppObject;
import com.quarotro.onebox.model.launcher.Application;
import com.quarotro.onebox.receiver.NetworkSignalReceiver;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.NoInternetDelegate;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteDelegate;
import com.quarotro.onebox.rest.RestClientTask.OnPreExecuteDelegate;
import com.quarotro.onebox.rest.parser.DataParser;
import com.quarotro.onebox.rest.task.account.ACGetBalanceTask;
import com.quarotro.onebox.rest.task.account.LoginAccountTask;
import com.quarotro.onebox.rest.task.account.MakeDeviceIdTask;
import com.quarotro.onebox.rest.task.forecast.GetForecastTask;
import com.quarotro.onebox.rest.task.forecast.GetPlaceTask;
import com.quarotro.onebox.rest.task.home.GetHomeTask;
import com.quarotro.onebox.untils.TypeFace;
import com.quarotro.onebox.untils.Until;
import com.quarotro.onebox.widget.FocusView;
import com.quarotro.onebox.widget.HorizontalListViewHolder;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnFocusChangeListenerDelegate;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnItemClickedListenerDelegate;
import com.quarotro.onebox.widget.HorizontalListViewHolder.OnItemSelectedListenerDelegate;
import com.quarotro.onebox.widget.HorizontalPosterManager;
import com.solmedor.stb.R;
import com.solmedor.stb.config.LauncherState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;
import org.phemedia.helper.Network;

/**
 * Every view, list, poster and network callback is implemented here, so every listener below
 * receives this activity and all the shared fields are read and written on the UI thread.
 */
public class HomeActivity extends Activity implements StateCallback,
        NoInternetDelegate, OnPostExecuteDelegate, OnPreExecuteDelegate,
        OnFocusChangeListener, OnFocusChangeListenerDelegate, OnItemClickedListenerDelegate,
        OnItemSelectedListenerDelegate, OnItemClickListener,
        OnItemSelectedListener {
    ImageView imgOffline;
    ImageView imgBackground;
    GridView gvApp;
    FrameLayout topContentView;
    LinearLayout contentLayout;
    Handler handler;
    private TextView lblTime;
    private TextView lblDate;
    View scrollView;
    private TextView forecastThumb;
    private TextView forecastTemp;
    private TextView forecastText;
    private TextView forecastDegree;
    private ImageView networkThumb;

    HorizontalPosterManager posterManager;
    private LinearLayout horizontalTopView;
    private FrameLayout horizontalTopFrame;
    private FrameLayout gridWrapper;

    private FocusView focusView;
    private FocusView gridFocusView;

    private FrameLayout homeFrame;
    private NetworkSignalReceiver signalReceiver;
    private HomeAppAdapter appAdapter;
    private HomeOnlineAdapter onlineAdapter;

    ViewGroup headerView;
    private LauncherModel launcherModel;
    /**
     * Type string of the grid item last selected or clicked while activated. Poster clicks read it
     * to choose between the "inapp" and "group" paths. The empty string matches neither, so poster
     * clicks do nothing.
     */
    private String launchType = "";
    /**
     * Set true by the first onConnected or by a usable home response. Cleared on disconnect or on
     * any null task result. While true, selections show posters after a delay and clicks follow
     * the online routing in onItemClick.
     */
    private boolean activated = false;
    /**
     * Set only when onConnected fetches home because nothing was cached. It forces onPostExecute2
     * to rebuild the online adapter even when the server's last-update stamp equals the stored
     * one.
     */
    private boolean pendingHomeRefresh = false;
    /**
     * True while onlineItems backs the grid's meaning. A grid position then indexes onlineItems,
     * otherwise localApps.
     */
    private boolean hasOnlineItems = false;

    /**
     * Grid position from the latest onItemSelected. The key handlers treat it as a layout of five
     * columns, so 0 and 5 are left edges and 4 and 9 are right edges.
     */
    int selectedIndex = 0;
    int savedPosition = 0;
    /**
     * Read from the "session_id" pref. It selects which DB rows restoreCachedApps loads as the
     * cached online grid.
     */
    int sessionId = 0;

    protected NetworkReceiver networkReceiver;

    private MontTime clockTimer;
    private Forecast forecast;

    List<ItemLauncherModel> onlineItems = new ArrayList<ItemLauncherModel>();
    private List<AplicationModel> localApps = new ArrayList<AplicationModel>();
    /**
     * Last-update stamp of the home data already shown, kept in the "last_update" pref. A
     * differing server stamp triggers a full grid rebuild.
     */
    private long lastUpdate;
    /**
     * True while the header and poster area are shown. It flips when grid selection crosses
     * between index 4 and 5, so each collapse or restore runs once per crossing.
     */
    private boolean isTranslated = true;
    public static final String IP_BROADCAST_ACTION = "com.intent.broadcast.ip";

    /**
     * Orders Application objects by ascending getPosition() using subtraction. For example,
     * positions 3 and 7 give -4, so 3 sorts first. Both arguments are cast, so only Application
     * instances can be compared.
     */
    public class CustomComparator implements Comparator {
        private CustomComparator() {
        }

        @Override
        public int compare(Object o1, Object o2) {
            return ((Application) o1).getPosition()
                    - ((Application) o2).getPosition();
        }
    }

    /**
     * Deletes every launcher DAO row stored under the given session id. The method does nothing
     * else with the id.
     */
    void reportAppLaunch(int sessionId) {
        LauncherDao.deleteBySessionId(this, sessionId);
    }

    /**
     * "com.setting" gets special handling: when the device code starts with "A", its MainActivity
     * component is started directly, without the package manager lookup. Every other case,
     * including a "com.setting" device code with another prefix, goes through
     * launchPackageOrToast.
     */
    private void launchPackage(String packageName) {
        if (packageName.equalsIgnoreCase("com.setting")) {
            DeviceIdHelper.getInstance();
            String serial = DeviceIdHelper.getDeviceCode(this);
            if (serial.startsWith("A")) {
                ComponentName componentName = new ComponentName("com.setting",
                        "com.setting.MainActivity");
                Intent intent = new Intent();
                intent.setComponent(componentName);
                startActivity(intent);
            } else {
                launchPackageOrToast(packageName);
            }
        } else {
            launchPackageOrToast(packageName);
        }
    }

    /**
     * Must run right after setContentView, since it caches views and applies typefaces to them. It
     * also creates the clock driver for the time and date labels, which onResume starts and
     * onPause stops through message 0.
     */
    private void bindViews() {
        homeFrame = (FrameLayout) findViewById(R.id.fl_home);
        headerView = (ViewGroup) findViewById(R.id.headerview);
        topContentView = (FrameLayout) findViewById(R.id.view_topcontent);

        scrollView = findViewById(R.id.scroll_view);

        forecastThumb = (TextView) findViewById(R.id.forecast_thumb);
        forecastThumb.setTypeface(TypeFace
                .loadTypeface(HomeActivity.this, "Forecast"));

        forecastTemp = (TextView) findViewById(R.id.forecast_temp);
        forecastTemp.setTypeface(TypeFace.loadTypeface(HomeActivity.this,
                "Roboto-Light"));

        forecastText = (TextView) findViewById(R.id.forecast_text);
        forecastText.setTypeface(TypeFace.loadTypeface(HomeActivity.this,
                "Roboto-Light"));

        forecastDegree = (TextView) findViewById(R.id.forecast_degree);
        forecastDegree.setTypeface(TypeFace.loadTypeface(HomeActivity.this,
                "Roboto-Light"));

        imgBackground = (ImageView) findViewById(R.id.imgBackground);
        networkThumb = (ImageView) findViewById(R.id.network_thumb);
        imgOffline = (ImageView) findViewById(R.id.imgOffline);
        gvApp = (GridView) findViewById(R.id.gvApp);

        lblTime = (TextView) findViewById(R.id.lblTime);
        lblTime.setTypeface(TypeFace.loadTypeface(HomeActivity.this,
                "Roboto-Light"));
        lblDate = (TextView) findViewById(R.id.lblDate);
        lblDate.setTypeface(TypeFace.loadTypeface(HomeActivity.this,
                "Roboto-Light"));

        horizontalTopFrame = (FrameLayout) findViewById(R.id.horizontalTopViewFrame);
        horizontalTopView = (LinearLayout) findViewById(R.id.horizontalTopView);
        gridWrapper = (FrameLayout) findViewById(R.id.gridview_wrapper);

        clockTimer = new MontTime(this, lblTime, lblDate);
    }

    /**
     * Depends on bindViews having run, because it writes placeholder forecast text and attaches
     * grid listeners. The poster manager's selection, focus and click callbacks all route back
     * into this activity. The signal receiver is only created here; onResume registers it. The
     * stored "network_ip" pref is then mirrored to a file.
     */
    private void initSessionAndPosters() {
        this.sessionId = Prefs.getInt2(this, "session_id");
        this.lastUpdate = Prefs.getLong2(this, "last_update");
        this.posterManager = new HorizontalPosterManager(this,
                this.horizontalTopView);
        this.posterManager
                .setOnItemSelectedListenerDelegate(HomeActivity.this);
        this.posterManager
                .setOnFocusChangeListenerDeleagate(HomeActivity.this);
        this.posterManager.setOnItemClickedListenerDelegate(HomeActivity.this);

        forecastTemp.setText("00");
        forecastDegree.setText("°");
        forecastText.setText("Đang cập nhật...");

        gvApp.setOnFocusChangeListener(this);
        gvApp.setOnItemSelectedListener(this);
        gvApp.setOnItemClickListener(this);

        signalReceiver = new NetworkSignalReceiver(this);
        String ipAddress = Prefs.getString2(HomeActivity.this,
                "network_ip");
        writeIpFile(ipAddress);
    }

    /**
     * Creates or truncates /sdcard/ip.txt and writes the given string as its whole content. A null
     * argument is written as the four characters null, as Writer.append does. Any I/O exception is
     * swallowed, so a failed write leaves no trace.
     */
    private static void writeIpFile(String ipAddress) {
        try {
            File mSDK = new File("/sdcard/ip.txt");
            mSDK.createNewFile();
            FileOutputStream mFileOSTR = new FileOutputStream(mSDK);
            OutputStreamWriter mOSTR = new OutputStreamWriter(mFileOSTR);
            mOSTR.append(ipAddress);
            mOSTR.close();
            mFileOSTR.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Rebuilds localApps as eighteen fixed entries in this order. Grid position n maps to entry n
     * for onItemClick, showSelectedItem and the key edge checks. Entries with an empty package
     * name can only be opened by title in launchAppFromEntry; otherwise they end in a toast.
     */
    private void loadDefaultApps() {
        localApps.clear();
        localApps.add(new AplicationModel(getString(R.string.launcher_livetv),
                "", R.drawable.ztv_tv, ""));
        localApps.add(new AplicationModel(getString(R.string.launcher_movie),
                "", R.drawable.ztv_vod, ""));
        localApps.add(new AplicationModel(getString(R.string.launcher_music),
                "", R.drawable.ztv_music, ""));
        localApps.add(new AplicationModel(getString(R.string.launcher_clip), "",
                R.drawable.ztv_mclip, ""));
        localApps.add(new AplicationModel(getString(R.string.launcher_karaoke),
                "", R.drawable.ztv_karaoke, ""));
        localApps.add(new AplicationModel(getString(R.string.launcher_allapp),
                "", R.drawable.ztv_allapp, ""));
        localApps.add(new AplicationModel(getString(R.string.launcher_dvb), "",
                R.drawable.ztv_dvb, "com.amlogic.DVBPlayer"));
        localApps.add(new AplicationModel(getString(R.string.launcher_file), "",
                R.drawable.ztv_file_browser, "com.fb.FileBrower"));
        localApps.add(new AplicationModel(getString(R.string.launcher_setting),
                "", R.drawable.ztv_setting, ""));
        localApps.add(new AplicationModel(getString(R.string.launcher_account),
                "", R.drawable.ztv_account, ""));
        localApps.add(new AplicationModel(getString(R.string.launcher_browser),
                "", R.drawable.ztv_browser, "com.android.browser"));
        localApps.add(new AplicationModel(getString(R.string.launcher_picture),
                "", R.drawable.ztv_picture, "com.amlogic.PicturePlayer"));
        localApps.add(new AplicationModel(getString(R.string.launcher_video),
                "", R.drawable.ztv_video, "com.farcore.videoplayer"));
        localApps.add(new AplicationModel(getString(R.string.launcher_youtube),
                "", R.drawable.ztv_youtube, "com.google.android.youtube.googletv"));
        localApps.add(new AplicationModel(
                getString(R.string.launcher_facebook), "",
                R.drawable.ztv_facebook, "com.facebook.katana"));
        localApps.add(new AplicationModel(getString(R.string.launcher_skype),
                "", R.drawable.ztv_skype, "com.skype.raider"));
        localApps.add(new AplicationModel(getString(R.string.launcher_google),
                "", R.drawable.ztv_ggplay, "com.android.vending"));
        localApps.add(new AplicationModel(getString(R.string.launcher_voice),
                "", R.drawable.ztv_player, "org.geometerplus.zlibrary.ui.android"));
        appAdapter = new HomeAppAdapter(this, localApps);
        gvApp.setAdapter(appAdapter);
        // Posted so the selection is applied after the grid has laid out the new adapter. Called
        // directly, it could act on children that do not exist yet.
        gvApp.post(new Runnable() {
            @Override
            public void run() {
                gvApp.setSelection(0);
            }
        });
    }

    /**
     * Copies each online item into an AppObject row tagged sessionId + 1. restoreCachedApps
     * queries by the current sessionId, so it sees these rows only after the stored "session_id"
     * has advanced to that value.
     */
    void saveItemsAsSessions() {
        AppObject appObject;
        for (ItemLauncherModel itm : onlineItems) {
            appObject = new AppObject();
            appObject.setPackageName(itm.getId());
            appObject.setIcon(itm.getIcon());
            appObject.setName(itm.getName());
            appObject.setType(itm.getType());
            appObject.setUrl(itm.getUrl());
            appObject.setSessionId(sessionId + 1);
            LauncherDao.insert(this, appObject);
        }
    }

    /**
     * Fire-and-forget request. The response, or null on failure, arrives in onPostExecute2's
     * GetHomeTask branch.
     */
    private void fetchHome() {
        GetHomeTask task = new GetHomeTask(this);
        task.setOnPostExecuteDelegate(this);
        task.execute();
    }

    /**
     * The balance result lands in onPostExecute2, which stores it in the "balance" pref.
     */
    private void fetchBalance() {
        ACGetBalanceTask task = new ACGetBalanceTask(this);
        task.setOnPostExecuteDelegate(this);
        task.execute();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Replaces the shared Until list with the DB rows for the current session. When rows exist,
     * each becomes an ItemLauncherModel in row order and the grid gets the online adapter.
     * activated stays false here, so clicks use the offline routing until the network connects.
     * With no rows, the local default list is used.
     */
    private void restoreCachedApps() {
        Until.getInstance().appObjects.clear();
        Until.getInstance().appObjects = LauncherDao
                .queryBySessionId(this, sessionId);
        if (Until.getInstance().appObjects.size() > 0) {
            hasOnlineItems = true;
            onlineItems.clear();
            for (AppObject appObject : Until.getInstance().appObjects) {
                onlineItems.add(new ItemLauncherModel(appObject
                        .getPackageName(), appObject.getIcon(), appObject
                        .getName(), appObject.getType(), appObject.getUrl()));
            }
            onlineAdapter = new HomeOnlineAdapter(this, onlineItems);
            gvApp.setAdapter(onlineAdapter);
        } else {
            hasOnlineItems = false;
            loadDefaultApps();
        }
    }

    private void loginAccount() {
        LoginAccountTask task = new LoginAccountTask(this);
        task.setOnPostExecuteDelegate(this);
        task.execute();
    }

    /**
     * Asks the network provider for updates with zero time and distance thresholds. The first fix
     * unregisters the listener, so one request yields at most one GetPlaceTask. That task's result
     * continues into the forecast chain in onPostExecute2.
     */
    private void requestLocation() {
        final LocationManager locationManager = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                0, 0.0f, new LocationListener() {
                    @Override
                    public void onLocationChanged(final android.location.Location location) {
                        locationManager.removeUpdates(this);
                        GetPlaceTask task = new GetPlaceTask(
                                HomeActivity.this, new Location(location.getLatitude(),
                                location.getLongitude()));
                        task.setOnPostExecuteDelegate(HomeActivity.this);
                        task.execute();
                    }

                    @Override
                    public void onProviderDisabled(String provider) {

                    }

                    @Override
                    public void onProviderEnabled(String provider) {

                    }

                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {

                    }
                });
    }

    /**
     * The order matters: views must exist before initSessionAndPosters, and sessionId must be
     * loaded before restoreCachedApps queries by it. The service is started by action and
     * restricted to this app's own package.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ztvone_activity_home_v1);
        bindViews();
        initSessionAndPosters();
        // Created here but registered in onResume. Unlike signalReceiver, it is not released in
        // onPause, only in onDestroy.
        this.networkReceiver = new NetworkReceiver(this);
        restoreCachedApps();
        requestLocation();
        Intent startHosIntent = new Intent("com.remoteserver.HosDevicServer");
        startHosIntent.setPackage(getPackageName());
        startService(startHosIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
    }

    /**
     * When focus leaves and a grid highlight exists, the highlight is discarded. When a GridView
     * gains focus, a new highlight is built around the cell at selectedIndex. getChildAt counts
     * visible children, so that index addresses the right cell while the grid's first visible
     * position is 0.
     */
    @Override
    public void onFocusChange(View arg0, boolean arg1) {
        if (!arg1 && gridFocusView != null) {
            gridFocusView.reset();
            gridFocusView = null;
        } else if (arg0 instanceof GridView) {
            final View selView;
            final ViewGroup root = (ViewGroup) gvApp.getChildAt(selectedIndex);
            if (root != null && root.getChildCount() != 0) {
                selView = gvApp.getChildAt(selectedIndex);
                final View child = root.getChildAt(0);
                if (child != null) {
                    gridFocusView = new FocusView(this, gridWrapper);
                    gridFocusView.setBackgroundResource(R.drawable.grid_select);
                    // A zero width means the cell is not measured yet, so a fixed 197x114 frame
                    // and offsets +32/+2 are used. Otherwise the frame is the child size plus 15
                    // by 14, starting 25 right and 7 up. For example, a 180x100 child at x=300,
                    // y=50 gives a 195x114 frame from (325, 43).
                    if (child.getWidth() == 0) {
                        gridFocusView.setLayoutParams(197, 114);
                        gridFocusView.animateTo(selectedIndex, selView.getX()
                                + 32, selView.getY() + 2, child.getWidth(),
                                child.getHeight(), child.getWidth(),
                                child.getHeight());
                    } else {
                        gridFocusView.setStartCoordinate(selView.getX() + 25,
                                selView.getY() - 7);
                        gridFocusView.setLayoutParams(child.getWidth() + 15,
                                child.getHeight() + 14);
                        gridFocusView.animateTo(selectedIndex,
                                selView.getX() + 25, selView.getY() - 7,
                                child.getWidth(), child.getHeight(),
                                child.getWidth(), child.getHeight());
                    }
                    // Re-applies the selection after the highlight is set up, so the grid's
                    // selected item matches the highlighted cell.
                    gvApp.post(new Runnable() {
                        @Override
                        public void run() {
                            gvApp.setSelection(selectedIndex);
                        }
                    });
                }
            } else {
                Log.e("viewGroup null", "viewGroup null");
            }
        }
    }

    /**
     * Poster clicks depend on launchType from the grid item that last set it. For "inapp", the
     * poster URL opens with its id as an extra. For "group", the poster's own type decides the
     * path in openPosterByType. Any other launchType ignores the click.
     */
    @Override
    public void onItemClicked(HorizontalListViewHolder horizontalListView,
                              int position) {
        if (launchType.equals("inapp")) {
            openUrlWithPosterId(posterManager.getListPoster().get(position).getUrl(), posterManager.getListPoster().get(position).getId());
        } else if (launchType.equals("group")) {
            String url = posterManager.getListPoster().get(position).getUrl();
            String type = posterManager.getListPoster().get(position).getType();
            String id = posterManager.getListPoster().get(position).getId();
            String parmam = posterManager.getListPoster().get(position).getParam();
            openPosterByType(url, type, id, parmam);
        }
    }

    /**
     * Reacts only to the poster manager's strip. The highlight frame is created lazily with a
     * fixed margin. It then animates to the selected card using both the card's bounds and its
     * inner thumbnail size.
     */
    @Override
    public void onItemSelected2(final HorizontalListViewHolder horizontalListView,
                                View view, int position) {

        if (horizontalListView.equals(posterManager)) {
            if (focusView == null) {
                focusView = new FocusView(this, horizontalTopFrame);
                focusView.setMargin(20, 2, 0, 0);
            }
            ImageView thumbnail = (ImageView) view.findViewById(R.id.imagePosterHome);
            int thumbnailWidth = thumbnail.getWidth();
            int thumbnailHeight = thumbnail.getHeight();
            focusView.animateTo(position, view.getX(), view.getY(), view.getWidth(),
                    view.getHeight(), thumbnailWidth, thumbnailHeight);
        }
    }

    /**
     * Gaining focus only ensures a highlight frame exists. Losing focus removes it and tells the
     * manager it lost focus. That notification is skipped when no frame existed at the time.
     */
    @Override
    public void onFocusChanged(HorizontalListViewHolder horizontalListView, boolean isFocus) {
        if (horizontalListView.equals(posterManager)) {
            if (isFocus) {
                if (focusView == null) {
                    focusView = new FocusView(this, horizontalTopFrame);
                    focusView.setMargin(20, 2, 0, 0);
                }
            } else if (focusView != null) {
                focusView.reset();
                focusView = null;
                posterManager.setFocus(isFocus);
            }
        }
    }

    /**
     * Routing depends on activated, then hasOnlineItems. When activated with online items, type
     * "inapp" opens the item URL, "group" opens it with PARAM=sport, and "app" launches the
     * package. These comparisons are case-sensitive, while the non-activated branch compares
     * case-insensitively. Only the activated branch records launchType for later poster clicks.
     */
    public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2,
                            long arg3) {
        if (activated) {
            if (hasOnlineItems) {
                launchType = onlineItems.get(arg2).getType();
                if (launchType.equals("inapp")) { //inapp
                    openUrl(onlineItems.get(arg2).getUrl());
                } else if (launchType.equals("group")) {
                    String dataModel = onlineItems.get(arg2).getName();
                    openUrlWithSport(onlineItems.get(arg2).getUrl());
                } else if (launchType.equals("app")) { //app
                    launchPackage(onlineItems.get(arg2).getId());
                }
            } else {
                // This state occurs when a home response without items cleared hasOnlineItems but
                // left the online adapter on the grid. Positions then still index onlineItems, so
                // the item URL is opened.
                if (onlineAdapter != null && gvApp.getAdapter() == onlineAdapter) {
                    openUrl(onlineItems.get(arg2).getUrl());
                } else {
                    AplicationModel aplicationModel = localApps.get(arg2);
                    launchAppFromEntry(aplicationModel.getName(),
                            aplicationModel.getPackageName());
                }
            }
        } else {
            if (hasOnlineItems) {
                ItemLauncherModel model = onlineItems.get(arg2);
                if (model.getType().equalsIgnoreCase("app")) {
                    launchPackage(model.getId());
                } else if (model.getType().equalsIgnoreCase("group")) {
                    String dataModel = onlineItems.get(arg2).getName();
                    openUrlWithSport(onlineItems.get(arg2).getUrl());
                } else if (model.getType().equalsIgnoreCase("inapp")) {
                    // Offline, only this one inapp id opens the account screen by URI. Every other
                    // inapp item shows a no-network toast.
                    if (model.getId().equalsIgnoreCase("com.solmedor.account2")) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("account://ztv.com.stb")));

                    } else {
                        Toast.makeText(this, "Kết nối mạng không khả dụng",
                                Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                AplicationModel aplicationModel = localApps.get(arg2);
                launchAppFromEntry(aplicationModel.getName(),
                        aplicationModel.getPackageName());
            }
        }
    }

    /**
     * Records the grid position and either shows posters after the delay (online and activated) or
     * saves "current_pos" and shows the offline image. While the grid has focus, it also moves the
     * highlight. Leaving the first five cells collapses the header, and returning restores it.
     */
    @Override
    public void onItemSelected(AdapterView<?> arg0, final View arg1,
                               final int arg2, long arg3) {
        if (arg0.equals(gvApp)) {
            selectedIndex = arg2;
            if (hasOnlineItems) {
                launchType = onlineItems.get(selectedIndex).getType();
                if (activated) {
                    showItemAfterDelay(selectedIndex);
                } else {
                    Prefs.putValue(this, "current_pos", arg2);
                    showSelectedItem(selectedIndex);
                }
            } else {
                Prefs.putValue(this, "current_pos", arg2);
                showSelectedItem(selectedIndex);
            }
            if (gvApp.hasFocus()) {
                final ViewGroup root = (ViewGroup) arg0.getChildAt(selectedIndex);
                if (root != null && root.getChildCount() != 0) {
                    final View child = root.getChildAt(0);
                    if (gridFocusView == null) {
                        gridFocusView = new FocusView(this, gridWrapper);
                        gridFocusView.setLayoutParams(child.getWidth() + 14,
                                child.getHeight() + 14);
                        gridFocusView.setBackgroundResource(R.drawable.grid_select);
                    }
                    // The x offset adds the child's x inside its cell and subtracts 7. With a
                    // frame 14 larger than the child, this centers it. For example, a cell at
                    // x=200 with its child at x=10 puts the frame at 203.
                    gridFocusView.animateTo(selectedIndex, arg1.getX() + child.getX() - 7,
                            arg1.getY() - 7, child.getWidth(),
                            child.getHeight(), child.getWidth(), child.getHeight());
                    // Moving from index 4 to 5 hides the header, scroll and offline views and
                    // shifts the background up 353 px with no animation. setFillAfter keeps that
                    // offset after the zero-length animation ends.
                    if (selectedIndex >= 5 && isTranslated) {
                        MeLog.logDebug();
                        isTranslated = false;
                        final TranslateAnimation translateAnimation = new TranslateAnimation(
                                0, 0f, 0, -353f);
                        translateAnimation.setDuration(0);
                        translateAnimation.setFillAfter(true);
                        homeFrame.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                headerView.setVisibility(View.GONE);
                                scrollView.setVisibility(View.GONE);
                                topContentView.setVisibility(View.GONE);
                                imgOffline.setVisibility(View.GONE);
                                imgBackground.startAnimation(translateAnimation);
                            }
                        }, 0);
                    }

                    // Moving from 5 back to 4 restores the header, scroll and top content after
                    // 100 ms and animates the background back to zero offset. The offline image is
                    // not shown here; showSelectedItem and showItemAfterDelay decide its
                    // visibility.
                    if (selectedIndex < 5 && isTranslated == false) {
                        isTranslated = true;
                        final TranslateAnimation translateAnimation = new TranslateAnimation(
                                0f, 0f, 0f, 0f);
                        translateAnimation.setDuration(100);
                        translateAnimation.setFillAfter(true);
                        homeFrame.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                headerView.setVisibility(View.VISIBLE);
                                scrollView.setVisibility(View.VISIBLE);
                                topContentView.setVisibility(View.VISIBLE);
                                imgBackground.startAnimation(translateAnimation);
                            }
                        }, 100);
                    }
                }
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    /**
     * The clock is stopped by removing pending message 0, which onResume posts again.
     * signalReceiver is unregistered here to pair with its registration in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // All apps refreshes the grid through it when a package is removed.
        LauncherState.homeAdapter = (BaseAdapter) gvApp.getAdapter();
        if (clockTimer != null) {
            clockTimer.removeMessages(0);
        }
        unregisterReceiver(signalReceiver);
    }

    /**
     * Starts the clock with message 0 and registers both receivers. The connectivity receiver's
     * first callback drives onConnected or onDisconnected. "account_back" is reset on every return
     * to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        clockTimer.sendEmptyMessage(0);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.registerReceiver(networkReceiver, filter);
        this.registerReceiver(signalReceiver, signalReceiver.getIntentFilter());
        Prefs.putValue(this, "account_back", false);
    }

    /**
     * DPAD_DOWN always pulls focus into the grid at selectedIndex. The selection is set before and
     * after requestFocusFromTouch, so touch-focus mode does not move it. BACK is consumed, so this
     * screen is never left by the back key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            gvApp.setFocusable(true);
            gvApp.setSelection(selectedIndex);
            gvApp.requestFocusFromTouch();
            gvApp.setSelection(selectedIndex);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && gvApp.hasFocus()) {
            // right edge of the two grid rows
            if (selectedIndex == 4 || selectedIndex == 9) {
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && gvApp.hasFocus()) {
            // left edge of the two grid rows
            if (selectedIndex == 0 || selectedIndex == 5) {
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // UP is consumed at index 4 in every case, and on indices 0–4 only while the offline
            // image is visible. For example, index 2 with posters showing passes UP to the
            // framework, which moves focus to the strip.
            if ((selectedIndex >= 0 && selectedIndex <= 4
                    && imgOffline.getVisibility() == View.VISIBLE)
                    || selectedIndex == 4) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, msg);
    }

    /**
     * Left, right and back release events are reported unhandled without calling the framework.
     * Up, down and all other keys go to the default handler.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            return super.onKeyUp(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Reloads sessionId and acts only if the helper confirms a connection. The first connection
     * sets activated and schedules posters for the current cell. An empty device code starts
     * MakeDeviceIdTask, whose result leads to login; otherwise login runs at once. The home data
     * is fetched only when nothing was cached.
     */
    @Override
    public void onConnected() {
        sessionId = Prefs.getInt2(HomeActivity.this, "session_id");
        if (Network.connected(HomeActivity.this)) {
            if (activated == false) {
                activated = true;
                showItemAfterDelay(selectedIndex);
            }
            DeviceIdHelper.getInstance();
            if (DeviceIdHelper.getDeviceCode(HomeActivity.this)
                    .isEmpty()) {
                MakeDeviceIdTask makeDeviceIdTask = new MakeDeviceIdTask(this);
                makeDeviceIdTask.setOnPostExecuteDelegate(this);
                makeDeviceIdTask.setOnPreExecuteDelegate(this);
                makeDeviceIdTask.execute();
            } else {
                loginAccount();
            }
            if (!hasOnlineItems) {
                pendingHomeRefresh = true;
                fetchHome();
            }

            // The ethernet icon needs both conditions, not wireless and ethernet; every other
            // connected state shows the wireless icon.
            if (!Network.isWireless(HomeActivity.this)
                    && Network.isEthernet(HomeActivity.this)) {
                networkThumb.setImageResource(R.drawable.ic_connect_ethernet);
            } else {
                networkThumb.setImageResource(R.drawable.ic_connect_wireless);
            }
        }
    }

    /**
     * Switches to the offline icon and the offline image for the current cell. Clearing activated
     * routes later clicks and selections through the offline paths.
     */
    @Override
    public void onDisconnected() {
        networkThumb.setImageResource(R.drawable.ic_offline);
        showSelectedItem(selectedIndex);
        if (activated) {
            activated = false;
        }
    }

    @Override
    public void onNoInternet() {
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onPostExecute2(RestClientTask task, JSONObject o) {
        if (o == null) {
            loadDefaultApps();
            activated = false;
            launchType = "";
            hasOnlineItems = false;
        } else {
            final DataParser dataParser = new DataParser(o);
            // A home response with items replaces onlineItems and sets both flags. When the server
            // stamp differs from lastUpdate, or a refresh is pending, the grid gets a new online
            // adapter, the saved "current_pos" is reselected after layout, the new stamp is stored
            // and LoadHomeTask runs. For example, stored 100 and server 120 means a rebuild; equal
            // stamps with no pending refresh only reshow posters.
            if (task instanceof GetHomeTask) {
                final ParserLauncher parser = new ParserLauncher(o);
                launcherModel = parser.getHomeModel();
                if (launcherModel != null
                        && (launcherModel.getArrItem() != null)) {
                    onlineItems.clear();
                    onlineItems = launcherModel.getArrItem();
                    activated = true;
                    hasOnlineItems = true;
                    if (parser.getLastUpdate() != lastUpdate) {

                        onlineAdapter = new HomeOnlineAdapter(this, onlineItems);
                        gvApp.setAdapter(onlineAdapter);
                        gvApp.post(new Runnable() {
                            @Override
                            public void run() {
                                savedPosition = Prefs.getInt2(HomeActivity.this, "current_pos");
                                gvApp.setSelection(savedPosition);
                            }
                        });
                        Prefs.putValue(this, "last_update", parser.getLastUpdate());
                        lastUpdate = parser.getLastUpdate();
                        new LoadHomeTask(this).execute();
                        // savedPosition is passed as it stands now. The posted runnable that
                        // reloads it from "current_pos" runs later on the UI thread, after this
                        // call.
                        showItemAfterDelay(savedPosition);
                    } else {
                        if (pendingHomeRefresh) {

                            onlineAdapter = new HomeOnlineAdapter(this, onlineItems);
                            gvApp.setAdapter(onlineAdapter);
                            gvApp.post(new Runnable() {
                                @Override
                                public void run() {
                                    savedPosition = Prefs.getInt2(HomeActivity.this, "current_pos");
                                    gvApp.setSelection(savedPosition);
                                }
                            });
                            Prefs.putValue(this, "last_update", parser.getLastUpdate());
                            lastUpdate = parser.getLastUpdate();
                            new LoadHomeTask(this).execute();
                            showItemAfterDelay(savedPosition);
                        } else {
                            showItemAfterDelay(selectedIndex);
                        }
                    }
                } else {
                    hasOnlineItems = false;
                }
                // Every home response also starts a place lookup from the model's position, so the
                // weather follows the server's location as well as the device fix.
                GetPlaceTask task1 = new GetPlaceTask(
                        HomeActivity.this, new Location(launcherModel.getPosition().getLatitude(), launcherModel.getPosition().getLongitude()));
                task1.setOnPostExecuteDelegate(this);
                task1.execute();
            } else if (task instanceof GetPlaceTask) {
                // The place result supplies the woeid that the forecast request needs.
                GetForecastTask task1 = new GetForecastTask(
                        HomeActivity.this, dataParser.getWoeid());
                task1.setOnPostExecuteDelegate(this);
                task1.execute();
            } else if (task instanceof GetForecastTask) {
                // A null forecast leaves the placeholder temperature and text from
                // initSessionAndPosters in place.
                forecast = dataParser.getForecast();
                if (forecast != null) {
                    forecastThumb.setText(forecast.getForecastIcon());
                    forecastTemp.setText(forecast.getTemp().getTemp() + "");
                    forecastText.setText(forecast.getForecastText());
                }
            } else if (task instanceof LoginAccountTask) {
                // Only status 1 counts as a successful login. It stores activation, user name,
                // token and IP in prefs, then requests the balance. Any other status changes
                // nothing.
                if (dataParser.getStatus() == 1) {
                    Prefs.putValue(HomeActivity.this, "activate", true);
                    Prefs.putValue(HomeActivity.this, "login_status", true);
                    Prefs.putValue(HomeActivity.this, "login_username", dataParser.getUsername());
                    Prefs.putValue(HomeActivity.this, "login_token", dataParser.getToken());
                    Prefs.putValue(HomeActivity.this, "network_ip", dataParser.getIp());
                    ACGetBalanceTask task1 = new ACGetBalanceTask(this);
                    task1.setOnPostExecuteDelegate(this);
                    task1.execute();

                }
            } else if (task instanceof ACGetBalanceTask) {
                Prefs.putValue(HomeActivity.this, "balance", dataParser.getBalance());
            } else if (task instanceof MakeDeviceIdTask) {
                // The new device code is saved before login, since login is the next step of this
                // chain.
                Prefs.putValue(HomeActivity.this, "device_code", dataParser.getDeviceId());
                loginAccount();
            }
        }
    }

    @Override
    public void onPreExecute2(RestClientTask task) {
    }

    /**
     * Without a launcher model, the offline image is shown at once. Otherwise the check runs 500
     * ms later and proceeds only if the grid still has this position selected. For example, moving
     * 1→2→3 quickly lets only the runnable for 3 fill posters. An item with no child posters falls
     * back to the offline image.
     */
    private void showItemAfterDelay(final int position2) {
        if (launcherModel != null) {
            gvApp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (position2 == gvApp.getSelectedItemPosition()) {
                        if (onlineItems != null && onlineItems.size() > 0) {
                            ArrayList<PosterModel> listPoster = onlineItems.get(position2).getArrChils();
                            posterManager.clear();
                            imgOffline.setVisibility(View.GONE);
                            if (listPoster.size() > 0) {
                                posterManager.setFocus(true);
                                posterManager.setPosters(listPoster);
                                scrollView.setVisibility(View.VISIBLE);
                            } else {
                                scrollView.setVisibility(View.INVISIBLE);
                                imgOffline.setVisibility(View.VISIBLE);
                                showSelectedItem(position2);
                            }
                        }
                    }
                }
            }, 500);
        } else {
            showSelectedItem(position2);
        }

    }

    /**
     * Clears posters and shows the offline image. The image is chosen from onlineItems when the
     * grid shows the online adapter, otherwise from localApps.
     */
    private void showSelectedItem(int position2) {
        posterManager.clear();
        scrollView.setVisibility(View.INVISIBLE);
        imgOffline.setVisibility(View.VISIBLE);
        // The adapter identity check, not hasOnlineItems, picks the list, so a position always
        // indexes the list whose adapter is on the grid.
        if (onlineAdapter != null && gvApp.getAdapter() == onlineAdapter && onlineItems != null && onlineItems.size() > 0) {
            setOfflineImageFor(onlineItems.get(position2).getName());
        } else {
            setOfflineImageFor(localApps.get(position2).getName());
        }
    }

    /**
     * Maps an item's name to an offline drawable by exact, case-sensitive comparison. Any name not
     * listed, including an empty one, gets the live TV image.
     */
    private void setOfflineImageFor(String name) {
        if (name.equals("Truyền hình")) {
            imgOffline.setImageResource(R.drawable.ztv_off_livetv);
        } else if (name.equals("Xem phim")) {
            imgOffline.setImageResource(R.drawable.ztv_off_vod);
        } else if (name.equals("Music")) {
            imgOffline.setImageResource(R.drawable.ztv_off_media);
        } else if (name.equals("VideoClips")) {
            imgOffline.setImageResource(R.drawable.ztv_off_game);
        } else if (name.equals("Tài khoản")) {
            imgOffline.setImageResource(R.drawable.ztv_off_account);
        } else if (name.equals("Ứng dụng")) {
            imgOffline.setImageResource(R.drawable.ztv_off_allapp);
        } else if (name.equals("Karaoke")) {
            imgOffline.setImageResource(R.drawable.ztv_off_kara);
        } else {
            imgOffline.setImageResource(R.drawable.ztv_off_livetv);
        }
    }

    /**
     * The title is checked before the package, case-insensitively. Three titles open the settings
     * path, the all-apps URI or the account URI. An empty package name shows one of two toasts
     * depending on activated. Anything else goes to launchPackage.
     */
    private void launchAppFromEntry(String title, String packageName) {
        if (title.equalsIgnoreCase("Cấu hình")) {
            launchPackage("com.setting");
        } else if (title.equalsIgnoreCase("Ứng dụng")) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("allapp://ztv.com.stb")));
        } else if (title.equalsIgnoreCase("Tài khoản")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("account://ztv.com.stb")));
        } else if (packageName.isEmpty()) {
            if (activated) {
                Toast.makeText(this, "Ứng dụng chưa khởi chạy được",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Kết nối mạng không khả dụng",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            launchPackage(packageName);
        }
    }

    /**
     * Uses the package manager's launch intent when one exists. Only "com.setting" without such an
     * intent falls back to the system settings screen. Every other missing package shows an
     * unsupported-app toast.
     */
    private void launchPackageOrToast(String packageName) {
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(
                packageName);
        if (launchIntent != null) {
            startIntentSafely(launchIntent);
        } else if (packageName.equalsIgnoreCase("com.setting")) {
            launchIntent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(launchIntent);
        } else {
            Toast.makeText(HomeActivity.this, "Ứng dụng không được hỗ trợ",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * setFlags replaces any flags already on the intent with new-task and reset-if-needed. A
     * failed start is only printed to the log.
     */
    private void startIntentSafely(Intent intent) {
        try {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    /**
     * The receiver gets the poster id under the "POSTER_HOME" extra.
     */
    private void openUrlWithPosterId(String url, String posterId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("POSTER_HOME", posterId);
        startActivity(intent);
    }

    /**
     * Passes the poster's param under the "PARAM" extra. The sport variant below uses the same key
     * with a fixed value.
     */
    private void openUrlWithParam(String url, String param) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("PARAM", param);
        startActivity(intent);
    }

    private void openUrlWithSport(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("PARAM", "sport");
        startActivity(intent);
    }

    /**
     * Applies the same launchType rules as onItemClicked to the poster at the given index in the
     * manager's list.
     */
    private void openPosterAt(int postion) {
        if (launchType.equals("inapp")) {
            openUrlWithPosterId(posterManager.getListPoster().get(postion).getUrl(), posterManager.getListPoster().get(postion).getId());
        } else if (launchType.equals("group")) {
            String url = posterManager.getListPoster().get(postion).getUrl();
            String type = posterManager.getListPoster().get(postion).getType();
            String id = posterManager.getListPoster().get(postion).getId();
            String parmam = posterManager.getListPoster().get(postion).getParam();
            openPosterByType(url, type, id, parmam);
        }
    }

    /**
     * "shortcut" opens the URL as is, "inapp" adds PARAM, and "appinapp" adds the poster id. The
     * first two skip a null URL. Any other type does nothing.
     */
    private void openPosterByType(String url, String type, String id, String param) {
        if (type.equals("shortcut")) {
            if (url != null) {
                openUrl(url);
            }
        } else if (type.equals("inapp")) {
            if (url != null) {
                openUrlWithParam(url, param);
            }
        } else if (type.equals("appinapp")) {
            openUrlWithPosterId(url, id);
        }
    }

    /**
     * Uses the same connectivity filter that onResume registers for networkReceiver.
     */
    private void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.registerReceiver(networkReceiver, filter);
    }
}
