/*
 * An immutable two-value holder whose equality and hash depend on both components, with null
 * allowed in either one.
 */
package app.functional;

import java.util.Objects;

public final class Pair2<F, S> {
    public final F first;
    public final S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Pair2)) {
            return false;
        }
        Pair2<F, S> p = (Pair2<F, S>) o;
        return Objects.equals(p.first, this.first) && Objects.equals(p.second, this.second);
    }

    @Override
    public final int hashCode() {
        // A null component counts as 0 and the two hashes are XORed, so hashes 6 and 3 give 5, and
        // swapping the components keeps the same hash.
        int l = this.first == null ? 0 : this.first.hashCode();
        return this.second != null ? this.second.hashCode() ^ l : l;
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
