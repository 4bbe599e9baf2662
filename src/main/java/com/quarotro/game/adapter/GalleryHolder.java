/*
 * Caches one gallery row's image view, kept as the row's tag.
 */
package com.quarotro.game.adapter;

import android.widget.ImageView;

final class GalleryHolder {

    public ImageView image;
}
