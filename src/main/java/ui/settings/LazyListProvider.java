/*
 * Callback that forces the holder's lazy list entry and returns its list value, never returning
 * null.
 */
package ui.settings;

import app.lazy.ConfigEntry;
import app.lazy.LazyValue;
import functions.Invokable;

import java.util.ArrayList;
import java.util.List;

public final class LazyListProvider implements Invokable {
    public final SettingsHolder settings;

    public LazyListProvider(SettingsHolder settingsHolder) {
        this.settings = settingsHolder;
    }

    @Override
    public final Object invoke() {
        List list;
        ConfigEntry configEntry = (ConfigEntry) ((LazyValue) this.settings.lazyList).getValue();
        // A missing entry and a null list both give a new empty ArrayList, so callers may get a
        // fresh list on each call.
        return (configEntry == null || (list = (List) configEntry.listValue) == null) ? new ArrayList() : list;
    }
}
