package org.ztv.onebox.help;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for an outside helper library: a plain toast of a message, short unless a duration is
 * given.
 */
public class MToast {

	private final Toast toast;

	public MToast(Context context, String message) {
		this(context, message, Toast.LENGTH_SHORT);
	}

	public MToast(Context context, String message, int duration) {
		toast = Toast.makeText(context, message, duration);
	}

	public void show() {
		toast.show();
	}
}
