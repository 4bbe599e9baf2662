/*
 * Bundles the Android views of one poster grid entry as public fields: a poster image, title,
 * subtitle and detail text views, and three buttons.
 */
package com.quarotro.onebox.model.mclip;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolderPosterGrid {
	public ImageView poster;
	public TextView titleView;
	public TextView subtitleView;
	public TextView detailView;
	public Button primaryButton;
	public Button secondaryButton;
	public Button tertiaryButton;
}
