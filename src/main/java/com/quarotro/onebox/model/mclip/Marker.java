/*
 * Package-private empty interface that declares no methods, so implementing it only tags a type.
 */
package com.quarotro.onebox.model.mclip;

interface Marker {

}
