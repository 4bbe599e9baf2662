/*
 * Holds one compile-time String constant, which is copied into every class that reads it.
 */
package com.solmedor.resources;

public final class PermissionNames {
	public static final String c2dMessagePermission = "com.viettel.stb.permission.C2D_MESSAGE";
}
