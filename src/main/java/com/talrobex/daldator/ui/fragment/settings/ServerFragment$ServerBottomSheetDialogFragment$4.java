package com.talrobex.daldator.ui.fragment.settings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Refresh: asks the sheet's TV again. */
@DebugMetadata(
   f = "ServerFragment.kt",
   l = {},
   m = "invokeSuspend",
   c = "com.talrobex.daldator.ui.fragment.settings.ServerFragment$ServerBottomSheetDialogFragment$4",
   v = 1
)
public final class ServerFragment$ServerBottomSheetDialogFragment$4 extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ServerFragment.ServerBottomSheetDialogFragment this$0;
   int label;

   public ServerFragment$ServerBottomSheetDialogFragment$4(ServerFragment.ServerBottomSheetDialogFragment sheet, Continuation $completion) {
      super(2, $completion);
      this.this$0 = sheet;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      ResultKt.throwOnFailure($result);
      if (this.label == 0) {
         this.label = 1;
         Object outcome = this.this$0.refresh(this);
         if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return outcome;
         }
      }
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ServerFragment$ServerBottomSheetDialogFragment$4(this.this$0, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ServerFragment$ServerBottomSheetDialogFragment$4) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }
}
