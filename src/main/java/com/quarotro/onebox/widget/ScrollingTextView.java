/*
 * A TextView that always reports itself focused and passes only focus gains, never losses, up to
 * TextView. Focus-dependent behaviour such as a marquee scroll therefore keeps running after
 * another view takes focus.
 */
package com.quarotro.onebox.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class ScrollingTextView extends TextView{

	public ScrollingTextView(Context context) {
		super(context);
	}

	public ScrollingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

	}

	/* (non-Javadoc)
	 * @see android.widget.TextView#isFocused()
	 */
	@Override
	public boolean isFocused() {
		// TextView checks this when deciding whether to animate a marquee, so answering true keeps
		// the text scrolling without real focus.
		return true;
	}

	/* (non-Javadoc)
	 * @see android.widget.TextView#onFocusChanged(boolean, int, android.graphics.Rect)
	 */
	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		if (focused) {
			super.onFocusChanged(focused, direction, previouslyFocusedRect);
		}
	}

	/* (non-Javadoc)
	 * @see android.widget.TextView#onWindowFocusChanged(boolean)
	 */
	@Override
	public void onWindowFocusChanged(boolean focused) {
		// Window focus loss is dropped for the same reason as view focus loss.
		if (focused) {
			super.onWindowFocusChanged(focused);
		}
	}
}
