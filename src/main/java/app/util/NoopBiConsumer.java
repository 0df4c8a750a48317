package app.util;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Ignores both arguments; invoke returns Unit.INSTANCE so it fits the two-argument interface.
 */
final class NoopBiConsumer extends Lambda<Unit> implements Function2<Object, Object, Unit> {
    public static final NoopBiConsumer INSTANCE = new NoopBiConsumer();

    NoopBiConsumer() {
        super(2);
    }

    @Override
    public Unit invoke(Object first, Object second) {
        accept(first, second);
        return Unit.INSTANCE;
    }

    public final void accept(Object first, Object second) {
    }
}
