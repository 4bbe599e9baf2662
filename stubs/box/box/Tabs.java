/*
 * STAND-IN FOR THE DEVICE'S ACTIVITY MANAGER, for tabs: Robolectric's own shadows of TabHost, TabSpec,
 * TabActivity and ActivityGroup only record tabs, and its LocalActivityManager cannot start an embedded
 * activity on SDK 35. These shadows (registered in robolectric.properties) let the platform's own tab code
 * run, and start a tab's activity inside its ActivityGroup as a device does.
 */
package box;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import java.util.LinkedHashMap;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

public final class Tabs {
  private Tabs() { }

  /** The platform's TabHost runs as it is. */
  @Implements(TabHost.class)
  public static class TabHostShadow extends ShadowViewGroup { }

  @Implements(TabHost.TabSpec.class)
  public static class TabSpecShadow { }

  @Implements(TabActivity.class)
  public static class TabActivityShadow extends ShadowActivity { }

  @Implements(ActivityGroup.class)
  public static class ActivityGroupShadow extends ShadowActivity { }

  static final java.util.List<LocalActivityManagerShadow> managers = new java.util.ArrayList<>();

  /**
   * An embedded activity's finish() only asks its group, once, as Activity.finish() does through mParent on a
   * device: the group's finishFromChild decides (by default it finishes too); the child itself stays.
   * Only in the given window, when one is given.
   */
  public static boolean finishParents(View window) {
    boolean changed = false;
    for (LocalActivityManagerShadow m : managers.toArray(new LocalActivityManagerShadow[0])) {
      Activity parent = ReflectionHelpers.getField(m.real, "mParent");
      if (window != null && parent != null && parent.getWindow().getDecorView().getRootView() != window) continue;
      for (ActivityController<? extends Activity> c : m.children.values())
        if (c.get().isFinishing() && parent != null && !parent.isFinishing()) {
          ((ShadowActivity) Shadow.extract(c.get())).resetIsFinishing();
          parent.finishFromChild(c.get());
          changed = true;
        }
    }
    return changed;
  }

  /** Embeds each started activity in the group that owns this manager. */
  @Implements(LocalActivityManager.class)
  public static class LocalActivityManagerShadow {
    @RealObject LocalActivityManager real;

    final Map<String, ActivityController<? extends Activity>> children = new LinkedHashMap<>();
    String currentId;

    @Implementation
    protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
      ActivityController<? extends Activity> old = children.get(id);
      // Any tab already started is reused, whatever the new intent holds.
      if (old != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
        currentId = id;
        return old.get().getWindow();
      }
      if (old != null) destroyActivity(id, true);
      if (!managers.contains(this)) managers.add(this);
      Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      ActivityController<? extends Activity> child = Robolectric.buildActivity(type, intent);
      Activity parent = ReflectionHelpers.getField(real, "mParent");
      ((ShadowActivity) Shadow.extract(child.get())).setParent(parent);

      child.create().start().postCreate(null).resume();
      children.put(id, child);
      currentId = id;
      return child.get().getWindow();
    }

    @Implementation
    protected Activity getCurrentActivity() {
      return currentId == null || !children.containsKey(currentId) ? null : children.get(currentId).get();
    }

    @Implementation
    protected String getCurrentId() {
      return currentId;
    }

    @Implementation
    protected Activity getActivity(String id) {
      return children.containsKey(id) ? children.get(id).get() : null;
    }

    @Implementation
    protected Window destroyActivity(String id, boolean finish) {
      ActivityController<? extends Activity> child = children.remove(id);
      if (child == null) return null;
      Window window = child.get().getWindow();
      // The finish flag is ignored here: each removed child is paused, stopped and destroyed
      // alike.
      child.pause().stop().destroy();
      if (id.equals(currentId)) currentId = null;
      return window;
    }

    @Implementation
    protected void removeAllActivities() {
      for (String id : children.keySet().toArray(new String[0])) destroyActivity(id, true);
    }

    /**
     * These do nothing here, while Android's LocalActivityManager passes the group's lifecycle on
     * to its embedded activities.
     */
    @Implementation protected void dispatchCreate(android.os.Bundle state) { }
    @Implementation protected void dispatchResume() { }
    @Implementation protected void dispatchPause(boolean finishing) { }
    @Implementation protected void dispatchStop() { }
    @Implementation protected void dispatchDestroy(boolean finishing) { }
  }
}
