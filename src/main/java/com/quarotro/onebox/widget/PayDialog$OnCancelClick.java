package com.quarotro.onebox.widget;

/**
 * Callback PayDialog runs after it dismisses itself when cancel is clicked.
 */
public interface PayDialog$OnCancelClick {
	public void onCancel();
}
