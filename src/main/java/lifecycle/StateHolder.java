/*
 * Per-item state record: the SettingsItem it belongs to, a registry key, a label, a version, an
 * ArrayList of entries and an insertion-ordered LinkedHashMap of values. The list and map are
 * created empty and, being final, never replaced.
 */
package lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import settings.SettingsItem;

public final class StateHolder {

    public final SettingsItem host;

    public String registryKey;

    public String label;

    public final ArrayList entries;

    public final LinkedHashMap values;

    public int version;

    public StateHolder(SettingsItem host) {
        this.host = host;
        this.entries = new ArrayList();
        this.values = new LinkedHashMap();
    }
}
