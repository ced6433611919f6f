/*
 * Builds and represents immutable sets. construct removes duplicates by placing each element into
 * an open-addressed hash table, then picks a representation by the number of distinct elements:
 * SingletonHolder.EMPTY for none, SingletonImmutableSet for one, otherwise a SingletonHolder
 * holding the table. chooseTableSize decides how big that table is. equals and hashCode follow the
 * Set contract, using size plus containment and the sum of element hashes, and asList builds its
 * list view from toArray once and keeps it in asListCache.
 */
package collect;

import com.google.android.gms.internal.ads.u9b8;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public abstract class ImmutableSet<E> extends ImmutableCollection<E> implements Set<E> {
    public static final int FLAG = 0;

    public transient ImmutableList<E> asListCache;

    /**
     * Only the first n slots of elements are read. Distinct elements are moved to the front of
     * that same array in first-seen order, so the caller's array is changed. A null among the
     * first n throws NullPointerException naming its index.
     */
    public static <E> ImmutableSet<E> construct(int n, Object... elements) {
        if (n != 0) {
            if (n != 1) {
                // For example, n = 3 gives chooseTableSize 8, so mask = 7 and every probe lands in
                // slots 0 to 7.
                int tableSize = chooseTableSize(n);
                Object[] table = new Object[tableSize];
                int mask = tableSize - 1;
                int hashCode = 0;
                int length = 0;
                for (int i = 0; i < n; i++) {
                    Object element = elements[i];
                    if (element == null) {
                        throw new NullPointerException(new StringBuilder(20).append("at index ").append(i).toString());
                    }
                    int hash = element.hashCode();
                    int probe = u9b8.㒩(hash);
                    // linear probing; duplicates are skipped
                    while (true) {
                        int index = probe & mask;
                        Object existing = table[index];
                        if (existing == null) {
                            elements[length] = element;
                            table[index] = element;
                            // Only distinct elements add their hash, so this total matches the sum
                            // that hashCode() computes by iteration.
                            hashCode += hash;
                            length++;
                            break;
                        }
                        if (existing.equals(element)) {
                            break;
                        }
                        probe++;
                    }
                }
                // Nulling slots from length up to n clears leftover entries, because the array may
                // be passed on below as the backing array.
                Arrays.fill(elements, length, n, null);
                if (length == 1) {
                    Object first = elements[0];
                    Objects.requireNonNull(first);
                    return new SingletonImmutableSet<>((E) first);
                }
                // If duplicates shrank the set so far that a table under half the current size
                // would do, the method rebuilds from the compacted prefix. For example, 10 inputs
                // with 2 distinct use a table of 16; chooseTableSize(2) = 4 < 8, so it recurses
                // with n = 2.
                if (chooseTableSize(length) < tableSize / 2) {
                    return construct(length, elements);
                }
                int total = elements.length;
                // The array is trimmed only when under three quarters of its slots are used; with
                // 16 slots, length must be below 8 + 4 = 12 for a copy.
                Object[] array = length < (total >> 1) + (total >> 2) ? Arrays.copyOf(elements, length) : elements;
                return new SingletonHolder<>(hashCode, mask, length, array, table);
            }
            Object only = elements[0];
            Objects.requireNonNull(only);
            return new SingletonImmutableSet<>((E) only);
        }
        return (ImmutableSet<E>) SingletonHolder.EMPTY;
    }

    /**
     * Below the threshold, the result is the smallest power of two at least max whose 0.7 multiple
     * reaches max. For example, 6 starts at 8, but 5.6 < 6, so it returns 16; 2 starts at 2, but
     * 1.4 < 2, so it returns 4.
     */
    public static int chooseTableSize(int setSize) {
        int max = Math.max(setSize, 2);
        if (max < 751619276) {
            int tableSize;
            for (tableSize = Integer.highestOneBit(max - 1) << 1; tableSize * 0.7 < max; tableSize <<= 1) {
            }
            return tableSize;
        }
        // Sizes from the threshold up to 2^30 - 1 all get a 2^30 table; larger sizes throw.
        if (max >= 1073741824) {
            throw new IllegalArgumentException("collection too large");
        }
        return 1073741824;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // When both sides are SingletonHolder instances, differing hashCode values prove the sets
        // differ, so the containment check is skipped.
        if (o instanceof ImmutableSet && this instanceof SingletonHolder && o instanceof SingletonHolder
                && hashCode() != o.hashCode()) {
            return false;
        }
        if (this != o) {
            if (o instanceof Set) {
                Set set = (Set) o;
                try {
                    // Equal sizes plus containing every element of the other set is enough for set
                    // equality.
                    if (size() == set.size() && containsAll(set)) {
                        return true;
                    }
                } catch (NullPointerException | ClassCastException e) {
                    // sets holding incompatible elements are not equal
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Iterator<E> iterator = iterator();
        int h = 0;
        while (iterator.hasNext()) {
            E element = iterator.next();
            // Overflow wraps, so the total stays the same whatever the iteration order, as the Set
            // hashCode sum requires.
            h = ~~(h + (element != null ? element.hashCode() : 0));
        }
        return h;
    }

    public ImmutableList<E> createAsList() {
        Object[] array = toArray(ImmutableCollection.EMPTY_ARRAY);
        return ImmutableList.fromArray(array.length, array);
    }

    public ImmutableList<E> asList() {
        // The cache is read and written without locking, so concurrent first calls may each build
        // a list; each result holds the same elements.
        ImmutableList<E> result = this.asListCache;
        if (result == null) {
            result = createAsList();
            this.asListCache = result;
        }
        return result;
    }
}
