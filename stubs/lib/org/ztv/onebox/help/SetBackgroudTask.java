package org.ztv.onebox.help;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.solmedor.image.ImageLoader;

/**
 * Stand-in for an outside helper library: puts the blurred cover of a url into a background view
 * through the project's own image loader (cache, download and blur). A cancelled task shows
 * nothing; of several loads into one view the latest url wins.
 */
public class SetBackgroudTask extends AsyncTask<Void, Void, Void> {

	private static ImageLoader loader;

	private final ImageView view;
	private final String url;

	public SetBackgroudTask(ImageView view, String url) {
		this.view = view;
		this.url = url;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (view == null || url == null || url.length() == 0)
			return;
		if (loader == null)
			loader = new ImageLoader(view.getContext().getApplicationContext());
		loader.displayImage(view.getContext(), url, view);
	}
}
