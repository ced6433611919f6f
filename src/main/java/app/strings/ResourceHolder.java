/*
 * Keeps a lazily supplied ComponentRecord and an entries map that starts empty; the Context given
 * to the constructor is not stored.
 */
package app.strings;

import android.content.Context;

import java.util.HashMap;

import app.component.ComponentRecord;
import app.lazy.LazyValue;

public final class ResourceHolder {
    public final HashMap entries = new HashMap<>();
    public final LazyValue<ComponentRecord> provider;

    public ResourceHolder(Context context, LazyValue<ComponentRecord> lazyValue) {
        this.provider = lazyValue;
    }
}
