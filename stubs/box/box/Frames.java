/*
 * STAND-IN FOR THE DEVICE'S DISPLAY FRAMES: on a device time passes between two animation frames, while
 * Robolectric's paused clock stands still until the looper idles on, so a scroller that re-posts itself
 * at once (a Gallery's fling, e.g. the clips' cover flow scrolling on) would never end. This shadow
 * (registered in robolectric.properties) moves the animation clock on by one 16 ms frame at each read.
 */
package box;

import android.os.SystemClock;
import android.view.animation.AnimationUtils;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AnimationUtils.class)
public class Frames {
  private static long last;

  @Implementation
  protected static long currentAnimationTimeMillis() {
    last = Math.max(SystemClock.uptimeMillis(), last + 16);
    return last;
  }
}
