/*
 * Map interface adding getValueFor, a per-key value lookup that implementations define.
 */
package collections;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

interface ValueLookupMap<K, V> extends Map<K, V>, KMappedMarker {
    V getValueFor(K key);
}
