/*
 * A SegmentedControlButton whose defaults come from the tabControlButtonStyle theme attribute
 * instead of segmentedControlButtonStyle.
 */
package com.quarotro.onebox.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.solmedor.stb.R;

public class TabControlButton extends SegmentedControlButton {

	public TabControlButton(Context context, AttributeSet attrs) {
		super(context, attrs, R.attr.tabControlButtonStyle);
	}
}
