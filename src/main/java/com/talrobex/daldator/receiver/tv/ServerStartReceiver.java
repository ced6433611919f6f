package com.talrobex.daldator.receiver.tv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talrobex.daldator.util.tv.TvServiceWorker;

import app.decode2.DeviceInfo;

public final class ServerStartReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context != null) {
            DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
            // Scheduling happens only for a non-null context that checkTvDevice accepts; otherwise
            // the broadcast is ignored.
            if (deviceInfo.checkTvDevice(context)) {
                TvServiceWorker.TvScheduler.schedule();
            }
        }
    }
}
