/*
 * Declares a single no-argument callback for reporting that an item's focus changed.
 */
package com.quarotro.onebox.adapter.movie;

public interface GenreAdapter$OnItemFocusChangedCallback  {
    void onItemFocusChanged();
}
