package app.handlers;

import android.os.Bundle;
import android.view.View;


import app.ui.AppListBinding;

import com.talrobex.daldator.data.AtvPair;
import com.talrobex.daldator.ui.fragment.settings.ServerFragment;

import kotlin.Unit;

public final class ServerItemClickListener implements View.OnClickListener {
    public final ServerFragment.ServerAdapter.ServerViewHolder holder;
    public final AtvPair pair;

    public ServerItemClickListener(ServerFragment.ServerAdapter.ServerViewHolder serverViewHolder, AtvPair atvPair) {
        this.holder = serverViewHolder;
        this.pair = atvPair;
    }

    @Override
    public final void onClick(View view) {
        ServerFragment.ServerAdapter.ServerViewHolder holder = this.holder;
        ServerFragment.ServerBottomSheetDialogFragment fragment = new ServerFragment.ServerBottomSheetDialogFragment();
        Bundle arguments = new Bundle();
        // The sheet reads the pair back from its arguments under the key "item".
        arguments.putSerializable("item", this.pair);
        fragment.setArguments(arguments);
        // The ServerFragment that owns the adapter receives the callback and hosts the sheet.
        ServerFragment serverFragment = holder.getFragment();
        // The callback is a plain field, not in the Bundle, so it is lost when the sheet is
        // recreated from its arguments. It makes the list read the stored pairs again.
        fragment.pendingState = () -> {
            AppListBinding binding = serverFragment.getBinding();
            if (binding != null && binding.appList.getAdapter() != null) {
                binding.appList.getAdapter().notifyDataSetChanged();
            }
            return Unit.INSTANCE;
        };
        fragment.show(serverFragment.getChildFragmentManager(), "srv");
    }
}
