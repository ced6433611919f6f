/*
 * Suspend lambda that checks whether the captured pair's IP and port are reachable through
 * AppUtils.isHostReachable, then wraps the answer in a new u3670.u8c4_2. Each invoke goes through
 * create, which copies the pair into a fresh instance bound to the given completion. That instance
 * runs at once with Unit as its input, so calls never share state beyond the pair.
 */
package app.daldator;

import com.talrobex.daldator.data.AtvPair;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   f = "PhoneUtils.kt",
   l = {},
   m = "invokeSuspend",
   c = "com.talrobex.daldator.util.phone.PhoneUtils$portCheck$2",
   v = 1
)
public final class PortCheckLambda extends SuspendLambda implements Function2 {
   public final AtvPair $pair;

   @Override
   public final Object invokeSuspend(Object $result) {
      // A failed incoming result is rethrown here, before any reachability check runs.
      ResultKt.throwOnFailure($result);
      AppUtils utils = AppUtils.INSTANCE;
      AtvPair pair = this.$pair;
      return new u3670.u8c4_2<>(AppUtils.isHostReachable(utils, pair.getIp(), pair.getPort()));
   }

   public PortCheckLambda(AtvPair pair, Continuation $completion) {
      // Arity 2 matches Function2, whose invoke takes a scope and a continuation.
      super(2, $completion);
      this.$pair = pair;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new PortCheckLambda(this.$pair, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PortCheckLambda)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }
}
