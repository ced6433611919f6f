/*
 * Function0 that builds a label from two string resources of the bottom sheet, joined as "first:
 * second".
 */
package app.handlers;

import androidx.fragment.app.Fragment;

import com.talrobex.daldator.R;
import com.talrobex.daldator.ui.fragment.settings.ServerFragment;

import kotlin.jvm.functions.Function0;


public final class ServerTitleSupplier implements Function0 {
    public final ServerFragment.ServerBottomSheetDialogFragment sheet;

    public ServerTitleSupplier(ServerFragment.ServerBottomSheetDialogFragment bottomSheetDialogFragment) {
        this.sheet = bottomSheetDialogFragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.sheet;
        // Fragment.getString needs an attached context and throws IllegalStateException otherwise.
        // For example, strings "A" and "B" yield "A: B".
        return fragment.getString(R.string.visibility_title) + ": " + fragment.getString(R.string.title_pref_atv_test);
    }
}
