/*
 * Callback that reads the enum name from a SettingsHolder when invoked. It wraps the name in a
 * ValueWrapper, or yields null when no name is set.
 */
package ui.settings;

import functions.Invokable;
import wrappers.ValueWrapper;
import wrappers.WrapperKind;

public final class EnumProvider implements Invokable {
    public final SettingsHolder settings;

    public EnumProvider(SettingsHolder settingsHolder) {
        this.settings = settingsHolder;
    }

    @Override
    public final Object invoke() {
        String value = this.settings.enumName;
        if (value != null) {
            // reads the WrapperKind table before wrapping
            WrapperKind[] kinds = WrapperKind.$VALUES;
            // A new wrapper is created on each call, always with 0 as the second argument.
            return new ValueWrapper(value, 0);
        }
        return null;
    }
}
