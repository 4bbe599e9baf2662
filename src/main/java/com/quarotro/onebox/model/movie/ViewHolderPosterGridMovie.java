/*
 * Keeps a poster ImageView, a title TextView and a container RelativeLayout in public fields.
 */
package com.quarotro.onebox.model.movie;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ViewHolderPosterGridMovie {
	public ImageView poster;
	public TextView title;
	public RelativeLayout container;
}
