package com.quarotro.onebox.live;

import android.os.Handler;
import android.os.Message;

import com.quarotro.onebox.model.live.LiveChanel;

/** Switches to the channel whose number was typed on the remote, after a short pause.
 */
final class ChannelNumberHandler extends Handler {
	final LiveActivityDefault activity;
	
	ChannelNumberHandler(LiveActivityDefault activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Removing the pending message first restarts the 1.5 s wait on every digit, so only the last
	 * keypress leads to a switch.
	 */
	public final void scheduleSelection() {
		removeMessages(0);
		sendMessageDelayed(obtainMessage(0), 1500L);
	}

	@Override
	public final void handleMessage(final Message msg) {
		super.handleMessage(msg);
		// Nothing typed: hide the footer and clear both digit strings.
		if (activity.digitBuffer.length() == 0) {
			// Neu khong co channel nao thi an footer di
			activity.scheduleFooterHide();
			activity.digitBuffer = "";
			activity.displayedNumber = "";
			activity.clearNumberInput();
		} else {
			int id;
			// Under two digits the buffer is used as the list index; otherwise the displayed
			// number is 1-based, e.g. "12" selects index 11.
			if (activity.digitCount < 2) {
				id = Integer.parseInt(activity.digitBuffer);
			} else {
				id = Integer.parseInt(activity.displayedNumber) - 1;
			}
			// Kiem tra xem co ton tai kenh hay khong
			if (id >= activity.allChannels.size()) {
				activity.scheduleFooterHide();
				activity.digitBuffer = "";
				activity.displayedNumber = "";
				activity.clearNumberInput();
			} else {
				// Neu co channel thi select day
				activity.digitBuffer = "";
				activity.displayedNumber = "";
				activity.clearNumberInput();
				// Setting the index before playing means a pending ChannelSelectHandler made for
				// another index will not play.
				activity.selectedChannelIndex = id;
				activity.playChannel((LiveChanel) activity.allChannels.get(id));
				activity.scheduleFooterHide();
			}

		}
	}
}
