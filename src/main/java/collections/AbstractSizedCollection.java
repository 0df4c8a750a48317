package collections;

import java.util.AbstractCollection;

import markers.MutableCollectionMarker;

public abstract class AbstractSizedCollection<E> extends AbstractCollection<E> implements MutableCollectionMarker {
    protected AbstractSizedCollection() {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
