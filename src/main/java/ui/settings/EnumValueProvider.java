/*
 * Callback that, when invoked, forces the holder's lazy enum value. It wraps the resulting string
 * in a ValueWrapper, or returns null when the value is null.
 */
package ui.settings;

import app.lazy.LazyValue;
import functions.Invokable;
import wrappers.ValueWrapper;
import wrappers.WrapperKind;

public final class EnumValueProvider implements Invokable {
    public final SettingsHolder settings;

    public EnumValueProvider(SettingsHolder settingsHolder) {
        this.settings = settingsHolder;
    }

    @Override
    public final Object invoke() {
        // lazyEnum must be a LazyValue whose value is a String or null; otherwise the casts throw
        // ClassCastException.
        String value = (String) ((LazyValue) this.settings.lazyEnum).getValue();
        if (value != null) {
            // reads the WrapperKind table before wrapping
            WrapperKind[] kinds = WrapperKind.$VALUES;
            return new ValueWrapper(value, 0);
        }
        return null;
    }
}
