package app.handlers;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talrobex.daldator.data.AtvPair;
import com.talrobex.daldator.ui.fragment.settings.ServerFragment;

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
        // this$0 is the ServerFragment that owns the adapter; it receives the callback and hosts
        // the sheet.
        Fragment serverFragment = holder.this$1.this$0;
        // The callback is a plain field, not in the Bundle, so it is lost when the sheet is
        // recreated from its arguments.
        fragment.callback = new FragmentCallback(0, serverFragment);
        fragment.show(serverFragment.getChildFragmentManager(), "srv");
    }
}
