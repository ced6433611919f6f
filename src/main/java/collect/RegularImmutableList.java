/*
 * Immutable list over the first size slots of a shared array. size, endOffset and copyIntoArray
 * all stop at size, and startOffset is 0, so the elements are array[0] to array[size - 1]. EMPTY
 * is one shared zero-length instance.
 */
package collect;

import com.google.android.gms.internal.ads.u3813;

import java.util.Objects;

public final class RegularImmutableList<E> extends ImmutableList<E> {
    public static final RegularImmutableList EMPTY;
    public final transient Object[] array;
    public final transient int size;

    @Override
    public final E get(int index) {
        // u3813.䊬 receives index and size before the array is read; a null slot reached here makes
        // requireNonNull throw NullPointerException.
        u3813.䊬(index, this.size);
        Objects.requireNonNull(this.array[index]);
        return (E) this.array[index];
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object[] backingArray() {
        return this.array;
    }

    @Override
    public final int endOffset() {
        return this.size;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        int size2 = this.size;
        System.arraycopy(this.array, 0, dst, 0, size2);
        return size2;
    }

    @Override
    public final int startOffset() {
        return 0;
    }

    static {
        RegularImmutableList regularimmutablelist = new RegularImmutableList(0, new Object[0]);
        EMPTY = regularimmutablelist;
    }

    public RegularImmutableList(int elementCount, Object[] elements) {
        // The array is kept as given, not copied, so later writes to it would show through this
        // list.
        this.array = elements;
        this.size = elementCount;
    }
}
