/*
 * STAND-IN FOR THE DEVICE'S DISPLAY CLOCK, for a Gallery's scroll (the cover flows): on a device each step
 * of the scroll runs on a new frame, 16 ms later. Robolectric's clock stands still while its looper runs, so
 * the scroll would repost itself forever. This shadow (registered in robolectric.properties) moves the
 * clock one frame before each step; the platform's own scroll code runs.
 */
package box;

import java.time.Duration;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSystemClock;

@Implements(className = "android.widget.Gallery$FlingRunnable", isInAndroidSdk = false)
public class Frames {
  @RealObject Object real;

  @Implementation
  protected void run() {
    ShadowSystemClock.advanceBy(Duration.ofMillis(16));
    Shadow.directlyOn(real, "android.widget.Gallery$FlingRunnable", "run");
  }
}
