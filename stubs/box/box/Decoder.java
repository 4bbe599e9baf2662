/*
 * Stands in for the box's video and audio decoder. Robolectric's MediaPlayer prepares only the
 * sources it has been told about: here a URL that answers (the backend stand-in's streams) or a file
 * that exists prepares after a short delay and plays for a fixed length; any other source fails as
 * the player does (setDataSource throws, the code's error handling runs). The box runner and the
 * tests install it.
 */
package box;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URI;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

public final class Decoder {
  public static final int DURATION_MS = 60_000;
  public static final int PREPARE_MS = 300;

  private Decoder() {}

  public static void install() {
    ShadowMediaPlayer.setMediaInfoProvider(ds -> plays(source(ds)) ? new ShadowMediaPlayer.MediaInfo(DURATION_MS, PREPARE_MS) : null);
  }

  static String source(DataSource ds) {
    return ReflectionHelpers.getField(ds, "dataSource");
  }

  static boolean plays(String source) {
    try {
      if (source.startsWith("http://") || source.startsWith("https://")) {
        HttpURLConnection c = (HttpURLConnection) URI.create(source).toURL().openConnection();
        c.setConnectTimeout(2000);
        c.setReadTimeout(2000);
        try {
          // The answer's body is never read, so any 200 plays, unlike a real decoder, which fails
          // on data it can't decode.
          return c.getResponseCode() == 200;
        } finally {
          c.disconnect();
        }
      }
      return new File(source.startsWith("file://") ? URI.create(source).getPath() : source).isFile();
    } catch (Exception e) {
      return false;
    }
  }
}
