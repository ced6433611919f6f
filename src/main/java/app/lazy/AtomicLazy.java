package app.lazy;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.function.Function0;

public final class AtomicLazy<T> implements Lazy<T>, Serializable {

    public static final AtomicReferenceFieldUpdater<AtomicLazy<?>, Object> VALUE_UPDATER = (AtomicReferenceFieldUpdater) AtomicReferenceFieldUpdater.newUpdater(AtomicLazy.class, Object.class, "\u3b4c");

    public volatile Function0<? extends T> initializer;

    // Looked up by name through VALUE_UPDATER.
    public volatile Object 㭌;

    @Override
    public T getValue() {
        Object current = this.㭌;
        Object uninitialized = UninitializedMarker.UNINITIALIZED;
        if (current != uninitialized) {
            return (T) current;
        }
        Function0<? extends T> init = this.initializer;
        if (init != null) {
            T newValue = init.invoke();
            AtomicReferenceFieldUpdater updater = VALUE_UPDATER;
            do {
                if (updater.compareAndSet(this, uninitialized, newValue)) {
                    this.initializer = null;
                    return newValue;
                }
            } while (updater.get(this) == uninitialized);
        }
        return (T) this.㭌;
    }

    @Override 
    public boolean isInitialized() {
        return (this.㭌 != UninitializedMarker.UNINITIALIZED ? 'a' != 0 : '\u0000' != 0);
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    public AtomicLazy() {
        throw null;
    }

    public AtomicLazy(int unused) {
    }
}
