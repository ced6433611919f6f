/*
 * Reports a version string built from two sources. One is a fixed set of keys, joined once at
 * construction. The other is whatever the shared VersionRegistry holds when getVersion is called.
 * Each key is written as name/version, and keys are separated by spaces.
 */
package library.version;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class RegistryVersionProvider implements VersionProvider {
    public final String baseVersion;
    public final VersionRegistry registry;

    public RegistryVersionProvider(Set<VersionKey> set, VersionRegistry versionRegistry) {
        this.baseVersion = joinVersions(set);
        this.registry = versionRegistry;
    }

    /**
     * Order follows the set's iterator. For {a/1, b/2} the result is "a/1 b/2", and an empty set
     * gives "".
     */
    public static String joinVersions(Set<VersionKey> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<VersionKey> it = set.iterator();
        while (it.hasNext()) {
            VersionKey versionKey = it.next();
            sb.append(versionKey.getLibraryName());
            sb.append('/');
            sb.append(versionKey.getVersion());
            // The separator goes only between entries, so there is no trailing space.
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public final String getVersion() {
        String str = this.baseVersion;
        VersionRegistry versionRegistry = this.registry;
        Set<VersionKey> registered;
        synchronized (versionRegistry.versions) {
            registered = Collections.unmodifiableSet(versionRegistry.versions);
        }
        // With nothing registered, only the base string is returned, with no trailing space.
        if (registered.isEmpty()) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(' ');
        Set<VersionKey> latest;
        // Copies the registry under its lock so the join iterates a snapshot rather than the live
        // HashSet. For a base of "x/1" and a registry of {y/2}, the result is "x/1 y/2".
        synchronized (versionRegistry.versions) {
            latest = Collections.unmodifiableSet(new LinkedHashSet<VersionKey>(versionRegistry.versions));
        }
        sb.append(joinVersions(latest));
        return sb.toString();
    }
}
