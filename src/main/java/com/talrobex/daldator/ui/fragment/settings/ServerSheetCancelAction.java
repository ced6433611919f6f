package com.talrobex.daldator.ui.fragment.settings;

import kotlin.coroutines.Continuation;

/** Cancel: closes the sheet. */
public final class ServerSheetCancelAction extends ServerSheetAction {
   public ServerSheetCancelAction(ServerFragment.ServerBottomSheetDialogFragment sheet, Continuation $completion) {
      super(sheet, $completion);
   }

   @Override
   protected Object run(Continuation continuation) {
      return this.sheet.cancel(continuation);
   }

   @Override
   protected ServerSheetAction copy(Continuation completion) {
      return new ServerSheetCancelAction(this.sheet, completion);
   }
}
