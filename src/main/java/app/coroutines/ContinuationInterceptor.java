/*
 * A context element that wraps a ContinuationImpl as an InterceptedContinuation and later releases
 * a continuation. The one shared Key instance identifies it in a context.
 */
package app.coroutines;

import app.coroutines.internal.ContinuationImpl;
import app.intercept.InterceptedContinuation;

public
 interface ContinuationInterceptor extends CoroutineContext.Element {

 
    final class Key implements CoroutineContext.CoroutineContextKey<ContinuationInterceptor> {

        public static final Key key=new Key();
    }


   InterceptedContinuation interceptContinuation(ContinuationImpl continuation);


    void releaseContinuation( Continuation<?> continuation);
}
