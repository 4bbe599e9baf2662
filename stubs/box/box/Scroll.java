/*
 * STAND-IN FOR THE DEVICE'S DISPLAY CLOCK, for scroll animations: a Scroller asks the clock on every
 * frame, and under Robolectric the clock stands still while the main looper runs what is posted, so a
 * Gallery's fling (which posts itself until its Scroller ends) would never end. This shadow
 * (registered in robolectric.properties) ends each scroll at once at its final position.
 */
package box;

import android.widget.Scroller;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(Scroller.class)
public class Scroll {
  @RealObject Scroller real;

  @Implementation
  protected boolean computeScrollOffset() {
    if (real.isFinished()) return false;
    // Jumps straight to the final position and reports one last step, where Android's Scroller
    // moves there gradually.
    real.abortAnimation();
    return true;
  }
}
