/*
 * Immutable pairing of an element with its position. It has value-based equals, hashCode and
 * toString over both fields, plus component1/component2 accessors for destructuring.
 */
package collections;

import kotlin.jvm.internal.Intrinsics;

public final class IndexedValue<T> {
    private final int index;

    private final T value;

    public IndexedValue(int index, T value) {
        this.index = index;
        this.value = value;
    }

    public final int getIndex() {
        return index;
    }

    public final T getValue() {
        return value;
    }

    public final int component1() {
        return this.index;
    }

    public final T component2() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedValue)) {
            return false;
        }
        IndexedValue indexedValue = (IndexedValue) obj;
        if (index != indexedValue.index) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so IndexedValue(0, null) equals another
        // IndexedValue(0, null).
        if (!Intrinsics.areEqual(this.value, indexedValue.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 * index plus the value's hash, with a null value counting as 0; for example,
        // index 2 with value hash 5 gives 67.
        int hash = this.index * 31;
        T item = this.value;
        return hash + (item == null ? 0 : item.hashCode());
    }

    @Override
    public String toString() {
        return "IndexedValue(index=" + index + ", value=" + this.value + ")";
    }
}
