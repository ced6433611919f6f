package app.handlers;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.talrobex.daldator.ui.fragment.settings.ServerFragment;
import com.talrobex.daldator.ui.fragment.settings.ServerSheetDeleteAction;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ServerDeleteClickListener implements View.OnClickListener {
    public final ServerFragment.ServerBottomSheetDialogFragment fragment;

    public ServerDeleteClickListener(ServerFragment.ServerBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ServerFragment.ServerBottomSheetDialogFragment fragment = this.fragment;
        // The clicked view is ignored; each click builds a new $2 instance from the sheet and
        // launches it in the sheet's scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ServerSheetDeleteAction(fragment, null));
    }
}
