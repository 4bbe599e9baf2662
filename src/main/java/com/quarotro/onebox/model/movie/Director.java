/*
 * Subclass of Person that adds no members, so directors differ only by type.
 */
package com.quarotro.onebox.model.movie;

public class Director extends Person {
}
