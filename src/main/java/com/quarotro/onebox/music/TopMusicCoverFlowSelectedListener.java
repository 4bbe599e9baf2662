/*
 * Keeps the cover flow's selection within the padded range so it seems to wrap without end, and
 * gives focus to the selected cover while the flow is focused and HomeLossless is on tab 1.
 */
package com.quarotro.onebox.music;

import android.view.View;
import android.widget.AdapterView;

import com.quarotro.onebox.adapter.lossless.CoverFlowAdapter;
import com.quarotro.onebox.music.tab.HomeLossless;

final class TopMusicCoverFlowSelectedListener implements AdapterView.OnItemSelectedListener {
	final TopMusicActivity activity;

	TopMusicCoverFlowSelectedListener(TopMusicActivity topMusicActivity) {
		this.activity = topMusicActivity;
	}

    public final void onItemSelected(AdapterView<?> parent,
                                     View view, int position, long id) {
        CoverFlowAdapter adapter;

        // wrap the selection around at both ends
        if (position < 3) {
            // Selecting a leading pad item jumps without animation to getRealSize() + 3; with 10
            // real items, position 2 jumps to 13.
            adapter = this.activity.coverFlowAdapter;
            int lastIndex = adapter.getRealSize() + 3;
            this.activity.coverFlow.setSelection(lastIndex, false);
        }

        CoverFlowAdapter currentAdapter = this.activity.coverFlowAdapter;
        int maxIndex = currentAdapter.getRealSize() + 3;

        // Going past getRealSize() + 3 jumps back to position 3, which the album click listener
        // maps to album 0.
        if (position > maxIndex) {
            this.activity.coverFlow.setSelection(3, false);
        }

        if (this.activity.coverFlowFocused) {
            int currentTab = HomeLossless.tabHost.getCurrentTab();
            if (currentTab == 1) {
                this.activity.coverFlow.getSelectedView().requestFocus();
            }
        }
    }

	public final void onNothingSelected(AdapterView<?> parent) {

	}
}
