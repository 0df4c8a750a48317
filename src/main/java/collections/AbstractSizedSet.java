/*
 * Abstract set whose final size() returns getSize, leaving subclasses to implement only getSize
 * for the count.
 */
package collections;

import java.util.AbstractSet;

import kotlin.jvm.internal.markers.KMutableSet;

public abstract class AbstractSizedSet<E> extends AbstractSet<E> implements KMutableSet {
    protected AbstractSizedSet() {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
