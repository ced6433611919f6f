/*
 * Function0 that returns the deep-orange color as a boxed Integer, read from the server fragment's
 * context on each call.
 */
package app.handlers;

import com.talrobex.daldator.R;
import com.talrobex.daldator.ui.fragment.settings.ServerFragment;

import kotlin.jvm.functions.Function0;

public final class ServerColorSupplier implements Function0 {
    public final ServerFragment fragment;

    public ServerColorSupplier(ServerFragment serverFragment) {
        this.fragment = serverFragment;
    }

    @Override
    public final Object invoke() {
        // requireContext throws IllegalStateException if the fragment is detached.
        return this.fragment.requireContext().getColor(R.color.material_deep_orange_400);
    }
}
