/*
 * Stands in for the device's graphics Camera, whose work is all native and does nothing under
 * Robolectric: the camera's moves are kept as a 4x4 matrix (translate and rotateY multiply it on
 * the right, save and restore keep a stack), and getMatrix projects the plane z = 0 as seen from
 * the platform's default camera place, 576 px (8 inches) in front of it. Registered in
 * src/test/resources/robolectric.properties.
 */
package box;

import android.graphics.Matrix;

import java.util.ArrayDeque;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(android.graphics.Camera.class)
public class Camera {
  /**
   * The distance stays fixed at 576 px here, while the platform's Camera moves it with
   * setLocation.
   */
  private static final float DISTANCE = 576f;
  private float[] m = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
  private final ArrayDeque<float[]> saved = new ArrayDeque<>();

  @Implementation
  protected void save() {
    saved.push(m.clone());
  }

  @Implementation
  protected void restore() {
    m = saved.pop();
  }

  @Implementation
  protected void translate(float x, float y, float z) {
    times(new float[] {1, 0, 0, x, 0, 1, 0, y, 0, 0, 1, z, 0, 0, 0, 1});
  }

  @Implementation
  protected void rotateY(float degrees) {
    float c = (float) Math.cos(Math.toRadians(degrees));
    float s = (float) Math.sin(Math.toRadians(degrees));
    times(new float[] {c, 0, -s, 0, 0, 1, 0, 0, s, 0, c, 0, 0, 0, 0, 1});
  }

  @Implementation
  protected void getMatrix(Matrix matrix) {
    matrix.setValues(new float[] {m[0], m[1], m[3], m[4], m[5], m[7],
        m[8] / DISTANCE, m[9] / DISTANCE, 1 + m[11] / DISTANCE});
  }

  private void times(float[] r) {
    float[] p = new float[16];
    for (int i = 0; i < 4; i++)
      for (int j = 0; j < 4; j++)
        for (int k = 0; k < 4; k++) p[i * 4 + j] += m[i * 4 + k] * r[k * 4 + j];
    m = p;
  }
}
