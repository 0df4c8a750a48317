/*
 * Read-only map that is always empty, shared through the singleton INSTANCE. Lookups answer false
 * or null, the key, entry and value views return shared empty set and list instances, and every
 * mutator throws UnsupportedOperationException. The final Map methods entrySet, keySet, values and
 * size forward to getEntries, getKeys, getValues and getSize.
 */
package collections;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.Intrinsics;

final class EmptyMap implements Map, Serializable, KMappedMarker {
    public static final EmptyMap INSTANCE = new EmptyMap();

    private EmptyMap() {
    }

    public boolean containsNullValue(Void value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return false;
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean containsKey(Object key) {
        return false;
    }

    @Override
    public final boolean containsValue(Object value) {
        // A null argument fails the instanceof test, so containsValue(null) returns false here; a
        // non-null value reaches containsNullValue, which checks it is not null and returns false.
        if (!(value instanceof Void)) {
            return false;
        }

        return containsNullValue((Void) value);
    }

    @Override
    public Void get(Object key) {
        return null;
    }

    @Override
    public final Set<Entry> entrySet() {
        return getEntries();
    }

    @Override
    public boolean equals(Object other) {
        // Equal to any empty Map of any implementation, matching the Map contract that maps with
        // equal entry sets are equal.
        if ((other instanceof Map) && ((Map) other).isEmpty()) {
            return true;
        }
        return false;
    }

    public Set<Entry> getEntries() {
        return EmptySet.INSTANCE;
    }

    public Set<Object> getKeys() {
        return EmptySet.INSTANCE;
    }

    public int getSize() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Zero follows the Map contract: a map's hash code is the sum of its entry hashes, which
        // is zero when there are no entries.
        return 0;
    }

    public Collection getValues() {
        return EmptyList.INSTANCE;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public Void remove(Object key) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Set<Object> keySet() {
        return getKeys();
    }

    @Override
    public Object put(Object key, Object value) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void putAll(Map from) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public String toString() {
        return "{}";
    }

    @Override
    public final Collection values() {
        return getValues();
    }
}
