/*
 * Stands in for the device's answer to Activity.getCurrentFocus(): Robolectric's ShadowActivity
 * answers only a view set by a test, while a device answers the window's focused view. Registered
 * in src/test/resources/robolectric.properties.
 */
package box;

import android.app.Activity;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

@Implements(Activity.class)
public class Focus extends ShadowActivity {
  @RealObject private Activity activity;

  @Override
  @Implementation
  protected View getCurrentFocus() {
    return activity.getWindow() == null ? null : activity.getWindow().getCurrentFocus();
  }
}
