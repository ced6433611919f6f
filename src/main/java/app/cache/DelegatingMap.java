package app.cache;

import java.io.Serializable;
import java.util.HashMap;

public abstract class DelegatingMap<K, V> extends MapBase<K, V> implements Serializable {

    public DelegatingMap() {
    }

    @Override public void
    clear() {
        map.clear();
    }

    @Override public final boolean
    equals(Object object) {
        if (object == this) {
            return true;
        }
        // Delegates, so this equals any Map with the same entries, and hashCode agrees.
        return map.equals(object);
    }

    @Override public final int
    hashCode() {
        return map.hashCode();
    }

    @Override public V
    remove(Object key) {
        return (V) map.remove(key);
    }

    @Override public final String
    toString() {
        return map.toString();
    }

    public DelegatingMap(int ignored) {
    }

    /**
     * Neither constructor sets this field, so subclasses must assign it before any call; it is
     * serialized with the map, so a deserialized map keeps its entries.
     */
    public HashMap map;
}
