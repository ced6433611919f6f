package com.talrobex.daldator.ui.fragment.settings;

import kotlin.coroutines.Continuation;

/** Cancel: closes the sheet. */
public final class ServerFragment$ServerBottomSheetDialogFragment$3 extends ServerSheetAction {
   public ServerFragment$ServerBottomSheetDialogFragment$3(ServerFragment.ServerBottomSheetDialogFragment sheet, Continuation $completion) {
      super(sheet, $completion);
   }

   @Override
   protected Object run(Continuation continuation) {
      return this.this$0.cancel(continuation);
   }

   @Override
   protected ServerSheetAction copy(Continuation completion) {
      return new ServerFragment$ServerBottomSheetDialogFragment$3(this.this$0, completion);
   }
}
