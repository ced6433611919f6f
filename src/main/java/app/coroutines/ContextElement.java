/*
 * Base for a context element that carries its own key. getKey returns that key. plus, get and
 * minusKey are handed to the shared DefaultImpls of CoroutineContext.Element, and fold calls the
 * operation once, on the initial value and this element.
 */
package app.coroutines;

import Functions.Function2;

public abstract class ContextElement implements CoroutineContext.Element {
    /**
     * Set only in the constructor, and getKey is final, so a subclass cannot report any other key.
     */
    public final CoroutineContext.CoroutineContextKey<?> key;

    public ContextElement(CoroutineContext.CoroutineContextKey<?> key) {
        this.key = key;
    }

    @Override
    public final CoroutineContext.CoroutineContextKey<?> getKey() {
        return key;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContext.Element.DefaultImpls.plus(this, context);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.CoroutineContextKey<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.CoroutineContextKey<?> key) {
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return operation.invoke(initial, this);
    }
}
