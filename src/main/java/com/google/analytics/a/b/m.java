/*
 * Holds the values 1, 2 and 3 that l accepts for its first field.
 */
package com.google.analytics.a.b;

public interface m {
  int a = 1;
  int b = 2;
  int c = 3;
}
