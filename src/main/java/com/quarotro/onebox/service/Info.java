/*
 * Declares an empty public class Info with no fields or methods.
 */
package com.quarotro.onebox.service;

public class Info {
}
