package app.util;

import y6.z_2;

import l7.l_2;

/**
 * Ignores its single argument and returns the shared z_2.a instance.
 */
final class NoopConsumer extends l_2 implements k7.l_2<Object, z_2> {
    public static final NoopConsumer INSTANCE = new NoopConsumer();

    NoopConsumer() {
        super(1);
    }

    @Override
    public z_2 j(Object value) {
        accept(value);
        return z_2.a;
    }

    public final void accept(Object value) {
    }
}
