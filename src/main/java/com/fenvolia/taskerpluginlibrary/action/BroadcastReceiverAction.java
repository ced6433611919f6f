/*
 * Relays an incoming broadcast to IntentServiceAction: the intent is retargeted at that component
 * and handed to SingletonHolder.startService.
 */
package com.fenvolia.taskerpluginlibrary.action;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import bundle.SingletonHolder;

public final class BroadcastReceiverAction extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Set before the null check, so the sender gets it even when nothing is started.
        setResultCode(3);
        if (intent != null && context != null) {
            try {
                intent.setComponent(new ComponentName(context, IntentServiceAction.class));
                SingletonHolder.startService(context, intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
