/*
 * Small collection helpers. One shrinks an ArrayList into a compact read-only result, one maps
 * each element to its position, one adds only non-null elements, and three create hash collections
 * with room for an expected number of entries.
 */
package app.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionsKt {
    /**
     * An empty list gives the shared emptyList, and one element gives a singleton list. Larger
     * lists are trimmed and the same ArrayList is returned, not a copy, so later changes to it
     * stay visible.
     */
    public static final <T> List<T> toReadOnlyList(ArrayList<T> arrayList) {
        List<T> emptyList;
        Intrinsics.checkNotNullParameter(arrayList, "<this>");
        int size = arrayList.size();
        if (size == 0) {
            emptyList = kotlin.collections.CollectionsKt.emptyList();
            return emptyList;
        } else if (size != 1) {
            arrayList.trimToSize();
            return arrayList;
        } else {
            return kotlin.collections.CollectionsKt.listOf(kotlin.collections.CollectionsKt.first(arrayList));
        }
    }

    /**
     * Positions count from 0 in iteration order. A repeated key is overwritten, so its last index
     * wins but its first-insertion order is kept. Example: [a, b, a] gives {a=2, b=1}.
     */
    public static final <K> Map<K, Integer> indexMap(Iterable<? extends K> iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        Map<K, Integer> linkedHashMap = new LinkedHashMap<>();
        int i = 0;
        for (K key : iterable) {
            linkedHashMap.put(key, Integer.valueOf(i));
            i++;
        }
        return linkedHashMap;
    }

    public static final <T> void addIfNotNull(Collection<T> collection, T element) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        if (element != null) {
            collection.add(element);
        }
    }

    /**
     * Adds a third plus one, so the expected count stays under the default 0.75 load factor.
     * Example: 12 gives 4 + 12 + 1 = 17. Anything below 3 gives 3.
     */
    private static final int calculateCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return 3;
        }
        return (expectedSize / 3) + expectedSize + 1;
    }

    public static final <K, V> HashMap<K, V> newHashMapWithExpectedSize(int expectedSize) {
        return new HashMap<>(calculateCapacity(expectedSize));
    }

    public static final <E> HashSet<E> newHashSetWithExpectedSize(int expectedSize) {
        return new HashSet<>(calculateCapacity(expectedSize));
    }

    public static final <E> LinkedHashSet<E> newLinkedHashSetWithExpectedSize(int expectedSize) {
        return new LinkedHashSet<>(calculateCapacity(expectedSize));
    }
}
