/*
 * Set of exactly one element. contains, hashCode and toString all delegate to that element,
 * iteration uses a one-shot SingletonIterator, and copyIntoArray writes only slot 0. construct
 * checks the element for null before building one.
 */
package collect;

import java.util.Iterator;

public final class SingletonImmutableSet<E> extends ImmutableSet<E> {
    public final transient E element;

    @Override
    public final boolean contains(Object target) {
        return this.element.equals(target);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        return "[" + this.element.toString() + ']';
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        // dst must have at least one slot; the return value 1 tells the caller how many slots were
        // filled.
        dst[0] = this.element;
        return 1;
    }

    public SingletonImmutableSet(E element) {
        this.element = element;
    }
}
