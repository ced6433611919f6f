package com.talrobex.daldator.ui.fragment.settings;

import kotlin.coroutines.Continuation;

/** Submit: sends the visibility test to the sheet's TV. */
public final class ServerFragment$ServerBottomSheetDialogFragment$1 extends ServerSheetAction {
   public ServerFragment$ServerBottomSheetDialogFragment$1(ServerFragment.ServerBottomSheetDialogFragment sheet, Continuation $completion) {
      super(sheet, $completion);
   }

   @Override
   protected Object run(Continuation continuation) {
      return this.this$0.submit(continuation);
   }

   @Override
   protected ServerSheetAction copy(Continuation completion) {
      return new ServerFragment$ServerBottomSheetDialogFragment$1(this.this$0, completion);
   }
}
