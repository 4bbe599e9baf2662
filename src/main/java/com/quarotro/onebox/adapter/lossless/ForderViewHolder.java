/*
 * Holds a label TextView and a CheckBox, plus the ForderAdapter given to its constructor.
 */
package com.quarotro.onebox.adapter.lossless;

import android.widget.CheckBox;
import android.widget.TextView;

final class ForderViewHolder {
    TextView label;
    
    CheckBox checkBox;

    final ForderAdapter adapter;

    ForderViewHolder(ForderAdapter adapter) {
        this.adapter = adapter;
    }

}
