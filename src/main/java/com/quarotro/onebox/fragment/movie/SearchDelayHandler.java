/*
 * Handler that starts a search in SearchFragment with the keyboard's current text when a delayed
 * message arrives.
 */
package com.quarotro.onebox.fragment.movie;

import android.os.Handler;
import android.os.Message;

final class SearchDelayHandler extends Handler {

    final SearchFragment fragment;

    SearchDelayHandler(SearchFragment searchfragment) {
        super();
        fragment = searchfragment;
    }

    public final void handleMessage(Message message)
    {
        String content = fragment.keyboard.getInputContent();
        // what must equal the hash code of the current text, so a message queued for earlier text
        // does not match; text shorter than three characters never starts a search.
        if (content.hashCode() == message.what && content.length() >= 3)
        {
            fragment.startSearch(content);
            return;
        } else
        {
            int length = content.length();
            return;
        }
    }
}
