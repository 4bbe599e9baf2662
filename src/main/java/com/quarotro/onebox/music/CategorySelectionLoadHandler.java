package com.quarotro.onebox.music;

import android.os.Handler;
import android.os.Message;

final class CategorySelectionLoadHandler extends Handler
{
	final CategoryActivity act;
	
	CategorySelectionLoadHandler(CategoryActivity pAct)
	{
		this.act = pAct;
	}
	
	/**
	 * msg.what holds the selected row. Songs load only if that row is still selected after the
	 * delay and the list has its focus frame; loadSongs cancels a running load of another row.
	 */
	@Override
	public final void handleMessage(Message msg) {
		// Messages from earlier selections fail this check and load nothing.
		if (msg.what == act.categoryList.getSelectedItemPosition()) {
			if (act.categoryFocus != null) {
				act.loadSongs(act.categories.get(msg.what).getId());
			}
		}
		// Cleared for every message, stale ones included.
		act.songsLoading = false;
	}
}
