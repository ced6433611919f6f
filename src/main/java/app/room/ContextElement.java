/*
 * Coroutine context element that forms a context by itself. Its key is the shared KEY instance,
 * and get, minusKey and plus are delegated to CoroutineContext.Element.DefaultImpls, which work
 * from that key. fold has only this element to visit, so it applies the operation once, to the
 * initial value and this element.
 */
package app.room;

import app.coroutines.CoroutineContext;
import app.functions.Function2;

public final class ContextElement implements CoroutineContext.Element {

    public final static class Key implements CoroutineContext.Key<ContextElement> {
    }

    @Override public final CoroutineContext.Key<ContextElement>
    getKey() {
        return KEY;
    }

    /**
     * A single shared instance, so every ContextElement reports the same key.
     */
    public final static Key
            KEY = new Key();

    @Override public final <E extends CoroutineContext.Element> E
    get(CoroutineContext.Key<E> key) {return CoroutineContext.Element.DefaultImpls.get(this, key);}

    @Override public final CoroutineContext
    minusKey(CoroutineContext.Key<?> key) {return CoroutineContext.Element.DefaultImpls.minusKey(this, key);}

    @Override public final CoroutineContext
    plus(CoroutineContext context) {return CoroutineContext.Element.DefaultImpls.plus(this, context);}

    @Override public final <R> R
    fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return operation.invoke(initial, this);
    }
}
