/*
 * Declares an empty package-private marker interface that has no members to implement.
 */
package com.quarotro.onebox.adapter.mclip;

interface ListMarker {
}
