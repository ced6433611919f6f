/*
 * Callback reporting whether the holder's name is set and accepted by the shared validator.
 */
package ui.settings;

import functions.Invokable;

public final class ValidNameProvider implements Invokable {
    public final SettingsHolder settings;

    public ValidNameProvider(SettingsHolder settingsHolder) {
        this.settings = settingsHolder;
    }

    @Override
    public final Object invoke() {
        String value = this.settings.name;
        // A null name short-circuits to false without calling the validator, and the boolean
        // result is autoboxed to Boolean.
        return value != null && SettingsHolder.NAME_VALIDATOR.isValid(value);
    }
}
