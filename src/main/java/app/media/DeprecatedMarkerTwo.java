/*
 * Deprecated interface with no members, so declaring it adds no behaviour.
 */
package app.media;

@Deprecated
public interface DeprecatedMarkerTwo {
}
