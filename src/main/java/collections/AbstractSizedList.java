package collections;

import java.util.AbstractList;

import markers.MutableCollectionMarker;

public abstract class AbstractSizedList<E> extends AbstractList<E> implements MutableCollectionMarker {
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
