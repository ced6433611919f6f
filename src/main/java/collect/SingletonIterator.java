/*
 * Iterator over a single value: the first next returns the element and sets done, and every later
 * next throws NoSuchElementException.
 */
package collect;

import java.util.NoSuchElementException;

public final class SingletonIterator extends UnmodifiableIterator<Object> {
    public boolean done;
    public final Object element;

    @Override
    public final boolean hasNext() {
        return !this.done;
    }

    @Override
    public final Object next() {
        if (this.done) {
            throw new NoSuchElementException();
        }
        this.done = true;
        return this.element;
    }

    public SingletonIterator(Object element) {
        this.element = element;
    }
}
