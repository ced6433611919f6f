/*
 * Abstract base that declares the Map contract and adds nothing.
 */
package app.cache;

import java.util.Map;

public abstract class MapBase<K, V> implements Map<K, V> {

}
