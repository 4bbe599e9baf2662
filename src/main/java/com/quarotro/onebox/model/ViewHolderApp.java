package com.quarotro.onebox.model;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one application cell (ApplicationAdapter): its icon and its label.
 */
public class ViewHolderApp {
	/**
	 * Public fields that the adapter fills. They are null until it does.
	 */
	public ImageView icon;
	public TextView label;
}
