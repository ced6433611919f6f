package com.talrobex.daldator.ui.fragment.settings;

import kotlin.coroutines.Continuation;

/** Refresh: asks the sheet's TV again. */
public final class ServerSheetRefreshAction extends ServerSheetAction {
   public ServerSheetRefreshAction(ServerFragment.ServerBottomSheetDialogFragment sheet, Continuation $completion) {
      super(sheet, $completion);
   }

   @Override
   protected Object run(Continuation continuation) {
      return this.sheet.refresh(continuation);
   }

   @Override
   protected ServerSheetAction copy(Continuation completion) {
      return new ServerSheetRefreshAction(this.sheet, completion);
   }
}
