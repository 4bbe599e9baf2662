package com.quarotro.game.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one store grid cell, kept as the cell's tag so recycled cells skip findViewById.
 */
public class AppGridHolder {

    public ImageView image, rate1, rate2, rate3, rate4, rate5;
    /**
     * All fields are public and assigned by the adapter. None is set here.
     */
    public TextView name, description, price, category, downloadIcon, downloadCount;

}
