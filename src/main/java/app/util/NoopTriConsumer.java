package app.util;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Ignores all three arguments; invoke returns Unit.INSTANCE so it fits the three-argument interface.
 */
final class NoopTriConsumer extends Lambda<Unit> implements Function3<Object, Object, Object, Unit> {
    public static final NoopTriConsumer INSTANCE = new NoopTriConsumer();

    NoopTriConsumer() {
        super(3);
    }

    @Override
    public Unit invoke(Object first, Object second, Object third) {
        accept(first, second, third);
        return Unit.INSTANCE;
    }

    public final void accept(Object first, Object second, Object third) {
    }
}
