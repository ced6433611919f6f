/*
 * Mutable holder pairing a builder with closed, dirty and enabled flags and an index.
 */
package ui.settings;

public final class ConfigHolder {
    public final ConfigSpec.ConfigBuilderParams builder;
    public boolean closed;
    public boolean dirty;
    public boolean enabled;
    public int index = -1;

    public ConfigHolder() {
        ConfigSpec.ConfigBuilderParams params = new ConfigSpec.ConfigBuilderParams();
        // All three builder indices start at -1, matching index, rather than the int default of 0.
        params.primaryIndex = -1;
        params.secondaryIndex = -1;
        params.tertiaryIndex = -1;
        builder = params;
    }
}
