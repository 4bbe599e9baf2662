package com.quarotro.onebox.widget;

/**
 * Callbacks from VirtualKeyboard: onDone when OK is clicked, and onInputChanged with the full text
 * after every change.
 */
public interface VirtualKeyboard$OnKeyboardListener {

	public void onDone();

	public void onInputChanged(String text);
}
