package com.quarotro.onebox.widget;

import android.os.Handler;
import android.os.Message;

final class KeyboardSearchHandler
extends Handler {

	final KeyboardView owner;

	KeyboardSearchHandler(KeyboardView view) {
		super();
		owner = view;
	}

	public final void handleMessage(Message message) {
		String textInput = owner.inputView.getText().toString();
		// Searches only if the text is unchanged since the message was posted, is not empty, and a
		// listener is set.
		if (textInput.hashCode() == message.what && textInput.length() > 0 && owner.searchListener != null) {
			owner.searchListener.onSearch();
		}
	}
}
