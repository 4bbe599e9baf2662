/*
 * Declares a single no-argument refresh callback for implementers to define.
 */
package com.quarotro.game.adapter;

public interface Refreshable {

    void refresh();

}
