package com.quarotro.karaoke.menu;

/**
 * Called with the position of the chosen entry of an ActionMenu.
 */
public interface ItemMenuListener {
    /**
     * The row index, in the order the items were added.
     */
    void onMenuItemClick(int position);
}
