/*
 * Receiver whose filter matches one custom action string. onReceive ignores the broadcast, so
 * receiving it triggers nothing.
 */
package com.quarotro.onebox.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BoxRefreshReceiver extends BroadcastReceiver
{
  public static String action = "com.vtc.ztv.launcher.NewData";

  public IntentFilter getIntentFilter()
  {
    return new IntentFilter(action);
  }

  public void onReceive(Context context, Intent intent)
  {
  }
}
