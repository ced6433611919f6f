/*
 * Callback returning the holder's serialized name wrapped in a ValueWrapper, or null when the name
 * is unset.
 */
package ui.settings;

import functions.Invokable;
import wrappers.ValueWrapper;

public final class SerializedNameProvider implements Invokable {
    public final SettingsHolder settings;

    public SerializedNameProvider(SettingsHolder settingsHolder) {
        this.settings = settingsHolder;
    }

    @Override
    public final Object invoke() {
        String value = this.settings.serializedName;
        if (value != null) {
            return new ValueWrapper(value);
        }
        return null;
    }
}
