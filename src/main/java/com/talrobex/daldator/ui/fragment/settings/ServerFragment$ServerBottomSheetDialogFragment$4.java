package com.talrobex.daldator.ui.fragment.settings;

import kotlin.coroutines.Continuation;

/** Refresh: asks the sheet's TV again. */
public final class ServerFragment$ServerBottomSheetDialogFragment$4 extends ServerSheetAction {
   public ServerFragment$ServerBottomSheetDialogFragment$4(ServerFragment.ServerBottomSheetDialogFragment sheet, Continuation $completion) {
      super(sheet, $completion);
   }

   @Override
   protected Object run(Continuation continuation) {
      return this.this$0.refresh(continuation);
   }

   @Override
   protected ServerSheetAction copy(Continuation completion) {
      return new ServerFragment$ServerBottomSheetDialogFragment$4(this.this$0, completion);
   }
}
