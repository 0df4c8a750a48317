package app.util;

import k7.q_2;

import l7.l_2;

import y6.z_2;

/**
 * Ignores all three arguments; g returns z_2.a so it fits the three-argument interface.
 */
final class NoopTriConsumer extends l_2 implements q_2<Object, Object, Object, z_2> {
    public static final NoopTriConsumer INSTANCE = new NoopTriConsumer();

    NoopTriConsumer() {
        super(3);
    }

    @Override
    public z_2 g(Object first, Object second, Object third) {
        accept(first, second, third);
        return z_2.a;
    }

    public final void accept(Object first, Object second, Object third) {
    }
}
