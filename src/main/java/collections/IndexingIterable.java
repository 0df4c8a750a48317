package collections;

import java.util.Iterator;

import functions.Producer;

import markers.MappedMarker;

import runtime.ArgumentChecks;

/**
 * Yields each element wrapped with its position, counting from 0.
 */
public final class IndexingIterable<T> implements Iterable<IndexedValue<? extends T>>, MappedMarker {

    private final Producer<? extends Iterator<? extends T>> iteratorFactory;

    public IndexingIterable(Producer<? extends Iterator<? extends T>> iteratorFactory) {
        ArgumentChecks.checkNotNullParameter(iteratorFactory, "iteratorFactory");
        this.iteratorFactory = iteratorFactory;
    }

    @Override
    public Iterator<IndexedValue<? extends T>> iterator() {
        // The factory runs on every iterator() call, so each iteration restarts its index at 0.
        return new IndexingIterator<>(this.iteratorFactory.invoke());
    }
}
