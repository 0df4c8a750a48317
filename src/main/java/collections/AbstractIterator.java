/*
 * Base for read-only iterators whose subclass computeNext produces each element lazily by calling
 * setNext or setDone. A state field caches one pending element between hasNext and next. So
 * hasNext can be called repeatedly without advancing, and next resets the state to NotReady after
 * returning the element.
 */
package collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class AbstractIterator<T> implements Iterator<T>, KMappedMarker {
    private IteratorState state = IteratorState.NotReady;
    private T nextValue;

    /**
     * Setting Failed first means a computeNext that calls neither setNext nor setDone leaves the
     * state Failed, so the next hasNext call throws IllegalArgumentException.
     */
    private final boolean tryComputeNext() {
        state = IteratorState.Failed;
        computeNext();
        return state == IteratorState.Ready;
    }

    protected abstract void computeNext();

    protected final void setNext(T value) {
        nextValue = value;
        state = IteratorState.Ready;
    }

    protected final void setDone() {
        state = IteratorState.Done;
    }

    @Override
    public boolean hasNext() {
        if (!(state != IteratorState.Failed)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        switch (state) {
            case Done:
                return false;
            case Ready:
                return true;
            default:
                return tryComputeNext();
        }
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        state = IteratorState.NotReady;
        return nextValue;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
