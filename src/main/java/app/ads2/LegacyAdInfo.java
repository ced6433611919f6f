/*
 * Deprecated interface adding nothing beyond AdMetadataProvider except a separate type name.
 */
package app.ads2;

@Deprecated
public interface LegacyAdInfo extends AdMetadataProvider {
}
