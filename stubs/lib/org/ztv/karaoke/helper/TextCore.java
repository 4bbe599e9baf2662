// Stand-in for the outside helper library org.ztv (not served by any registry): only the members the launcher calls.
package org.ztv.karaoke.helper;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

public final class TextCore {

	private TextCore() {
	}

	/** The width in pixels of the text drawn at size sp. */
	public static float meansureText(Context context, float size, String text) {
		Paint paint = new Paint();
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
				context.getResources().getDisplayMetrics()));
		return paint.measureText(text);
	}
}
