/*
 * Adapts a ValueSource to Provider: each invoke() hands the source and its current value field to
 * a static helper and returns that helper's result.
 */
package barcode.model;

import com.google.android.gms.internal.ads.u11bf;

import functions.Provider;

/**
 * Produces a value from the wrapped value source.
 */
public final class ValueSupplier implements Provider {
    public final ValueSource input;

    public ValueSupplier(ValueSource input) {
        this.input = input;
    }

    @Override
    public final Object invoke() {
        ValueSource source = this.input;
        return u11bf.Э(source, source.value);
    }
}
