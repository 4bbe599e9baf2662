/*
 * Binder that AutoUpdateAdsAfterADay returns from onBind, so a bound client can fetch the service
 * object through getService.
 */
package com.quarotro.onebox.service;

import android.app.Service;
import android.os.Binder;

public class AutoUpdateAdsAfterADay$LocalBinder extends Binder {
    final AutoUpdateAdsAfterADay service;

    public AutoUpdateAdsAfterADay$LocalBinder(AutoUpdateAdsAfterADay service) {
         super();
         this.service = service;
    }

    public Service getService() {
         return service;
    }
}
