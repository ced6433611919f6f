/*
 * The name and version pair that every version key exposes.
 */
package library.version;

public abstract class VersionKey {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
