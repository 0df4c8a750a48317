/*
 * Abstract list whose final size() and index-based remove forward to getSize and removeAt, so
 * subclasses override only those two.
 */
package collections;

import java.util.AbstractList;

import kotlin.jvm.internal.markers.KMutableList;

public abstract class AbstractSizedList<E> extends AbstractList<E> implements KMutableList {
    protected AbstractSizedList() {
    }

    public abstract int getSize();

    /** Removes the element at i and returns it. */
    public abstract E removeAt(int i);

    @Override
    public final E remove(int i) {
        return removeAt(i);
    }

    @Override
    public final int size() {
        return getSize();
    }
}
