/*
 * Abstract collection whose final size() delegates to getSize, so subclasses supply the count only
 * through getSize.
 */
package collections;

import java.util.AbstractCollection;

import kotlin.jvm.internal.markers.KMutableCollection;

public abstract class AbstractSizedCollection<E> extends AbstractCollection<E> implements KMutableCollection {
    protected AbstractSizedCollection() {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
