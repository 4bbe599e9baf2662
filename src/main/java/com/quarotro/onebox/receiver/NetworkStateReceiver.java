/*
 * On each broadcast it receives, shows a short toast with the current internet state and
 * rebroadcasts that state as a network_on or network_off action.
 */
package com.quarotro.onebox.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import org.phemedia.helper.Network;

public class NetworkStateReceiver extends BroadcastReceiver
{
  public void onReceive(Context context, Intent intent)
  {
    if (Network.connected(context))
    {
      Toast.makeText(context, "Kết nối internet khả dụng", Toast.LENGTH_SHORT).show();
      context.sendBroadcast(new Intent("com.viettel.network_on"));
      // Returns early so only the connected toast and broadcast are sent.
      return;
    }
    Toast.makeText(context, "Không có kết nối internet", Toast.LENGTH_SHORT).show();
    context.sendBroadcast(new Intent("com.viettel.network_off"));
  }
}
