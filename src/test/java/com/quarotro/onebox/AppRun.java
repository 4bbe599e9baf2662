package com.quarotro.onebox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewRootImpl;

import backend.Backend;
import box.Decoder;
import box.Tabs;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

/** Test support: the backend stand-in, the box's serial and network, and waiting for the app's background work. */
final class AppRun {

	private AppRun() {
	}

	static Backend startBackend() throws Exception {
		Backend backend = Backend.start();
		// Set before anything reads it, since the app takes its base URL from this property.
		System.setProperty("stb.backend", backend.base());
		Decoder.install();
		return backend;
	}

	static void stopBackend(Backend backend) {
		// Cleared so a later test cannot reach the stopped server.
		System.clearProperty("stb.backend");
		if (backend != null) {
			backend.stop();
		}
	}

	static void serial(String serial) {
		ReflectionHelpers.setStaticField(Build.class, "SERIAL", serial);
	}

	/** No network; the app's URLs point at a loopback port where nothing listens. */
	static void offline() {
		// Port 1 on loopback, so connections fail at once instead of waiting for a timeout.
		System.setProperty("stb.backend", "http://127.0.0.1:1");
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Runs the main looper (its clock moving on) until the condition holds or 20 s of real time pass. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The limit is in real time because the looper's clock is moved by hand and never runs out
		// on its own.
		long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
		while (!condition.getAsBoolean()) {
			if (System.nanoTime() > end) {
				throw new AssertionError("timed out");
			}
			// Each round runs 100 ms of looper time, then sleeps so background threads can post
			// their results.
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			Thread.sleep(10);
		}
	}

	/** The activity that the given one started last, built and shown. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Throws when nothing was started or when a different class was.
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("not started: " + type.getSimpleName() + " (got " + intent + ")");
		}
		((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(false);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the activity as a TV shows it: no touch mode. */
	static <T extends Activity> ActivityController<T> launch(Class<T> type) {
		((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(false);
		// Runs whatever earlier steps left queued before the activity is created.
		shadowOf(Looper.getMainLooper()).idle();
		ActivityController<T> controller = Robolectric.buildActivity(type).setup();
		focus(controller.get());
		return controller;
	}

	/** The activity's window gets the focus, so the remote's keys reach it. */
	static void focus(Activity activity) {
		ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
		((ShadowViewRootImpl) Shadow.extract(root)).callWindowFocusChanged(true);
	}

	/** A remote key, through the window as on a device; an embedded activity that finishes asks its group. */
	static void press(Activity activity, int keyCode) {
		ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
		// Both DOWN and UP are sent, as a remote does.
		root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		root.dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		// 500 ms of looper time lets posted focus changes and handlers run.
		ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
		// Repeats while Tabs.finishParents reports work, so each group in turn is asked.
		while (Tabs.finishParents(activity.getWindow().getDecorView())) {
		}
	}

	/** Installs another vendor's application with a launcher activity <package>.Main. */
	static void install(String packageName, String label) {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		ActivityInfo info = pm.addActivityIfNotPresent(main);
		info.nonLocalizedLabel = label;
		// The label is set on the returned info and stored again, so the package manager reports
		// it.
		pm.addOrUpdateActivity(info);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// The MAIN/LAUNCHER filter is what lets a launcher query find the application.
		pm.addIntentFilterForActivity(main, launcher);
	}

	static void uninstall(String packageName) {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		// The filter is removed first, then the activity, then the package.
		pm.clearIntentFilterForActivity(main);
		pm.removeActivity(main);
		pm.removePackage(packageName);
	}
}
