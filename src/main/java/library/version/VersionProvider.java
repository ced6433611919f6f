/*
 * Supplies a version string on demand.
 */
package library.version;

public interface VersionProvider {
    String getVersion();
}
