package app.handlers;

import android.view.View;

import androidx.lifecycle.u30d8_2;

import com.google.android.gms.internal.measurement.u1fe2_2;
import com.talrobex.daldator.ui.fragment.settings.ServerFragment;
import com.talrobex.daldator.ui.fragment.settings.ServerFragment$ServerBottomSheetDialogFragment$3;

/**
 * Each click builds a new ServerFragment$ServerBottomSheetDialogFragment$3, so no state carries
 * over between clicks.
 */
public final class ServerCancelClickListener implements View.OnClickListener {
    public final ServerFragment.ServerBottomSheetDialogFragment fragment;

    public ServerCancelClickListener(ServerFragment.ServerBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ServerFragment.ServerBottomSheetDialogFragment fragment = this.fragment;
        // The clicked view is ignored; the sheet itself goes to both u30d8_2.Ҡ and the new
        // instance.
        u1fe2_2.䊬(u30d8_2.Ҡ(fragment), null, null, new ServerFragment$ServerBottomSheetDialogFragment$3(fragment, null), 3);
    }
}
