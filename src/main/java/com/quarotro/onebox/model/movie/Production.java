/*
 * Subclass of Meta that adds no members, so productions differ only by type.
 */
package com.quarotro.onebox.model.movie;

public class Production extends Meta {
}
