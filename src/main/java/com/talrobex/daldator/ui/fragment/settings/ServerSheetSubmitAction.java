package com.talrobex.daldator.ui.fragment.settings;

import kotlin.coroutines.Continuation;

/** Submit: sends the visibility test to the sheet's TV. */
public final class ServerSheetSubmitAction extends ServerSheetAction {
   public ServerSheetSubmitAction(ServerFragment.ServerBottomSheetDialogFragment sheet, Continuation $completion) {
      super(sheet, $completion);
   }

   @Override
   protected Object run(Continuation continuation) {
      return this.sheet.submit(continuation);
   }

   @Override
   protected ServerSheetAction copy(Continuation completion) {
      return new ServerSheetSubmitAction(this.sheet, completion);
   }
}
