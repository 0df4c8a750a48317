package collections;

import java.util.AbstractSet;

import markers.MutableSetMarker;

public abstract class AbstractSizedSet<E> extends AbstractSet<E> implements MutableSetMarker {
    protected AbstractSizedSet() {
    }

    public abstract int getSize();

    @Override
    public final int size() {
        return getSize();
    }
}
