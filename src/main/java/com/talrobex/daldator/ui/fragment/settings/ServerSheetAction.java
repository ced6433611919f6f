package com.talrobex.daldator.ui.fragment.settings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The suspend lambda each of the sheet's buttons launches (submit, delete, cancel, refresh): it
 * runs one suspend member of the sheet once.
 */
public abstract class ServerSheetAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ServerFragment.ServerBottomSheetDialogFragment sheet;
   int label;

   protected ServerSheetAction(ServerFragment.ServerBottomSheetDialogFragment sheet, Continuation $completion) {
      super(2, $completion);
      this.sheet = sheet;
   }

   /** Calls the sheet's suspend member with this lambda as its continuation. */
   protected abstract Object run(Continuation continuation);

   /** A fresh lambda of the same button for [completion]. */
   protected abstract ServerSheetAction copy(Continuation completion);

   @Override
   public final Object invokeSuspend(Object $result) {
      ResultKt.throwOnFailure($result);
      if (this.label == 0) {
         this.label = 1;
         Object outcome = run(this);
         if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return outcome;
         }
      }
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return copy(completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ServerSheetAction) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }
}
