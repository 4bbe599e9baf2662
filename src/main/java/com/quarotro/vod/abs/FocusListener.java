/*
 * No-argument callback for focus changes, set through SelectionDelegate.
 */
package com.quarotro.vod.abs;

public interface FocusListener {
	public void onFocusChanged();
}
