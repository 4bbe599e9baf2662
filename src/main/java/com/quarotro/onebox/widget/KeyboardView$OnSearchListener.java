/*
 * Listener for KeyboardView; onClear runs after the clear key empties the input.
 */
package com.quarotro.onebox.widget;

public interface KeyboardView$OnSearchListener {
	void onSearch();
	void onClear();
}
