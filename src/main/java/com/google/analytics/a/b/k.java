/*
 * Declares an empty interface k with no members.
 */
package com.google.analytics.a.b;

public interface k {
}
