/*
 * Caches the category label view of one row, stored as its tag.
 */
package com.quarotro.game.adapter;

import android.widget.TextView;

final class CategoryHolder {

    TextView label;
}
