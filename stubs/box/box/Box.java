/*
 * STAND-IN FOR THE DEVICE: the set-top box and its remote, not part of the app. It holds no job logic.
 * Robolectric is the box. This runner powers it on: it starts the operator's backend stand-in (stubs/server),
 * launches the manifest's LAUNCHER activity on a 1280x720 TV, presses the remote keys given in -Dkeys,
 * prints each screen and saves it as target/box/NN-step.png.
 *   mvn -q test -Dtest=Box -Dkeys="WAIT 3000,DOWN,OK"
 * Options: -Dkeys=...  -Dbox.serial=STB-0001  -Dbox.offline=true  -Dbox.network=ethernet|wifi
 * Steps:   UP DOWN LEFT RIGHT OK BACK MENU SEARCH 0-9 RED GREEN YELLOW BLUE (or any KeyEvent name without KEYCODE_),
 *          WAIT ms, TEXT abc, SMS (the stand-in records this box's activation SMS),
 *          UNINSTALL package (the box removes one of its applications and announces it),
 *          NETWORK off|on (the cable is pulled or plugged back in),
 *          PHONE message (the remote-control phone app sends one line to the box's service, e.g. key$20;
 *          @backend stands for the backend stand-in's address;
 *          it stays connected and what the box sends back is printed as "phone got"),
 *          BROADCAST action data (a broadcast with that "data" extra, as the device's `am broadcast`).
 * A package-archive VIEW intent installs the package, as the device's installer does.
 * The box's own applications (other vendors' apps with a launcher activity) are listed in stubs/box/apps.txt.
 */
package box;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.content.pm.ActivityInfo;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.*;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import java.io.File;
import java.io.FileOutputStream;
import java.util.*;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Box {
  static final long TICK_MS = 100, KEY_MS = 100, BUSY_LIMIT_MS = 20000;
  static final Map<String, Integer> ALIAS = Map.of("UP", KeyEvent.KEYCODE_DPAD_UP, "DOWN", KeyEvent.KEYCODE_DPAD_DOWN,
      "LEFT", KeyEvent.KEYCODE_DPAD_LEFT, "RIGHT", KeyEvent.KEYCODE_DPAD_RIGHT, "OK", KeyEvent.KEYCODE_DPAD_CENTER,
      "RED", KeyEvent.KEYCODE_PROG_RED, "GREEN", KeyEvent.KEYCODE_PROG_GREEN,
      "YELLOW", KeyEvent.KEYCODE_PROG_YELLOW, "BLUE", KeyEvent.KEYCODE_PROG_BLUE);

  Application app;
  backend.Backend server;
  final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
  final Map<Activity, Intent> forResult = new HashMap<>();
  final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
  final StringBuilder events = new StringBuilder();
  final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
  final File out = new File("target/box");
  int toastsSeen, startId;
  java.net.Socket phone;
  final List<String> phoneGot = Collections.synchronizedList(new ArrayList<>());
  long busySince = -1;
  boolean busyNoted;

  @Test
  public void run() throws Exception {
    app = RuntimeEnvironment.getApplication();
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
    String serial = System.getProperty("box.serial", "STB-0001");
    ShadowBuild.setSerial(serial); // Build.getSerial()
    ReflectionHelpers.setStaticField(Build.class, "SERIAL", serial); // Build.SERIAL
    ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
    cm.clearAllNetworks();
    String net = Boolean.getBoolean("box.offline") ? "none" : System.getProperty("box.network", "ethernet");
    if (net.equals("none")) {
      cm.setActiveNetworkInfo(null);
      cm.setDefaultNetworkActive(false);
      System.setProperty("stb.backend", "http://127.0.0.1:1"); // nothing listens: no request leaves the box
    } else {
      int type = net.equals("wifi") ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_ETHERNET;
      NetworkInfo ni = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
      cm.setNetworkInfo(type, ni);
      cm.setActiveNetworkInfo(ni);
      server = backend.Backend.start();
      System.setProperty("stb.backend", server.base()); // the app's one setting for every URL
    }
    app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // sticky on a device: a new receiver gets it
    ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(false); // a TV: no touch
    out.mkdirs();
    for (File f : Objects.requireNonNull(out.listFiles())) if (f.getName().endsWith(".png")) f.delete();
    System.out.println("box: serial " + Build.SERIAL + ", network " + net + (server == null ? "" : ", backend " + server.base()));
    installApps();
    Decoder.install();
    // the box's external storage is mounted with 2 GiB free (Robolectric's reports neither by default)
    org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
    com.remotecontrolserver.UpnpControlServer.keyInput = k -> { // the device's input: a key on the current screen
      View w = window();
      for (KeyEvent e : new KeyEvent[] { key(k), KeyEvent.changeAction(key(k), KeyEvent.ACTION_UP) })
        if (w.getViewRootImpl() != null) w.getViewRootImpl().dispatchInputEvent(e); else w.dispatchKeyEvent(e);
    };
    try {
      Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
      List<ResolveInfo> l = app.getPackageManager().queryIntentActivities(main, 0);
      if (l.isEmpty()) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
      launch(main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), l.get(0).activityInfo, -1);
      settleAndFollow();
      show(0, "START");
      int n = 0;
      for (String s : System.getProperty("keys", "").split(",(?![^{]*})")) // a PHONE step's {...} keeps its commas
        if (!s.isBlank()) { step(s.trim()); show(++n, s.trim()); }
    } finally {
      if (server != null) server.stop();
    }
  }

  /** The box's applications, "package label" a line: each gets a launcher activity <package>.Main. */
  void installApps() throws Exception {
    IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    for (String line : java.nio.file.Files.readAllLines(new File("stubs/box/apps.txt").toPath())) {
      String[] p = line.trim().split("\\s+", 2);
      if (p.length < 2) continue;
      ComponentName main = new ComponentName(p[0], p[0] + ".Main");
      ActivityInfo ac = shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
      ac.nonLocalizedLabel = p[1];
      ac.applicationInfo.nonLocalizedLabel = p[1];
      shadowOf(app.getPackageManager()).addOrUpdateActivity(ac);
      shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
      shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(p[0]).versionName = "1.0";
    }
  }

  /** The device's package installer: a package-archive VIEW intent installs the package, whose installer
   *  screen pauses the current activity meanwhile. The stand-in's APK is a small "package=, versionName=,
   *  label=" file (stubs/server/backend/Store.java). */
  void installArchive(Intent in) throws Exception {
    Properties apk = new Properties();
    // The archive is installed at once; on a device the package installer first asks the user to
    // confirm.
    try (java.io.Reader r = new java.io.InputStreamReader(new java.io.FileInputStream(in.getData().getPath()), "UTF-8")) { apk.load(r); }
    String pkg = apk.getProperty("package");
    ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
    if (c.get().isResumed()) c.pause();
    ComponentName main = new ComponentName(pkg, pkg + ".Main");
    ActivityInfo ac = shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
    ac.nonLocalizedLabel = ac.applicationInfo.nonLocalizedLabel = apk.getProperty("label");
    shadowOf(app.getPackageManager()).addOrUpdateActivity(ac);
    IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = apk.getProperty("versionName");
    // This PACKAGE_ADDED carries only the package URI; a device's broadcast also has EXTRA_UID.
    app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, android.net.Uri.parse("package:" + pkg)));
    events.append("installed: " + pkg + " " + apk.getProperty("versionName") + " (" + apk.getProperty("label") + ")\n");
    if (!c.get().isFinishing()) c.resume().topActivityResumed(true);
  }

  // ---- steps ----------------------------------------------------------------------------------
  void step(String s) throws Exception {
    String[] p = s.split("\\s+", 2);
    String cmd = p[0].toUpperCase(Locale.ROOT), arg = p.length > 1 ? p[1].trim() : "";
    busySince = -1;
    busyNoted = false;
    switch (cmd) {
      case "WAIT":
        for (long left = Long.parseLong(arg); left > 0; left -= TICK_MS) {
          settleAndFollow();
          ShadowLooper.idleMainLooper(Math.min(TICK_MS, left), TimeUnit.MILLISECONDS);
        }
        settleAndFollow();
        return;
      case "TEXT":
        View f = window().findFocus();
        if (f instanceof EditText) {
          EditText e = (EditText) f;
          e.getText().replace(Math.max(0, e.getSelectionStart()), Math.max(0, e.getSelectionEnd()), arg);
        } else {
          for (KeyEvent e : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(arg.toCharArray())) send(e);
        }
        break;
      case "SMS":
        String code = pref("device_code");
        if (server == null) events.append("sms: offline, nothing sent\n");
        else try { server.sms(code); events.append("sms: activation SMS recorded for device code '" + code + "'\n"); }
        catch (RuntimeException e) { events.append("sms: not recorded for device code '" + code + "': " + e + "\n"); }
        break;
      case "NETWORK":
        ConnectivityManager c = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(c).setActiveNetworkInfo(arg.equalsIgnoreCase("off") ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        events.append("network: " + arg + "\n");
        break;
      case "PHONE":
        if (phone == null) phone = connectPhone();
        if (phone == null) { events.append("phone: no remote-control service runs\n"); break; }
        arg = arg.replace("@backend", server == null ? "" : server.base()); // the stand-in's address, e.g. in a stream URL
        phone.getOutputStream().write((arg + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        events.append("phone sent: " + arg + "\n");
        Thread.sleep(200); // the message crosses the network
        break;
      case "BROADCAST":
        String[] b = arg.split("\\s+", 2);
        app.sendBroadcast(new Intent(b[0]).putExtra("data", b.length > 1 ? b[1] : null));
        events.append("broadcast: " + arg + "\n");
        settleAndFollow();
        Thread.sleep(200); // what the box sends crosses the network
        break;
      case "UNINSTALL":
        ComponentName main = new ComponentName(arg, arg + ".Main");
        shadowOf(app.getPackageManager()).clearIntentFilterForActivity(main);
        shadowOf(app.getPackageManager()).removeActivity(main);
        shadowOf(app.getPackageManager()).removePackage(arg);
        // This PACKAGE_REMOVED carries only the package URI; a device's broadcast also has
        // EXTRA_UID.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, android.net.Uri.parse("package:" + arg)));
        events.append("uninstalled: " + arg + "\n");
        break;
      default:
        Integer k = ALIAS.get(cmd);
        if (k == null) k = KeyEvent.keyCodeFromString(cmd.startsWith("KEYCODE_") ? cmd : "KEYCODE_" + cmd);
        if (k == KeyEvent.KEYCODE_UNKNOWN) throw new IllegalArgumentException("unknown step: " + s);
        KeyEvent down = key(k);
        send(down);
        send(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
    }
    settleAndFollow(); // a remote press takes a moment
    ShadowLooper.idleMainLooper(KEY_MS, TimeUnit.MILLISECONDS);
    settleAndFollow();
  }

  static KeyEvent key(int k) {
    long t = SystemClock.uptimeMillis();
    return new KeyEvent(t, t, KeyEvent.ACTION_DOWN, k, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 0,
        InputDevice.SOURCE_DPAD | InputDevice.SOURCE_KEYBOARD);
  }

  /** The phone app connects to the running remote-control service's port; what the box sends back is kept. */
  java.net.Socket connectPhone() throws Exception {
    for (ServiceController<? extends Service> sc : services.values())
      if (sc.get() instanceof com.remotecontrolserver.UpnpControlServer) {
        java.net.Socket s = new java.net.Socket("127.0.0.1", ((com.remotecontrolserver.UpnpControlServer) sc.get()).getPort());
        Thread t = new Thread(() -> {
          try (Scanner in = new Scanner(s.getInputStream(), "UTF-8")) { while (in.hasNextLine()) phoneGot.add(in.nextLine()); }
          catch (Exception gone) { }
        }, "phone");
        t.setDaemon(true);
        t.start();
        return s;
      }
    return null;
  }

  /** A key goes to the focused window's ViewRootImpl, as on a device: the activity sees it, then D-pad focus moves. */
  void send(KeyEvent e) {
    View w = window();
    if (w.getViewRootImpl() != null) w.getViewRootImpl().dispatchInputEvent(e); else w.dispatchKeyEvent(e);
    ShadowLooper.idleMainLooper();
  }

  String pref(String key) { // the app's own Prefs when it has one, else the default shared preferences
    try {
      Object v = Class.forName("com.quarotro.onebox.common.Prefs").getMethod("getString", Context.class, String.class).invoke(null, app, key);
      if (v != null) return v.toString();
    } catch (ReflectiveOperationException ignored) { }
    return PreferenceManager.getDefaultSharedPreferences(app).getString(key, "");
  }

  // ---- following the program ---------------------------------------------------------------------
  void settleAndFollow() throws Exception {
    for (int i = 0; i < 50; i++) { settle(); if (!follow()) break; }
    syncFocus();
    ShadowLooper.idleMainLooper();
    frame();
    if (!crashes.isEmpty()) throw new RuntimeException("the app crashed on a background thread", crashes.get(0));
  }

  /** The screen draws a frame, as a device does while its clock runs: view animations start and move on. */
  void frame() {
    for (View w : windows())
      if (w.getWidth() > 0) { drawingTime(w); android.graphics.Picture p = new android.graphics.Picture(); w.draw(p.beginRecording(w.getWidth(), w.getHeight())); p.endRecording(); }
  }

  /** A frame is drawn at the clock's time (Robolectric's ViewRootImpl never draws, so it would stay at the first frame's). */
  static void drawingTime(View w) {
    Object info = ReflectionHelpers.getField(w, "mAttachInfo");
    if (info != null) ReflectionHelpers.setField(info, "mDrawingTime", SystemClock.uptimeMillis());
  }

  /** Lets background AsyncTasks end (bounded real time) while the main looper runs what they post. */
  void settle() throws InterruptedException {
    ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
    for (int quiet = 0; quiet < 3; Thread.sleep(3)) {
      ShadowLooper.idleMainLooper();
      if (pool.getActiveCount() == 0 && pool.getQueue().isEmpty()) { quiet++; busySince = -1; continue; }
      quiet = 0;
      if (busySince < 0) busySince = System.currentTimeMillis();
      if (System.currentTimeMillis() - busySince > BUSY_LIMIT_MS) { // a hung task: stop waiting for it in this step
        if (!busyNoted) events.append("busy: ").append(pool.getActiveCount()).append(" background task(s) still running\n");
        busyNoted = true;
        return;
      }
    }
  }

  /** Builds started activities and services, retires finished activities; true if anything changed. */
  @SuppressWarnings("unchecked")
  boolean follow() throws Exception {
    boolean changed = Tabs.finishParents(null);
    List<ShadowActivity.IntentForResult> started = new ArrayList<>(); // Robolectric keeps them newest first
    for (ShadowActivity.IntentForResult r; (r = shadowOf(app).getNextStartedActivityForResult()) != null; ) started.add(0, r);
    while (shadowOf(app).getNextStartedActivity() != null) { }
    for (ShadowActivity.IntentForResult r : started) {
      if ("application/vnd.android.package-archive".equals(r.intent.getType())) { installArchive(r.intent); changed = true; continue; }
      ActivityInfo ai = null;
      try {
        ai = r.intent.getComponent() != null ? app.getPackageManager().getActivityInfo(r.intent.getComponent(), 0)
            : app.getPackageManager().resolveActivity(r.intent, 0).activityInfo;
      } catch (Exception notFound) { }
      // An activity of another package is only logged as "launched:" and never runs, unlike on a
      // device, which would open that application.
      if (ai == null || !ai.packageName.equals(app.getPackageName())) events.append("launched: ").append(r.intent).append('\n');
      else { launch(r.intent, ai, r.requestCode); changed = true; }
    }
    for (Intent si; (si = shadowOf(app).getNextStartedService()) != null; changed = true) {
      ResolveInfo ri = app.getPackageManager().resolveService(si, 0);
      Class<?> cls = load(si.getComponent() != null ? si.getComponent().getClassName() : ri != null ? ri.serviceInfo.name : null);
      // A service outside this app is only logged, never run, unlike on a device.
      if (cls == null || !Service.class.isAssignableFrom(cls)) { events.append("service not in the manifest or app: ").append(si).append('\n'); continue; }
      ServiceController<? extends Service> sc = services.get(cls);
      if (sc == null) services.put(cls, sc = Robolectric.buildService((Class<? extends Service>) cls, si).create());
      sc.withIntent(si).startCommand(0, ++startId);
      events.append("service: ").append(cls.getName()).append(" <- ").append(si).append('\n');
    }
    for (int i = stack.size() - 1; i >= 0; i--) {
      ActivityController<? extends Activity> c = stack.get(i);
      Activity a = c.get();
      if (!a.isFinishing() && !a.isDestroyed()) continue;
      boolean top = i == stack.size() - 1;
      stack.remove(i);
      changed = true;
      if (!a.isDestroyed() && a.isResumed()) c.pause();
      if (top && !stack.isEmpty()) { // the one below comes back, with the result if it asked for one
        Activity prev = current();
        if (forResult.containsKey(a)) shadowOf(prev).receiveResult(forResult.get(a), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        bringBack(stack.get(stack.size() - 1));
      }
      if (!a.isDestroyed()) { if (!stopped(a)) c.stop(); c.destroy(); }
      forResult.remove(a);
      events.append("finished: ").append(a.getClass().getName()).append('\n');
    }
    if (stack.isEmpty()) { // as on a device, the system brings back the home screen (this app's HOME activity)
      Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.getPackageName());
      ResolveInfo ri = app.getPackageManager().resolveActivity(home, 0);
      if (ri != null) { launch(home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), ri.activityInfo, -1); changed = true; }
    }
    return changed;
  }

  @SuppressWarnings("unchecked")
  void launch(Intent intent, ActivityInfo ai, int requestCode) {
    Class<? extends Activity> cls = (Class<? extends Activity>) load(ai.targetActivity != null ? ai.targetActivity : ai.name);
    if (cls == null) { events.append("activity class missing: ").append(ai.name).append('\n'); return; }
    Intent in = new Intent(intent).setComponent(new ComponentName(app.getPackageName(), cls.getName()));
    Parcel parcel = Parcel.obtain(); // as the system hands it over: the new activity gets copies of the extras
    in.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    in = Intent.CREATOR.createFromParcel(parcel);
    parcel.recycle();
    int f = intent.getFlags(), at = -1;
    for (int i = stack.size() - 1; i >= 0 && at < 0; i--) if (stack.get(i).get().getClass() == cls && !stack.get(i).get().isFinishing()) at = i;
    // singleInstance is treated like singleTask within this one stack; a device runs a
    // singleInstance activity alone in its own task.
    boolean clearTop = (f & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || ai.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
        || ai.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
    boolean singleTop = (f & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || ai.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
    if (at >= 0 && (clearTop || singleTop && at == stack.size() - 1)) { // the running one gets the intent
      ActivityController<? extends Activity> c = stack.get(at);
      while (stack.size() > at + 1) { // what is above it goes away
        ActivityController<? extends Activity> x = stack.remove(stack.size() - 1);
        if (x.get().isResumed()) x.pause();
        if (!stopped(x.get())) x.stop();
        x.destroy();
        events.append("cleared: ").append(x.get().getClass().getName()).append('\n');
      }
      if (c.get().isResumed()) c.pause().newIntent(in).resume().topActivityResumed(true); else { c.newIntent(in); bringBack(c); }
      events.append("new intent: ").append(cls.getName()).append(" <- ").append(intent).append('\n');
      return;
    }
    ActivityController<? extends Activity> prev = stack.isEmpty() ? null : stack.get(stack.size() - 1);
    if (prev != null && prev.get().isResumed()) prev.pause();
    // Every activity goes on this one stack whatever its flags or task affinity; a device may put
    // an activity with another affinity and FLAG_ACTIVITY_NEW_TASK in a new task.
    stack.add(Robolectric.buildActivity(cls, in).setup());
    if (prev != null && !prev.get().isFinishing()) prev.stop();
    if (requestCode >= 0 && prev != null) forResult.put(current(), intent);
    events.append("started: ").append(cls.getName()).append(" <- ").append(intent).append('\n');
  }

  void bringBack(ActivityController<? extends Activity> c) {
    if (stopped(c.get())) c.restart(); // onRestart + onStart
    c.resume().topActivityResumed(true);
  }

  boolean stopped(Activity a) { return ReflectionHelpers.getField(a, "mStopped"); }

  Class<?> load(String name) {
    try { return name == null ? null : Class.forName(name); } catch (ClassNotFoundException e) { return null; }
  }

  Activity current() { return stack.isEmpty() ? null : stack.get(stack.size() - 1).get(); }

  // ---- windows ------------------------------------------------------------------------------------
  /** Windows on screen, bottom to top: the current activity, then dialogs and popups. */
  List<View> windows() {
    List<View> all = new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
    Set<View> decors = new HashSet<>();
    for (ActivityController<? extends Activity> c : stack) decors.add(c.get().getWindow().peekDecorView());
    List<View> r = new ArrayList<>();
    if (current() != null) r.add(current().getWindow().getDecorView());
    for (View v : all) if (!decors.contains(v) && v.isShown()) r.add(v);
    return r;
  }

  /** The window that gets the keys: the top-most focusable one. */
  View window() {
    List<View> w = windows();
    for (int i = w.size() - 1; i > 0; i--)
      if (!(w.get(i).getLayoutParams() instanceof WindowManager.LayoutParams)
          || (((WindowManager.LayoutParams) w.get(i).getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) return w.get(i);
    return w.get(0);
  }

  void syncFocus() { // only the key window has window focus, as on a device
    if (current() == null) return;
    View target = window();
    for (View v : new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")))
      if (v.getViewRootImpl() != null && v.hasWindowFocus() != (v == target))
        ((ShadowViewRootImpl) Shadow.extract(v.getViewRootImpl())).callWindowFocusChanged(v == target);
  }

  /** Where the window manager puts a window: dialogs and popups by their gravity and x/y. */
  Rect origin(View w, View screen) {
    Rect r = new Rect(0, 0, w.getWidth(), w.getHeight());
    if (w != screen && w.getLayoutParams() instanceof WindowManager.LayoutParams) {
      WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
      Gravity.apply(lp.gravity, w.getWidth(), w.getHeight(), new Rect(0, 0, screen.getWidth(), screen.getHeight()), lp.x, lp.y, r);
    }
    return r;
  }

  // ---- output --------------------------------------------------------------------------------------
  void show(int n, String step) throws Exception {
    System.out.printf("%n=== %02d %s   (clock %.1f s)%n", n, step, SystemClock.uptimeMillis() / 1000.0);
    synchronized (phoneGot) { for (String l : phoneGot) events.append("phone got: ").append(l).append('\n'); phoneGot.clear(); }
    System.out.print(events);
    events.setLength(0);
    StringBuilder st = new StringBuilder();
    for (ActivityController<? extends Activity> c : stack) st.append(st.length() > 0 ? " > " : "").append(c.get().getClass().getSimpleName());
    System.out.println("activity: " + (current() == null ? "(none)" : current().getClass().getName()) + "   [stack: " + st + "]");
    if (current() == null) return;
    View f = window().findFocus();
    System.out.println("focus: " + (f == null ? "(none)" : describe(f)));
    if (f instanceof AdapterView && ((AdapterView<?>) f).getSelectedView() != null)
      System.out.println("  selected #" + ((AdapterView<?>) f).getSelectedItemPosition() + ": " + plain(((AdapterView<?>) f).getSelectedView()));
    List<Toast> toasts = shadowOf(app).getShownToasts();
    for (; toastsSeen < toasts.size(); toastsSeen++) {
      Toast t = toasts.get(toastsSeen);
      Object text = ReflectionHelpers.getField(Shadow.extract(t), "text");
      System.out.println("toast: " + (text != null ? "\"" + text + "\"" : t.getView() != null ? plain(t.getView()) : "(empty)"));
    }
    List<View> ws = windows();
    View screen = ws.get(0);
    Bitmap bmp = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
    Canvas cv = new Canvas(bmp);
    for (View w : ws) {
      Rect o = origin(w, screen);
      if (w != screen) System.out.println(kind(w) + ":");
      for (String t : texts(w, o)) System.out.println("  " + t);
      webs(w);
      if (w.getWidth() == 0) continue;
      if (w != screen && (((WindowManager.LayoutParams) w.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0)
        cv.drawARGB((int) (((WindowManager.LayoutParams) w.getLayoutParams()).dimAmount * 255), 0, 0, 0);
      cv.save();
      cv.translate(o.left, o.top);
      drawingTime(w);
      w.draw(cv);
      cv.restore();
    }
    File png = new File(out, String.format("%02d-%s.png", n, step.replaceAll("[^A-Za-z0-9]+", "_")));
    try (FileOutputStream o = new FileOutputStream(png)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, o); }
    System.out.println("screen: " + png.getPath());
  }

  String kind(View w) {
    for (Dialog d : ShadowDialog.getShownDialogs())
      if (d.getWindow() != null && d.getWindow().peekDecorView() == w) return "dialog " + d.getClass().getName();
    return "window " + w.getClass().getSimpleName();
  }

  String describe(View v) {
    String s = v.getClass().getSimpleName();
    if (v.getId() != View.NO_ID)
      try { s += " " + v.getResources().getResourceName(v.getId()).replace(app.getPackageName() + ":", ""); }
      catch (Exception e) { s += " #" + v.getId(); }
    return v instanceof TextView && ((TextView) v).getText().length() > 0 ? s + " \"" + ((TextView) v).getText() + "\"" : s;
  }

  /** Every visible text of a window, in screen order (top to bottom, left to right). */
  List<String> texts(View root, Rect o) {
    List<TextView> found = new ArrayList<>();
    collect(root, found);
    Map<TextView, int[]> pos = new HashMap<>();
    int[] r = new int[2];
    root.getLocationOnScreen(r);
    for (TextView t : found) { int[] p = new int[2]; t.getLocationOnScreen(p); p[0] += o.left - r[0]; p[1] += o.top - r[1]; pos.put(t, p); }
    found.sort(Comparator.comparingInt((TextView t) -> pos.get(t)[1]).thenComparingInt(t -> pos.get(t)[0]));
    List<String> l = new ArrayList<>();
    for (TextView t : found) l.add(String.format("(%4d,%4d) %s", pos.get(t)[0], pos.get(t)[1], describe(t).replace("\n", "\\n")));
    return l;
  }

  String plain(View v) {
    List<TextView> found = new ArrayList<>();
    collect(v, found);
    StringBuilder b = new StringBuilder();
    for (TextView t : found) b.append(b.length() > 0 ? " | " : "").append('"').append(t.getText()).append('"');
    return b.toString();
  }

  /** A web view runs no script here: it shows its last loaded URL, a page or a javascript: call. */
  void webs(View v) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof WebView) System.out.println("  web " + describe(v) + ": " + shadowOf((WebView) v).getLastLoadedUrl());
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) webs(((ViewGroup) v).getChildAt(i));
  }

  void collect(View v, List<TextView> found) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0 && (v.getGlobalVisibleRect(new Rect()) || !v.isAttachedToWindow())) found.add((TextView) v);
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), found);
  }
}
