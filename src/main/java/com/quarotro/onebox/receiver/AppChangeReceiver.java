/*
 * Broadcast receiver that reports app installs and removals to a single OnPackageChange listener.
 * getIntentFilter supplies the matching filter for registering it. onReceive picks a branch by
 * action, extracts the package name from the package: URI and notifies the listener.
 */
package com.quarotro.onebox.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.quarotro.onebox.common.MeLog;

public class AppChangeReceiver extends BroadcastReceiver
{
  AppChangeReceiver$OnPackageChange listener;

  private AppChangeReceiver(AppChangeReceiver$OnPackageChange listener)
  {
    this.listener = listener;
  }

  private static PackageInfo queryPackageInfo(String packageName, PackageManager packageManager)
  {
    PackageInfo packageInfo;
    try
    {
      // Flag 1 is PackageManager.GET_ACTIVITIES. A lookup failure is logged and yields null
      // instead of propagating.
      packageInfo = packageManager.getPackageInfo(packageName, 1);
    }
    catch (Exception exception)
    {
      Log.e("tag", exception.getClass().getName() + " - " + exception.getMessage());
      packageInfo = null;
    }
    return packageInfo;
  }

  public IntentFilter getIntentFilter()
  {
    IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
    intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
    // Package broadcasts carry a package: data URI, so without this scheme the filter would match
    // none of them.
    intentFilter.addDataScheme("package");
    return intentFilter;
  }

  public void onReceive(Context context, Intent intent)
  {
    if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED"))
    {
      // Strips the scheme prefix, e.g. package:com.example.app becomes com.example.app.
      PackageInfo packageInfo = queryPackageInfo(intent.getDataString().replace("package:", ""), context.getPackageManager());
      this.listener.onPackageAdded();
      String addedMessage = "Added: " + packageInfo.packageName;
      MeLog.logDebug();
    }
    else if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED"))
    {
      String dataString = intent.getDataString();
      // Takes everything after the first colon, giving the same result as the replace above for a
      // package: URI.
      String packageName = dataString.substring(1 + dataString.indexOf(":"));
      this.listener.onPackageRemoved();
      String removedMessage = "Remove: " + packageName;
      MeLog.logInfo();
    }
  }
}
