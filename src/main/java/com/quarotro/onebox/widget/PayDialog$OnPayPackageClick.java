package com.quarotro.onebox.widget;

/**
 * Callback PayDialog runs after it dismisses and starts the account screen on pay.
 */
public interface PayDialog$OnPayPackageClick {
	public void onPayPackage();
}
