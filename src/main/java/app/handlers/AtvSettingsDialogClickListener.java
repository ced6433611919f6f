/*
 * Handles a dialog button press by starting the AtvSettingsFragment's scan launcher with scan
 * options from QrScanResultHandler. Which button was pressed is ignored, so every button starts a
 * scan.
 */
package app.handlers;

import android.content.DialogInterface;

import com.talrobex.daldator.ui.fragment.settings.AtvSettingsFragment;

public final class AtvSettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final AtvSettingsFragment fragment;

    public AtvSettingsDialogClickListener(AtvSettingsFragment atvSettingsFragment) {
        this.fragment = atvSettingsFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.getScanLauncher().launch(QrScanResultHandler.Companion.buildScanOptions());
    }
}
