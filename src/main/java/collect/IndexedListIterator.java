/*
 * Read-only ListIterator over indexes 0 to size that fetches each element through the subclass's
 * get. It keeps a cursor that next moves up and previous moves down. add and set always throw
 * UnsupportedOperationException.
 */
package collect;

import com.google.android.gms.internal.ads.u3813;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class IndexedListIterator<E> extends UnmodifiableIterator<Object> implements ListIterator<Object> {
    public final int size;
    /**
     * The cursor sits between elements: next reads get(position) and then advances, while previous
     * decrements first. For example, with size 3 and position 0, next returns index 0 and a
     * following previous returns index 0 again.
     */
    public int position;

    public abstract E get(int index);

    @Override
    @Deprecated
    public final void add(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final E next() {
        if (hasNext()) {
            return get(this.position++);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final E previous() {
        if (hasPrevious()) {
            this.position--;
            return get(this.position);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }

    @Override
    @Deprecated
    public final void set(Object o) {
        throw new UnsupportedOperationException();
    }

    /**
     * u3813.ᙢ is handed position and size before either field is set.
     */
    public IndexedListIterator(int size, int position) {
        u3813.ᙢ(position, size);
        this.size = size;
        this.position = position;
    }
}
