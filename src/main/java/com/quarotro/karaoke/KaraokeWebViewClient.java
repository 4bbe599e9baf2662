package com.quarotro.karaoke;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quarotro.karaoke.download.DownloadState;

/**
 * When the lyrics page has loaded, hands it the current song's lyrics JSON and starts the render
 * loop.
 */
final class KaraokeWebViewClient extends WebViewClient {
    private final KaraokeActivity act;

    KaraokeWebViewClient(KaraokeActivity act) {
        this.act = act;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        String lyrics = DownloadState.getInstance().getFolder();
        // Without lyrics nothing is loaded and the render loop is not started.
        if (lyrics == null)
            return;
        // The lyrics text becomes the JavaScript argument verbatim, so it must be a valid
        // expression such as JSON.
        view.loadUrl("javascript:load(" + lyrics + ")");
        // Removing first keeps one render loop if the page finishes more than once.
        act.renderHandler.removeCallbacks(act.renderTask);
        act.renderHandler.post(act.renderTask);
    }
}
