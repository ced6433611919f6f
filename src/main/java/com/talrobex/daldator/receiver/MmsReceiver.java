package com.talrobex.daldator.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class MmsReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
