/*
 * Holds one int constant whose decimal value equals its name's hex suffix.
 */
package com.solmedor.resources;

public final class ExtraResourceIds {
  public static final int resourceId7f0d0000 = 2131558400;
}
