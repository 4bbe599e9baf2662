/*
 * Stands in for the device's web view: a page that is loaded finishes loading (the client's
 * onPageFinished runs, as on a device), while a javascript: URL runs no script and loads no page.
 * The last URL stays readable (ShadowWebView.getLastLoadedUrl). Registered in
 * src/test/resources/robolectric.properties.
 */
package box;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class Web extends ShadowWebView {
  @RealObject private WebView view;

  @Override
  @Implementation
  protected void loadUrl(String url, Map<String, String> headers) {
    super.loadUrl(url, headers);
    // No page loads here and no script runs, unlike a WebView; only onPageFinished is posted.
    if (!url.startsWith("javascript:") && getWebViewClient() != null)
      new Handler(Looper.getMainLooper()).post(() -> getWebViewClient().onPageFinished(view, url));
  }
}
