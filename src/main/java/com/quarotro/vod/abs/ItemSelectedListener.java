/*
 * No-argument callback for item selection, set through SelectionDelegate.
 */
package com.quarotro.vod.abs;

public interface ItemSelectedListener {
	public void onItemSelected();
}
