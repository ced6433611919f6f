/*
 * Value type whose instances all equal one another, with a constant hash of 0 that is consistent
 * with equals.
 */
package app.request;

public final class NoRequestKey {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof NoRequestKey;
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
