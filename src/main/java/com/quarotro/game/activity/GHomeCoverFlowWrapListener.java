/*
 * Keeps the home cover flow's selection inside positions 3 to realCount + 2. Selecting either
 * padding end jumps, without animation, to the far end of that range. While the flow is focused on
 * tab 1, focus is handed to the selected cover.
 */
package com.quarotro.game.activity;

import android.view.View;
import android.widget.AdapterView;

import com.quarotro.onebox.game.GamePlayActivity;

final class GHomeCoverFlowWrapListener implements AdapterView.OnItemSelectedListener {

    final GHomeActivity activity;

    GHomeCoverFlowWrapListener(GHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterview, View view, int i, long l) {
        // With realCount 10, selecting position 2 jumps to 12 and selecting 13 jumps to 3.
        if (i < 3) {
            activity.coverFlow.setSelection(2 + activity.coverFlowAdapter.getRealCount(), false);
        }
        if (i > 2 + activity.coverFlowAdapter.getRealCount()) {
            activity.coverFlow.setSelection(3, false);
        }
        if (activity.coverFlowFocused) {
            int currentTab = GamePlayActivity.tabHost.getCurrentTab();
            if (currentTab == 1) {
                activity.coverFlow.getSelectedView().requestFocus();
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterview) {
        // When nothing is selected, the selection falls back to position 3, the low end of the
        // range.
        activity.coverFlow.setSelection(3, false);
    }
}
