/*
 * Function0 that builds a NetworkRequest for an internet-capable, validated, non-VPN network over
 * Wi-Fi, cellular or Ethernet, and on API 28 and later also requires the foreground capability.
 */
package app.notify;

import android.net.NetworkRequest;
import android.os.Build;

import com.talrobex.daldator.ui.tv.AtvActivity;

import kotlin.jvm.functions.Function0;

public final class NetworkRequestFactory implements Function0 {
    @Override
    public final Object invoke() {
        int i = AtvActivity.ZERO;
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addCapability(12);
        builder.addTransportType(1);
        builder.addTransportType(0);
        builder.addTransportType(3);
        builder.addCapability(16);
        builder.addCapability(15);
        if (Build.VERSION.SDK_INT >= 28) {
            builder.addCapability(19);
        }
        return builder.build();
    }
}
