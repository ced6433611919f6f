/*
 * Deprecated contract exposing an enabled state, integer priority, keyword set and legacy flag.
 */
package app.ads2;

import java.util.Set;

@Deprecated
public interface AdMetadataProvider {

    @Deprecated
    boolean isLegacy();

    boolean isEnabled();
    int getPriority();

    Set<String> getKeywords();
}
