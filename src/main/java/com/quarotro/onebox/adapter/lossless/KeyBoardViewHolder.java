/*
 * Holds a label TextView and the KeyBoardAdapter given to its constructor.
 */
package com.quarotro.onebox.adapter.lossless;

import android.widget.TextView;

final class KeyBoardViewHolder {
    TextView label;

    final KeyBoardAdapter adapter;

    KeyBoardViewHolder(KeyBoardAdapter adapter) {
        this.adapter = adapter;
    }
}
