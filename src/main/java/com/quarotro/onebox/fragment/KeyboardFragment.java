package com.quarotro.onebox.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarotro.onebox.widget.BetterKeyboard;
import com.quarotro.onebox.widget.BetterKeyboard.OnKeyboardListener;

/**
 * The on-screen keyboard as a dialog, for the field whose view id it was opened for. Its input
 * goes to the listener, and done closes it.
 */
public class KeyboardFragment extends DialogFragment implements OnKeyboardListener {

	private OnKeyboardListener listener;
	private int viewId;
	private String hint;
	private String input = "";
	private BetterKeyboard keyboard;

	public static KeyboardFragment newInstance(OnKeyboardListener listener) {
		// View id 0 and no hint, for callers that use a single field.
		return newInstance(listener, 0, null);
	}

	public static KeyboardFragment newInstance(OnKeyboardListener listener, int viewId, String hint) {
		KeyboardFragment fragment = new KeyboardFragment();
		fragment.listener = listener;
		fragment.viewId = viewId;
		fragment.hint = hint;
		return fragment;
	}

	/** The text the keyboard starts with; it may be set before the dialog shows. */
	public void setInput(String input) {
		// Before onCreateView the text is only kept and applied when the keyboard is built; after
		// that it also goes straight to the keyboard.
		this.input = input;
		if (keyboard != null) {
			keyboard.setInput(input);
		}
	}

	/**
	 * Lets a listener shared by several fields tell which field the text belongs to.
	 */
	public int getViewId() {
		return viewId;
	}

	/**
	 * Null until onCreateView has run.
	 */
	public BetterKeyboard getKeyboard() {
		return keyboard;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		keyboard = new BetterKeyboard(getActivity());
		// A null hint leaves the keyboard's own hint unchanged.
		if (hint != null) {
			keyboard.setHint(hint);
		}
		keyboard.setInput(input);
		keyboard.setOnKeyboardListener(this);
		keyboard.requestInitialFocus();
		return keyboard;
	}

	@Override
	public void onInputChanged(String text) {
		listener.onInputChanged(text);
	}

	@Override
	public void onDonePressed() {
		// The listener runs before the dismiss, while the dialog is still showing.
		listener.onDonePressed();
		dismiss();
	}
}
