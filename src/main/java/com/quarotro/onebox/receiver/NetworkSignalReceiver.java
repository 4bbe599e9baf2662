/*
 * Receiver for Wi-Fi signal-strength changes. When connected over wireless, it finds the scan
 * result whose BSSID matches the current connection and passes that result's level to
 * Network.getWirelessLevel.
 */
package com.quarotro.onebox.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import org.phemedia.helper.Network;

public class NetworkSignalReceiver extends BroadcastReceiver
{
  final WifiManager wifiManager;

  public NetworkSignalReceiver(Context context)
  {
    this.wifiManager = ((WifiManager)context.getSystemService("wifi"));
  }

  public IntentFilter getIntentFilter()
  {
    return new IntentFilter("android.net.wifi.RSSI_CHANGED");
  }

  public void onReceive(Context context, Intent intent)
  {
    if ((Network.connected(context)) && (Network.isWireless(context)))
    {
      // Walks the last scan results, fetching the connection info again on each iteration.
      for (ScanResult scanResult : this.wifiManager.getScanResults())
      {
        // A BSSID match identifies the access point the device is currently associated with.
        if (scanResult.BSSID.equals(this.wifiManager.getConnectionInfo().getBSSID()))
        {
          Network.getWirelessLevel(this.wifiManager.getConnectionInfo(), scanResult.level);
        }
      }
    }
  }
}
