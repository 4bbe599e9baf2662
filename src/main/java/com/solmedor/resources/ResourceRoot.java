/*
 * Declares no members; the final class holds no values and allows no subclasses.
 */
package com.solmedor.resources;

public final class ResourceRoot {
}
