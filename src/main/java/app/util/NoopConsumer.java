/*
 * Singleton used wherever a Function1 must do nothing; the accept method is its empty body.
 */
package app.util;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Ignores its single argument and returns the shared Unit.INSTANCE.
 */
final class NoopConsumer extends Lambda<Unit> implements Function1<Object, Unit> {
    public static final NoopConsumer INSTANCE = new NoopConsumer();

    NoopConsumer() {
        // super(1) sets the lambda's arity to one, matching Function1.
        super(1);
    }

    @Override
    public Unit invoke(Object value) {
        accept(value);
        return Unit.INSTANCE;
    }

    public final void accept(Object value) {
    }
}
