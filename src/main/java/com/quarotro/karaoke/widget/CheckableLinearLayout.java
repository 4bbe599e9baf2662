/*
 * LinearLayout that implements Checkable by storing a flag; setChecked and toggle only change that
 * field, without redrawing or refreshing drawable state.
 */
package com.quarotro.karaoke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout implements Checkable {

	private boolean checked;

	public CheckableLinearLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public CheckableLinearLayout(final Context context) {
		super(context);
	}

	@Override
	public boolean isChecked() {
		return this.checked;
	}

	@Override
	public void setChecked(final boolean checked) {
		this.checked = checked;
	}

	@Override
	public void toggle() {
		// Goes through setChecked, so a subclass override of setChecked also sees toggles.
		this.setChecked(!this.checked);

	}
}
