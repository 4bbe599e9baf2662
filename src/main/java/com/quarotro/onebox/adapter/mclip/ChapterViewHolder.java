/*
 * Caches a chapter row's two text views, plus the adapter that created it, for reuse.
 */
package com.quarotro.onebox.adapter.mclip;

import android.widget.TextView;

final class ChapterViewHolder {
	
	final ChapterAdapter adapter;
	protected TextView numberText;
	protected TextView nameText;
	
	ChapterViewHolder(ChapterAdapter adapter) {
		this.adapter = adapter;
	}
}
