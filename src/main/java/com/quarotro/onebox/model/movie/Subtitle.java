/*
 * Empty class with no members, so its instances carry no data.
 */
package com.quarotro.onebox.model.movie;

public class Subtitle {
}
