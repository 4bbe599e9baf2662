/*
 * Declares an empty package-private interface, so implementing it adds no methods.
 */
package com.quarotro.onebox.movie.activity;

interface MovieActivityMarker {
}
