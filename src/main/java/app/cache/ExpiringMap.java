/*
 * Keeps values in the inherited HashMap and, beside it, a second map from each key to an absolute
 * expiry time in epoch milliseconds. Stale entries are purged lazily: get, containsKey and put
 * check only the one key involved, while size, isEmpty, containsValue, keySet, values and entrySet
 * first sweep every key. put stamps each key with the current time plus the fixed duration held in
 * expiry, or -1 (never expires) when the duration is negative or the sum would overflow. remove
 * and clear update both maps so their keys stay in step.
 */
package app.cache;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class ExpiringMap<K, V> extends DelegatingMap<K, V> implements Serializable {

    /**
     * DelegatingMap(int) sets nothing, so map is created here before any other method can reach
     * it; a negative duration makes every entry permanent.
     */
    public ExpiringMap(long duration) {
        super(0);
        map = new HashMap<>();
        expiry = new Expiry<K, V>(duration);
    }

    /**
     * Holds key to expiry time in milliseconds, or -1 for a key that never expires; a key absent
     * here is never evicted.
     */
    public final HashMap
            expiryTimes = new HashMap<K, Long>();

    public final Expiry
            expiry;

    /**
     * Removes all values from the expiring map.
     */
    @Override public final void
    clear() {
        super.clear();
        expiryTimes.clear();
    }

    /**
     * Checks whether the expiring map contains the key.
     */
    @Override public final boolean
    containsKey(Object key) {
        // Only this key is checked, so a lookup costs one map read instead of a full sweep.
        evictIfExpired(System.currentTimeMillis(), key);
        return map.containsKey(key);
    }

    /**
     * Checks whether the expiring map contains the value.
     */
    @Override public final boolean
    containsValue(Object value) {
        evictExpired(System.currentTimeMillis());
        return map.containsValue(value);
    }

    @Override public final Set<Entry<K, V>>
    entrySet() {
        evictExpired(System.currentTimeMillis());
        return map.entrySet();
    }

    /**
     * Gets a value from this expiring map.
     */
    @Override public final V
    get(Object key) {
        evictIfExpired(System.currentTimeMillis(), key);
        return (V) map.get(key);
    }

    @Override public final boolean
    isEmpty() {
        evictExpired(System.currentTimeMillis());
        return map.isEmpty();
    }

    @Override public final Set<K>
    keySet() {
        evictExpired(System.currentTimeMillis());
        return map.keySet();
    }

    /**
     * Puts a key and value pair into the map.
     */
    @Override public final V
    put(K key, V value) {
        // Evicting first means a put over an expired key returns null rather than the stale value.
        evictIfExpired(System.currentTimeMillis(), key);
        long duration = expiry.durationMillis;
        long expiration = -1;
        // Worked case: duration 5000 at time 1000 gives expiry 6000; duration 0 gives expiry equal
        // to now, so the entry is evicted on the next check made in the same millisecond or later.
        if (duration >= 0 ) {
            long currentTime = System.currentTimeMillis();
            // Guards against overflow: if now plus duration would pass Long.MAX_VALUE, expiration
            // stays -1 and the entry never expires.
            if (currentTime <= Long.MAX_VALUE - duration) {
                expiration = currentTime + duration;
            }
        }
        expiryTimes.put(key, expiration);
        return (V) map.put(key, value);
    }
    /**
     * Puts all the key and value pairs into the map.
     */
    @Override public final void
    putAll(Map<? extends K, ? extends V> contents) {
        // Routing through put gives each entry its own timestamp and its own eviction check.
        for (Entry<? extends K, ? extends V> entry : contents.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override public final V
    remove(Object key) {
        expiryTimes.remove(key);
        return (V) map.remove(key);
    }

    @Override public final int
    size() {
        evictExpired(System.currentTimeMillis());
        return map.size();
    }

    @Override public final Collection<V>
    values() {
        evictExpired(System.currentTimeMillis());
        return map.values();
    }

    // Utilities

    public final void
    evictExpired(long time) {
        // Walks the expiry map with an explicit iterator so entries can be dropped while
        // iterating.
        Iterator<Entry<K, Long>> expiryByKey = expiryTimes.entrySet().iterator();
        while (expiryByKey.hasNext()) {
            Entry<K, Long> keyExpiry = expiryByKey.next();
            Long expiry = keyExpiry.getValue();
            // A null time, a negative time or a time still in the future keeps the entry; a time
            // equal to now counts as expired, e.g. expiry 6000 at time 6000 is evicted.
            if (expiry == null || expiry < 0 || time < expiry) {
                continue;
            }
            // Calls the base remove, which only touches map; this class's remove would also modify
            // expiryTimes during iteration and risk a ConcurrentModificationException, so the
            // iterator removes that side instead.
            super.remove(keyExpiry.getKey());
            expiryByKey.remove();
        }
    }

    public final void
    evictIfExpired(long time, Object key) {
        Long expiry = (Long) expiryTimes.get(key);
        if (expiry == null || expiry < 0 || time < expiry) {
            return;
        }
        // Uses this class's remove, which clears the key from both maps.
        remove(key);
    }

    public static final class
    Expiry<K, V> implements Serializable {

        public final long durationMillis;

        public Expiry(long duration) {
            durationMillis = duration;
        }
    }
}
