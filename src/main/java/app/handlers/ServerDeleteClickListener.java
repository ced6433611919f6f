package app.handlers;

import android.view.View;

import androidx.lifecycle.u30d8_2;

import com.google.android.gms.internal.measurement.u1fe2_2;
import com.talrobex.daldator.ui.fragment.settings.ServerFragment;
import com.talrobex.daldator.ui.fragment.settings.ServerFragment$ServerBottomSheetDialogFragment$2;

public final class ServerDeleteClickListener implements View.OnClickListener {
    public final ServerFragment.ServerBottomSheetDialogFragment fragment;

    public ServerDeleteClickListener(ServerFragment.ServerBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ServerFragment.ServerBottomSheetDialogFragment fragment = this.fragment;
        // The clicked view is ignored; each click builds a new $2 instance from the sheet and
        // passes it to u1fe2_2.䊬.
        u1fe2_2.䊬(u30d8_2.Ҡ(fragment), null, null, new ServerFragment$ServerBottomSheetDialogFragment$2(fragment, null), 3);
    }
}
