/*
 * Deprecated interface with no members; CameraProfileSource declares it without gaining methods.
 */
package app.media;

@Deprecated
public interface ProfileSupplier {
}
