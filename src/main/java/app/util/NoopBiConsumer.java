package app.util;

import k7.p_2;

import l7.l_2;

import y6.z_2;

/**
 * Ignores both arguments; i returns z_2.a so it fits the two-argument interface.
 */
final class NoopBiConsumer extends l_2 implements p_2<Object, Object, z_2> {
    public static final NoopBiConsumer INSTANCE = new NoopBiConsumer();

    NoopBiConsumer() {
        super(2);
    }

    @Override
    public z_2 i(Object first, Object second) {
        accept(first, second);
        return z_2.a;
    }

    public final void accept(Object first, Object second) {
    }
}
