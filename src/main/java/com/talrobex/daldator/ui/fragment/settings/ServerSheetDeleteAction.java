package com.talrobex.daldator.ui.fragment.settings;

import kotlin.coroutines.Continuation;

/** Delete: offers the removal of the sheet's TV. */
public final class ServerSheetDeleteAction extends ServerSheetAction {
   public ServerSheetDeleteAction(ServerFragment.ServerBottomSheetDialogFragment sheet, Continuation $completion) {
      super(sheet, $completion);
   }

   @Override
   protected Object run(Continuation continuation) {
      return this.sheet.delete(continuation);
   }

   @Override
   protected ServerSheetAction copy(Continuation completion) {
      return new ServerSheetDeleteAction(this.sheet, completion);
   }
}
