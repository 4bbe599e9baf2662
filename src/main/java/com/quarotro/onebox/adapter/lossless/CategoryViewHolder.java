/*
 * Holds a label TextView and the CategoryAdapter given to its constructor.
 */
package com.quarotro.onebox.adapter.lossless;

import android.widget.TextView;

final class CategoryViewHolder {
    TextView label;

    final CategoryAdapter adapter;

    CategoryViewHolder(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

}
