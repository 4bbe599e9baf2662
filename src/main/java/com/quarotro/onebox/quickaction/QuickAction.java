/*
 * Items are kept in actionItems in the order they are added. Each call to show builds one
 * focusable TextView per item, sets that list as the popup's content and drops it below the
 * anchor. Every item reports through the same listener with no argument, so the listener cannot
 * tell which item was chosen.
 */
package com.quarotro.onebox.quickaction;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup menu of action items, shown under the view it is anchored to; choosing an item closes
 * the menu and tells the listener.
 */
public class QuickAction extends PopupWindows {

	private final List<ActionItem> actionItems = new ArrayList<ActionItem>();

	public QuickAction(Context context) {
		super(context);
	}

	public interface OnActionItemClickListener {
		void onItemClick();
	}

	private OnActionItemClickListener itemClickListener;
	private int animStyle;

	public void addActionItem(ActionItem action) {
		actionItems.add(action);
	}

	public void setOnActionItemClickListener(OnActionItemClickListener listener) {
		this.itemClickListener = listener;
	}

	public void setAnimStyle(int animStyle) {
		this.animStyle = animStyle;
	}

	public void show(View anchor) {
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		for (ActionItem item : actionItems) {
			TextView label = new TextView(context);
			label.setText(item.getTitle());
			label.setPadding(16, 12, 16, 12);
			label.setFocusable(true);
			// A click dismisses the popup before calling the listener; with no listener set it
			// only closes the menu.
			label.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
					if (itemClickListener != null) {
						itemClickListener.onItemClick();
					}
				}
			});
			list.addView(label);
		}
		setContentView(list);
		show();
		popupWindow.showAsDropDown(anchor);
	}
}
