/*
 * Callback for package install and removal events, carrying no package details.
 */
package com.quarotro.onebox.receiver;

public  interface AppChangeReceiver$OnPackageChange
{
  public abstract void onPackageAdded();

  public abstract void onPackageRemoved();
}
