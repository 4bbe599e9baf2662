/*
 * Single-method callback interface with no arguments or result.
 */
package com.quarotro.onebox.rest;

public abstract interface ReCreateTokenListener
{
  public abstract void onTokenRecreate();
}
