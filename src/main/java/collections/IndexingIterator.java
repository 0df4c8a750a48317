/*
 * Iterator adapter that pairs each element of a source iterator with a running zero-based index;
 * hasNext delegates to the source and removal is unsupported.
 */
package collections;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.Intrinsics;

public final class IndexingIterator<T> implements Iterator<IndexedValue<? extends T>>, KMappedMarker {
    private final Iterator<T> iterator;
    private int index;

    public IndexingIterator(Iterator<? extends T> source) {
        Intrinsics.checkNotNullParameter(source, "iterator");
        iterator = (Iterator<T>) source;
    }

    @Override
    public final IndexedValue<T> next() {
        int i = index;
        index = i + 1;
        // The counter is bumped before the check, so indices 0 through Integer.MAX_VALUE are
        // handed out. The next call wraps to a negative value and fails through
        // throwIndexOverflow.
        if (i < 0) {
            CollectionsKt.throwIndexOverflow();
        }
        return new IndexedValue<>(i, this.iterator.next());
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
