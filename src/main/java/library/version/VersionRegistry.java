/*
 * A shared set of registered version keys; readers lock on versions.
 */
package library.version;

import java.util.HashSet;

public final class VersionRegistry {
    public static volatile VersionRegistry instance;
    public final HashSet<VersionKey> versions = new HashSet<>();
}
