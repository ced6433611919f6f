/*
 * Continuation for AppUtils.doSomethingKtor. On resume it stores the result, sets the sign bit of
 * label and re-enters doSomethingKtor, with null for the three other arguments and itself as the
 * continuation. A COROUTINE_SUSPENDED return is passed back unchanged, and any other value is
 * wrapped in a new u3670.u8c4_2.
 */
package app.daldator;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   f = "PhoneUtils.kt",
   l = {567},
   m = "doSomethingKtor-BWLJW6A",
   c = "com.talrobex.daldator.util.phone.PhoneUtils",
   v = 1
)
public final class DoSomethingKtorContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final AppUtils this$0;

   public DoSomethingKtorContinuation(AppUtils $receiver, ContinuationImpl $completion) {
      super($completion);
      this.this$0 = $receiver;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      this.label |= Integer.MIN_VALUE;
      Object value = this.this$0.doSomethingKtor(null, null, null, this);
      if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return value;
      } else {
         return new u3670.u8c4_2<>(value);
      }
   }
}
