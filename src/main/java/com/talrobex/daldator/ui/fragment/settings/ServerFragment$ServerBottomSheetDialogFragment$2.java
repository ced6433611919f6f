package com.talrobex.daldator.ui.fragment.settings;

import kotlin.coroutines.Continuation;

/** Delete: offers the removal of the sheet's TV. */
public final class ServerFragment$ServerBottomSheetDialogFragment$2 extends ServerSheetAction {
   public ServerFragment$ServerBottomSheetDialogFragment$2(ServerFragment.ServerBottomSheetDialogFragment sheet, Continuation $completion) {
      super(sheet, $completion);
   }

   @Override
   protected Object run(Continuation continuation) {
      return this.this$0.delete(continuation);
   }

   @Override
   protected ServerSheetAction copy(Continuation completion) {
      return new ServerFragment$ServerBottomSheetDialogFragment$2(this.this$0, completion);
   }
}
