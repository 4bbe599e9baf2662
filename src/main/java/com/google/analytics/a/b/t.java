/*
 * Declares two shared int constants, 1 and 2, with no methods.
 */
package com.google.analytics.a.b;

public interface t {
  public static final int a = 1;
  public static final int b = 2;
}
