package com.quarotro.onebox.quickaction;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup menu of action items.
 */
public class QuickAction extends PopupWindows {

	private final List<ActionItem> actionItems = new ArrayList<ActionItem>();

	public QuickAction(Context context) {
		super(context);
	}

	public void addActionItem(ActionItem action) {
		actionItems.add(action);
	}
}
