/*
 * Settings value type that adds a default value to SafeValue, passing the flag to the superclass.
 */
package ui.settings;

public abstract class ConfigValue<T> extends SafeValue<T> {
    public abstract T getDefaultValue();

    public ConfigValue(boolean z) {
        super(z);
    }
}
