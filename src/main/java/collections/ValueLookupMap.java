package collections;

import java.util.Map;

import markers.MappedMarker;

/**
 * Adds getValueFor as a lookup beside the Map interface's own get.
 */
interface ValueLookupMap<K, V> extends Map<K, V>, MappedMarker {
    V getValueFor(K key);
}
