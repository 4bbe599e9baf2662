/*
 * STAND-IN FOR THE DEVICE: the set-top box and its remote, not part of the app.
 * Robolectric is the box; this runner powers it on with the app installed, starts the operator's
 * backend stand-in (stubs/server), launches the manifest's LAUNCHER activity on a 1280x720 TV and
 * presses the remote keys given in -Dkeys, printing each screen and saving it under target/box/.
 * It holds no job logic.  Run:  mvn -q test -Dtest=Box -Dkeys="WAIT 3000,DOWN,OK"
 * Options: -Dkeys=...  -Dbox.serial=STB-0001  -Dbox.offline=true
 * Steps: UP DOWN LEFT RIGHT OK BACK MENU SEARCH 0-9 RED GREEN YELLOW BLUE (or any KEYCODE_ name),
 *        WAIT ms, TEXT abc, SMS (the stand-in records this device's activation SMS),
 *        CREDIT amount (the operator credits the logged-in account).
 */
package box;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Box {
  static final long TICK = 100, KEY_MS = 100, BUSY_LIMIT_MS = 20000;
  static final Map<String, Integer> ALIAS = Map.of("UP", KeyEvent.KEYCODE_DPAD_UP,
      "DOWN", KeyEvent.KEYCODE_DPAD_DOWN, "LEFT", KeyEvent.KEYCODE_DPAD_LEFT,
      "RIGHT", KeyEvent.KEYCODE_DPAD_RIGHT, "OK", KeyEvent.KEYCODE_DPAD_CENTER,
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
  long busySince = -1;

  @Test
  public void run() throws Exception {
    app = RuntimeEnvironment.getApplication();
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
    String serial = System.getProperty("box.serial", "STB-0001");
    ShadowBuild.setSerial(serial); // Build.getSerial()
    ReflectionHelpers.setStaticField(android.os.Build.class, "SERIAL", serial); // Build.SERIAL
    if (Boolean.getBoolean("box.offline")) {
      ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
      cm.clearAllNetworks();
      cm.setActiveNetworkInfo(null);
      cm.setDefaultNetworkActive(false);
      System.setProperty("stb.backend", "http://127.0.0.1:1"); // nothing listens: no request leaves the box
    } else {
      server = backend.Backend.start();
      System.setProperty("stb.backend", server.base());
    }
    ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(false); // a TV: no touch
    out.mkdirs();
    for (File f : Objects.requireNonNull(out.listFiles())) if (f.getName().endsWith(".png")) f.delete();
    System.out.println("box: serial " + android.os.Build.SERIAL + ", "
        + (server == null ? "offline (no network)" : "backend " + server.base()));
    try {
      Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
      List<ResolveInfo> l = app.getPackageManager().queryIntentActivities(main, 0);
      if (l.isEmpty()) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
      launch(main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), l.get(0).activityInfo, -1);
      settleAndFollow();
      show(0, "START");
      String keys = System.getProperty("keys", "").trim();
      int n = 0;
      for (String s : keys.isEmpty() ? new String[0] : keys.split(",")) {
        if (s.trim().isEmpty()) continue;
        step(s.trim());
        show(++n, s.trim());
      }
    } finally {
      if (server != null) server.stop();
    }
  }

  // ---- steps --------------------------------------------------------------------------------
  void step(String s) throws Exception {
    String[] p = s.split("\\s+", 2);
    String cmd = p[0].toUpperCase(Locale.ROOT), arg = p.length > 1 ? p[1] : "";
    busySince = -1;
    if (cmd.equals("WAIT")) {
      for (long left = Long.parseLong(arg.trim()); left > 0; left -= TICK) {
        settleAndFollow();
        ShadowLooper.idleMainLooper(Math.min(TICK, left), TimeUnit.MILLISECONDS);
      }
      settleAndFollow();
    } else if (cmd.equals("TEXT")) {
      View f = window().findFocus();
      if (f instanceof EditText) {
        Editable e = ((EditText) f).getText();
        e.replace(Math.max(0, ((EditText) f).getSelectionStart()), Math.max(0, ((EditText) f).getSelectionEnd()), arg);
      } else {
        for (KeyEvent e : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(arg.toCharArray())) send(e);
      }
      tick();
    } else if (cmd.equals("SMS")) {
      String code = pref("device_code");
      if (server == null) events.append("sms: offline, nothing sent\n");
      else try {
        server.sms(code);
        events.append("sms: activation SMS recorded for device code '" + code + "'\n");
      } catch (RuntimeException e) { events.append("sms: not recorded for device code '" + code + "': " + e + "\n"); }
      tick();
    } else if (cmd.equals("CREDIT")) {
      String[] a = arg.trim().split("\\s+");
      String user = a.length > 1 ? a[0] : pref("login_username");
      if (server == null) events.append("credit: offline, nothing sent\n");
      else try {
        server.credit(user, Integer.parseInt(a[a.length - 1]));
        events.append("credit: " + a[a.length - 1] + " to '" + user + "'\n");
      } catch (RuntimeException e) { events.append("credit: refused for '" + user + "': " + e + "\n"); }
      tick();
    } else {
      Integer code = ALIAS.get(cmd);
      if (code == null) code = KeyEvent.keyCodeFromString(cmd.startsWith("KEYCODE_") ? cmd : "KEYCODE_" + cmd);
      if (code == KeyEvent.KEYCODE_UNKNOWN) throw new IllegalArgumentException("unknown step: " + s);
      long t = SystemClock.uptimeMillis();
      KeyEvent down = new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, 0,
          InputDevice.SOURCE_DPAD | InputDevice.SOURCE_KEYBOARD);
      send(down);
      send(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
      tick();
    }
  }

  void tick() throws Exception { // a remote press takes a moment
    settleAndFollow();
    ShadowLooper.idleMainLooper(KEY_MS, TimeUnit.MILLISECONDS);
    settleAndFollow();
  }

  /** A key goes to the focused window as on a device (focus moves through ViewRootImpl). */
  void send(KeyEvent e) {
    View w = window();
    ViewRootImpl vri = w.getViewRootImpl();
    if (vri != null) vri.dispatchInputEvent(e); else w.dispatchKeyEvent(e);
    ShadowLooper.idleMainLooper();
  }

  String pref(String key) {
    try {
      Object v = Class.forName("com.quarotro.onebox.common.Prefs").getMethod("getString", Context.class, String.class).invoke(null, app, key);
      if (v != null) return v.toString();
    } catch (ReflectiveOperationException ignored) { }
    return PreferenceManager.getDefaultSharedPreferences(app).getString(key, "");
  }

  // ---- following the program ------------------------------------------------------------------
  void settleAndFollow() throws Exception {
    for (int i = 0; i < 50; i++) { settle(); if (!follow()) break; }
    syncFocus();
    ShadowLooper.idleMainLooper();
    if (!crashes.isEmpty()) throw new RuntimeException("app crashed on a background thread", crashes.get(0));
  }

  /** Lets background AsyncTasks end (bounded real time) while the main looper runs what they post. */
  void settle() throws InterruptedException {
    ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
    for (int quiet = 0; quiet < 3; ) {
      ShadowLooper.idleMainLooper();
      boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
      if (!busy) { quiet++; busySince = -1; Thread.sleep(2); continue; }
      quiet = 0;
      if (busySince < 0) busySince = System.currentTimeMillis();
      if (System.currentTimeMillis() - busySince > BUSY_LIMIT_MS) {
        events.append("busy: ").append(pool.getActiveCount()).append(" background task(s) still running\n");
        return;
      }
      Thread.sleep(5);
    }
  }

  /** Builds started activities and services, retires finished activities. Returns true if anything changed. */
  @SuppressWarnings("unchecked")
  boolean follow() throws Exception {
    boolean changed = false;
    List<ShadowActivity.IntentForResult> started = new ArrayList<>();
    for (ShadowActivity.IntentForResult r; (r = shadowOf(app).getNextStartedActivityForResult()) != null; ) started.add(0, r);
    while (shadowOf(app).getNextStartedActivity() != null) { }
    for (ShadowActivity.IntentForResult r : started) {
      ResolveInfo ri = r.intent.getComponent() != null ? null : app.getPackageManager().resolveActivity(r.intent, 0);
      ActivityInfo ai = r.intent.getComponent() != null
          ? find(r.intent.getComponent()) : ri != null ? ri.activityInfo : null;
      if (ai == null || !ai.packageName.equals(app.getPackageName())) { events.append("launched: ").append(r.intent).append('\n'); continue; }
      launch(r.intent, ai, r.requestCode);
      changed = true;
    }
    for (Intent si; (si = shadowOf(app).getNextStartedService()) != null; ) {
      ResolveInfo ri = app.getPackageManager().resolveService(si, 0);
      String name = si.getComponent() != null ? si.getComponent().getClassName() : ri != null ? ri.serviceInfo.name : null;
      Class<?> cls = name == null ? null : load(name);
      if (cls == null || !Service.class.isAssignableFrom(cls)) { events.append("service not in the app: ").append(si).append('\n'); continue; }
      ServiceController<? extends Service> sc = services.get(cls);
      if (sc == null) services.put(cls, sc = Robolectric.buildService((Class<? extends Service>) cls, si).create());
      sc.withIntent(si).startCommand(0, ++startId);
      events.append("service: ").append(cls.getName()).append(" <- ").append(si).append('\n');
      changed = true;
    }
    for (int i = stack.size() - 1; i >= 0; i--) {
      ActivityController<? extends Activity> c = stack.get(i);
      Activity a = c.get();
      if (!a.isFinishing() && !a.isDestroyed()) continue;
      boolean top = i == stack.size() - 1;
      stack.remove(i);
      changed = true;
      if (!a.isDestroyed()) { if (top) c.pause(); c.stop().destroy(); }
      if (top && !stack.isEmpty()) {
        Activity prev = current();
        if (forResult.containsKey(a)) shadowOf(prev).receiveResult(forResult.get(a), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        stack.get(stack.size() - 1).restart().resume().topActivityResumed(true);
      }
      forResult.remove(a);
      events.append("finished: ").append(a.getClass().getName()).append('\n');
    }
    if (stack.isEmpty()) { // as on a device, the system brings back the home screen (this app's HOME activity)
      Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.getPackageName());
      ResolveInfo ri = app.getPackageManager().resolveActivity(home, 0);
      if (ri != null) { launch(home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), ri.activityInfo, -1); changed = true; }
    }
    return changed;
  }

  @SuppressWarnings("unchecked")
  void launch(Intent intent, ActivityInfo ai, int requestCode) {
    Class<? extends Activity> cls = (Class<? extends Activity>) load(ai.targetActivity != null ? ai.targetActivity : ai.name);
    if (cls == null) { events.append("activity class missing: ").append(ai.name).append('\n'); return; }
    boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
        || ai.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK || ai.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
    boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || ai.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
    for (int i = stack.size() - 1; i >= 0 && (clearTop || singleTop); i--) {
      if (stack.get(i).get().getClass() != cls || stack.get(i).get().isFinishing()) { if (clearTop) continue; else break; }
      for (int j = stack.size() - 1; j > i; j--) stack.remove(j).pause().stop().destroy();
      stack.get(i).pause().newIntent(intent).resume();
      events.append("new intent: ").append(cls.getName()).append(" <- ").append(intent).append('\n');
      return;
    }
    Intent in = new Intent(intent).setComponent(new ComponentName(app.getPackageName(), cls.getName()));
    ActivityController<? extends Activity> prev = stack.isEmpty() ? null : stack.get(stack.size() - 1);
    if (prev != null && !prev.get().isFinishing()) prev.pause();
    ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, in).setup();
    stack.add(c);
    if (prev != null && !prev.get().isFinishing()) prev.stop();
    if (requestCode >= 0 && prev != null) forResult.put(c.get(), intent);
    events.append("started: ").append(cls.getName()).append(" <- ").append(intent).append('\n');
  }

  ActivityInfo find(ComponentName cn) {
    try { return app.getPackageManager().getActivityInfo(cn, 0); } catch (Exception e) { return null; }
  }

  Class<?> load(String name) {
    try { return Class.forName(name); } catch (ClassNotFoundException e) { return null; }
  }

  Activity current() { return stack.isEmpty() ? null : stack.get(stack.size() - 1).get(); }

  // ---- windows ----------------------------------------------------------------------------------
  /** Windows on screen, bottom to top: the current activity, then its dialogs and popups. */
  List<View> windows() {
    List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
    Set<View> decors = new HashSet<>();
    for (ActivityController<? extends Activity> c : stack) decors.add(c.get().getWindow().peekDecorView());
    List<View> r = new ArrayList<>();
    if (current() != null) r.add(current().getWindow().getDecorView());
    for (View v : new ArrayList<>(all)) if (!decors.contains(v) && v.isShown()) r.add(v);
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

  void syncFocus() {
    if (current() == null) return;
    View target = window();
    List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
    for (View v : new ArrayList<>(all)) {
      boolean want = v == target;
      if (v.getViewRootImpl() != null && v.hasWindowFocus() != want)
        ((ShadowViewRootImpl) Shadow.extract(v.getViewRootImpl())).callWindowFocusChanged(want);
    }
  }

  // ---- output -------------------------------------------------------------------------------------
  void show(int n, String step) throws Exception {
    System.out.printf("%n=== %02d %s   (clock %.1f s)%n", n, step, SystemClock.uptimeMillis() / 1000.0);
    System.out.print(events);
    events.setLength(0);
    Activity a = current();
    StringBuilder st = new StringBuilder();
    for (ActivityController<? extends Activity> c : stack) st.append(st.length() > 0 ? " > " : "").append(c.get().getClass().getSimpleName());
    System.out.println("activity: " + (a == null ? "(none: the app has no activity left)" : a.getClass().getName()) + "   [stack: " + st + "]");
    if (a == null) return;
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
    for (int i = 0; i < ws.size(); i++) {
      View w = ws.get(i);
      if (i > 0) System.out.println(kind(w) + ":");
      for (String t : texts(w, origin(w, ws.get(0)))) System.out.println("  " + t);
    }
    File png = new File(out, String.format("%02d-%s.png", n, step.replaceAll("[^A-Za-z0-9]+", "_")));
    View d = ws.get(0);
    Bitmap bmp = Bitmap.createBitmap(Math.max(1, d.getWidth()), Math.max(1, d.getHeight()), Bitmap.Config.ARGB_8888);
    Canvas cv = new Canvas(bmp);
    for (View w : ws) {
      if (w.getWidth() == 0) continue;
      if (w != d && w.getLayoutParams() instanceof WindowManager.LayoutParams) {
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
        if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) cv.drawARGB((int) (lp.dimAmount * 255), 0, 0, 0);
      }
      Rect o = origin(w, d);
      cv.save();
      cv.translate(o.left, o.top);
      w.draw(cv);
      cv.restore();
    }
    try (FileOutputStream o = new FileOutputStream(png)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, o); }
    System.out.println("screen: " + png.getPath());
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

  String kind(View w) {
    for (Dialog dl : ShadowDialog.getShownDialogs())
      if (dl.getWindow() != null && dl.getWindow().peekDecorView() == w) return "dialog " + dl.getClass().getName();
    return "window " + w.getClass().getSimpleName();
  }

  String describe(View v) {
    String s = v.getClass().getSimpleName();
    if (v.getId() != View.NO_ID) {
      try { s += " " + v.getResources().getResourceName(v.getId()).replace(app.getPackageName() + ":", ""); }
      catch (Exception e) { s += " #" + v.getId(); }
    }
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) s += " \"" + ((TextView) v).getText() + "\"";
    return s;
  }

  /** Every visible text under the view, in screen order (top to bottom, left to right). */
  List<String> texts(View root, Rect o) {
    List<TextView> found = new ArrayList<>();
    collect(root, found);
    Map<TextView, int[]> pos = new HashMap<>();
    int[] r = new int[2];
    root.getLocationOnScreen(r);
    for (TextView t : found) { int[] p = new int[2]; t.getLocationOnScreen(p); p[0] += o.left - r[0]; p[1] += o.top - r[1]; pos.put(t, p); }
    found.sort((x, y) -> pos.get(x)[1] != pos.get(y)[1] ? pos.get(x)[1] - pos.get(y)[1] : pos.get(x)[0] - pos.get(y)[0]);
    List<String> l = new ArrayList<>();
    for (TextView t : found)
      l.add(String.format("(%4d,%4d) %s", pos.get(t)[0], pos.get(t)[1], describe(t).replace("\n", "\\n")));
    return l;
  }

  String plain(View v) {
    List<TextView> found = new ArrayList<>();
    collect(v, found);
    StringBuilder b = new StringBuilder();
    for (TextView t : found) b.append(b.length() > 0 ? " | " : "").append('"').append(t.getText()).append('"');
    return b.toString();
  }

  void collect(View v, List<TextView> found) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new Rect())) found.add((TextView) v);
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), found);
  }
}
