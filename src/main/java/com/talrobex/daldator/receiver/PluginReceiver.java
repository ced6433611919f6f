/*
 * Re-broadcasts each received intent's extras inside this app, under an action built from its
 * EXTRA_INTENT string plus "_PASS".
 */
package com.talrobex.daldator.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PluginReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) return;

        // If that extra is absent, this is null and the action becomes "null_PASS".
        String intentAction = intent.getStringExtra(Intent.EXTRA_INTENT);

        // Relay the received extras to this app under the "<action>_PASS" action
        Intent passIntent = new Intent(intentAction + "_PASS");
        passIntent.getAction();
        // Only receivers in this package get the relayed broadcast.
        passIntent.setPackage("com.talrobex.daldator");
        passIntent.putExtras(intent);

        context.sendBroadcast(passIntent);
    }
}
