/*
 * Subclass of Person that adds no members, so actors differ only by type.
 */
package com.quarotro.onebox.model.movie;

public class Actor extends Person {
}
