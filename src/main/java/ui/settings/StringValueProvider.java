/*
 * Callback that forces the holder's lazyList entry and returns its string value, or null when
 * there is no entry.
 */
package ui.settings;

import app.lazy.ConfigEntry;
import app.lazy.LazyValue;
import functions.Invokable;

public final class StringValueProvider implements Invokable {
    public final SettingsHolder settings;

    public StringValueProvider(SettingsHolder settingsHolder) {
        this.settings = settingsHolder;
    }

    @Override
    public final Object invoke() {
        // This reads the same lazyList entry as LazyListProvider, but takes its stringValue field
        // instead of its list.
        ConfigEntry configEntry = (ConfigEntry) ((LazyValue) this.settings.lazyList).getValue();
        if (configEntry != null) {
            return (String) configEntry.stringValue;
        }
        return null;
    }
}
