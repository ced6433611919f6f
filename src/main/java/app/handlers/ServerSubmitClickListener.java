package app.handlers;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.talrobex.daldator.ui.fragment.settings.ServerFragment;
import com.talrobex.daldator.ui.fragment.settings.ServerSheetSubmitAction;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Each click builds a new ServerSheetSubmitAction, so no state carries
 * over between clicks.
 */
public final class ServerSubmitClickListener implements View.OnClickListener {
    public final ServerFragment.ServerBottomSheetDialogFragment fragment;

    public ServerSubmitClickListener(ServerFragment.ServerBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ServerFragment.ServerBottomSheetDialogFragment fragment = this.fragment;
        // The clicked view is ignored; the sheet gives both the scope and the new
        // instance.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ServerSheetSubmitAction(fragment, null));
    }
}
