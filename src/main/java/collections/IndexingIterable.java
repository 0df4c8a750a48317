/*
 * Iterable that wraps each element of a source iterator in an IndexedValue. The factory is invoked
 * on every iterator() call, so each traversal gets a fresh source iterator and indices restart at
 * zero.
 */
package collections;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.Intrinsics;

public final class IndexingIterable<T> implements Iterable<IndexedValue<? extends T>>, KMappedMarker {

    private final Function0<? extends Iterator<? extends T>> iteratorFactory;

    public IndexingIterable(Function0<? extends Iterator<? extends T>> iteratorFactory) {
        Intrinsics.checkNotNullParameter(iteratorFactory, "iteratorFactory");
        this.iteratorFactory = iteratorFactory;
    }

    @Override
    public Iterator<IndexedValue<? extends T>> iterator() {
        return new IndexingIterator<>(this.iteratorFactory.invoke());
    }
}
