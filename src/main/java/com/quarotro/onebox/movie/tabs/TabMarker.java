package com.quarotro.onebox.movie.tabs;

/**
 * Empty marker interface; it declares no methods.
 */
interface TabMarker {

}
