/*
 * Cached views of one home game tile: icon, name and price label.
 */
package com.quarotro.game.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class HomeGameHolder {

    public ImageView image;
    public TextView name;
    public TextView price;

}
