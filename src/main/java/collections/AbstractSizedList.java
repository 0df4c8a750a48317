package collections;

import java.util.AbstractList;

import kotlin.jvm.internal.markers.KMutableList;

public abstract class AbstractSizedList<E> extends AbstractList<E> implements KMutableList {
    protected AbstractSizedList() {
    }

    public abstract int getSize();

    public abstract E getItem(int i);

    @Override
    public final E remove(int i) {
        return getItem(i);
    }

    @Override
    public final int size() {
        return getSize();
    }
}
