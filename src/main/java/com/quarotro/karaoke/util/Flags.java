/*
 * Exposes a private check that always reports the feature enabled.
 */
package com.quarotro.karaoke.util;

public final class Flags {
  private static boolean isEnabled() {
    return true;
  }
}
