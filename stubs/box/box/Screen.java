/*
 * STAND-IN FOR THE DEVICE'S DISPLAY, for video: Robolectric's SurfaceView never gets a surface, so a video
 * view waiting for surfaceCreated never opens its video. This shadow (registered in robolectric.properties)
 * gives a SurfaceView its surface when it is attached to a window and takes it away when it is detached,
 * as the display does; what plays on it is the decoder stand-in's business (Decoder).
 */
package box;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.ArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class Screen extends ShadowSurfaceView {

  @Implementation
  @Override
  protected void onAttachedToWindow() {
    for (SurfaceHolder.Callback c : new ArrayList<>(getFakeSurfaceHolder().getCallbacks())) c.surfaceCreated(getFakeSurfaceHolder());
  }

  @Implementation
  protected void onDetachedFromWindow() {
    for (SurfaceHolder.Callback c : new ArrayList<>(getFakeSurfaceHolder().getCallbacks())) c.surfaceDestroyed(getFakeSurfaceHolder());
  }
}
