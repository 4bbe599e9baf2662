/*
 * Pairs a URL with its target ImageView, which isRequestStale compares against the loader's
 * recorded URLs.
 */
package com.solmedor.image;

import android.widget.ImageView;

final class ImageRequest {
    public String url;
    public ImageView view;
	final ImageLoader loader;

    public ImageRequest(final ImageLoader imageLoader, String url, ImageView view) {
    	loader = imageLoader;
        this.url = url;
        this.view = view;
    }
}
