/*
 * Holds one shared instance, compared by identity, that marks a value not yet set.
 */
package app.lazy;

public final class UninitializedMarker {

    public static final UninitializedMarker UNINITIALIZED = new UninitializedMarker();
}
