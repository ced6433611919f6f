/*
 * Starts the server fragment's resultLauncher with scan options from QrScanResultHandler on each
 * click; the clicked view is not used.
 */
package app.handlers;

import android.view.View;

import com.talrobex.daldator.ui.fragment.settings.ServerFragment;

public final class ServerFragmentClickListener implements View.OnClickListener {
    public final ServerFragment fragment;

    public ServerFragmentClickListener(ServerFragment serverFragment) {
        this.fragment = serverFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.resultLauncher.launch(QrScanResultHandler.Companion.buildScanOptions());
    }
}
